/*
 * Shows a bind-account screen whose texts are all set from translation keys, and wires its
 * controls to the referral page, a phone-or-email bind choice, a skip to the main screen and a
 * back button. A choice made in the bottom dialog is handled by BindTypeListener, which routes to
 * the phone or email bind page. A successful email bind reported through UserEvents opens the main
 * screen and closes this activity.
 */
package trade.markets.login.activity

import app.login.databinding.AbstractBindAccountBinding
import app.text.setTextByKey
import app.text.translate
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.utils.DialogUtils
import router.Router
import app.liveevent.UserEvents
import app.market.theme.SocialTradingUrls
import trade.markets.login.R
import trade.markets.login.viewmodel.LoginViewModel

/**
 * 绑定账户 activity
 */
class BindAccountActivity : DLSMBaseActivity<AbstractBindAccountBinding, LoginViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_bind_account

    override fun initView() {
        mBinding.registerAccount.setTextByKey("register_a_new_account")
        mBinding.title.setTextByKey("bind_account")
        mBinding.jump.setTextByKey("skip")
        mBinding.bindTip.setTextByKey("account_opening_ad")
        mBinding.btnBindAccount.setTextByKey("bind_an_existing_account")

    }

    override fun initEvents() {
        mBinding.registerAccount.setOnClickListener {
            Router.navigator()
                .build("/web/webAct")
                .withString(
                    "webUrl",
                    SocialTradingUrls.getReferralUrl()
                ).navigation()
        }


        mBinding.slBind.setOnClickListener {
            showBindDialog()
        }

        // The main screen is opened before finishing, so pressing back there does not return to
        // this screen.
        mBinding.jump.setOnClickListener {
            Router.navigator().build("/main/mainAct").navigation()
            finish()
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        // Observed with this activity as owner; only an explicit true moves on, so false or null
        // keep the screen open.
        UserEvents.observeBindEmail(this) { success ->
            if (success == true){
                Router.navigator().build("/main/mainAct")
                    .navigation()
                finish()
            }
        }

    }

    fun showBindDialog() {
        // Option labels are given in order, phone first and email second, matching the indexes
        // that BindTypeListener checks.
        DialogUtils.showSelectBottomDialog(
            this,
            translate("login_binding_phone"),
            translate("binding_email"),
            80,
            false,
            BindTypeListener()
        )

    }

    class BindTypeListener : DialogUtils.OptionListener {
        override fun onOptionSelected(index: Int) {
            // Index 0 opens phone binding and every other index opens email binding, each with the
            // extra set to 2.
            if (index == 0) {
                Router.navigator().build("/login/bindPhone").withInt("toBindPhone", 2).navigation()
            } else {
                Router.navigator().build("/login/bindEmail").withInt("toBindEmail", 2).navigation()
            }

        }

    }
}
