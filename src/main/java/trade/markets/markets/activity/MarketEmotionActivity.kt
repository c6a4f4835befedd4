/*
 * Hosts the market sentiment screen: sets a translated title and a back action, then adds an
 * AnalysisEmotionFragment built from the "entityId" intent extra into fragment_container.
 */
package trade.markets.markets.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseViewModel
import com.dorvoFen.base.DLSMBaseActivity
import trade.markets.binding.FragmentContainerBinding
import app.text.translate
import trade.markets.markets.R
import trade.markets.markets.fragment.AnalysisEmotionFragment

@Route(path = "/market/marketEmotion")
class MarketEmotionActivity : DLSMBaseActivity<FragmentContainerBinding, BaseViewModel>() {

    var entityId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // onCreate.
        setImmersionEnabled(true)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_market_emotion
    }

    override fun initEvents() {

    }

    override fun initView() {
        mBinding.titleBar.setTitle(translate("market_sentiment"))
        mBinding.titleBar.setLeftImgClickListen {
            finish()
        }
        // A missing extra becomes an empty string, which is still passed to the fragment.
        entityId = intent.getStringExtra("entityId") ?: ""

        // The fragment is added on every initView call with no check for an existing instance.
        val fragment = AnalysisEmotionFragment.newInstance(entityId)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()
    }

}
