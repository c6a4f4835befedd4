/*
 * Shows a four-page onboarding ViewPager2 that leads into MainActivity. initView builds the pager
 * and binds the buttons. The page-change callback keeps pageIndex, the next and enter buttons, and
 * the dot indicator matched to the visible page. A tap on next raises pageIndex and moves the
 * pager. initData asks MainViewModel to report home-page statistics when the observed params mark
 * a first launch, and onDestroy unregisters the AppsFlyer conversion listener.
 */
package trade.markets.dlsm.activity

import adapter.GuidePagerAdapter
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.LoginBindingBase
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.ext.setClickListeners
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R.color
import com.dorvoFen.R.drawable
import com.dorvoFen.base.DLSMBaseActivity
import params.ParamsHolder
import trade.markets.dlsm.R
import trade.markets.dlsm.viewmodel.MainViewModel

class GuideActivity : DLSMBaseActivity<LoginBindingBase, MainViewModel>(){
    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            fullScreen(true)
            statusBarColor(color.transparent)
            navigationBarColor(color.white)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }
    /**
     * Both onPageSelected and the next button write this value, so a swipe and a tap leave the
     * same index.
     */
    private var pageIndex: Int = 0;//0-3,到3，按钮改为进入app
    private fun onGuideClick(view: View) {
        when(view.id) {
            R.id.guideNext, R.id.slLogin-> {
                if (view.id == R.id.slLogin) {
                    // Opening MainActivity and finishing here means Back does not return to the
                    // guide.
                    startActivity(Intent(this@GuideActivity, MainActivity::class.java))
                    finish()
                } else {
                    // Example: on page 1 a tap makes pageIndex 2 and sets currentItem 2, and
                    // onPageSelected then writes 2 back. The check below 4 keeps currentItem
                    // within the four pages.
                    pageIndex += 1
                    if (pageIndex < 4) {
                        mBinding.vp2.currentItem = pageIndex
                    }
                }
            }
            R.id.skipTv -> {
                startActivity(Intent(this@GuideActivity, MainActivity::class.java))
                finish()
            }
        }
    }
    fun bindClickListeners() {
        setClickListeners(
            { v -> onGuideClick(v) }, mBinding.skip, mBinding.slLogin, mBinding.guideNext
        )
    }


    /**
     * 设置guide Viewpager数据
     */
    fun initViewPager() {
        // Sets the first page's button state before the page callback is registered.
        mBinding.guideNext.setVisibility(View.VISIBLE);//下一步按钮
        mBinding.slLogin.setVisibility(View.GONE);//立即体验按钮
        mBinding.vp2.adapter = GuidePagerAdapter(this)
        mBinding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageIndex = position
                // Index 3 is the last of the four pages. Any other position restores the next
                // button.
                if (position == 3) {
                    mBinding.guideNext.setVisibility(View.GONE);//下一步按钮
                    mBinding.slLogin.setVisibility(View.VISIBLE);//立即体验按钮
                } else {
                    mBinding.guideNext.setVisibility(View.VISIBLE);//下一步按钮
                    mBinding.slLogin.setVisibility(View.GONE);//立即体验按钮
                }
                // Each page has its own indicator drawable. A position above 3 leaves the image
                // unchanged.
                when (position) {
                    0 -> {
                        mBinding.guidePoint.setImageResource(drawable.guide_point_1)
                    }
                    1 ->{
                        mBinding.guidePoint.setImageResource(drawable.guide_point_2)
                    }
                    2 ->{
                        mBinding.guidePoint.setImageResource(drawable.guide_point_3)
                    }
                    3 ->{
                        mBinding.guidePoint.setImageResource(drawable.guide_point_4)
                    }
                }
            }
        })
    }

    override fun initData() {
        ParamsHolder.observeParams(this) { paramMap ->
            paramMap?.let {
                // The null check comes before the cast, so a missing key reports nothing. A value
                // that is not a Boolean would throw ClassCastException at the cast.
                if (it["is_first_launch"] != null && it["is_first_launch"] as Boolean) {
                    viewModel.reportHomePageStatistics(true)
                }
            }
        }
    }

    override fun initView() {
        //开始引导页
        initViewPager()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppsFlyerLib.getInstance().unregisterConversionListener()
    }
}
