/*
 * Shows the outcome of an order submission, reading the symbol, status, type and lot count from
 * the launching intent and filling the result icon, tip and button label from the status flag. The
 * single action button then either jumps to the main screen's order tabs on success or opens
 * Zendesk messaging on failure, logging an analytics event first and closing this screen
 * afterwards.
 */
package trade.markets.markets.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseApplication
import com.belrovio.base.BaseViewModel
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.utils.CreateOrderDataUtils
import router.Router
import user.UserManager
import trade.markets.binding.ShadowLayoutsBinding
import trade.markets.markets.R
import app.text.UiUtils
import analytics.AnalyticsTracker
import zendesk.android.Zendesk

@Route(path = "/market/orderResult")
class CreateOrderResultActivity : DLSMBaseActivity<ShadowLayoutsBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_create_order_result

    override fun initView() {
        val symbolName = intent.getStringExtra("symbolName")
        // The status extra defaults to false when absent, so a launch without it shows the failure
        // icon, the failure tip and the contact button.
        val orderStatus = intent.getBooleanExtra("orderCtatus", false)
        val orderType = intent.getIntExtra("orderType", 0)
        val orderCount = intent.getStringExtra("orderCount")
        if (symbolName.isNullOrEmpty()) {
            finish()
        }
        if (orderStatus) {
            binding.checkOrderText.text = UiUtils.translate("check_order")
            binding.orderResultIcon.setImageResource(com.dorvoFen.R.drawable.icon_create_order_sucess)
            binding.orderResultTip.text = UiUtils.translate("submitted_successfully")
        } else {
            binding.checkOrderText.text = UiUtils.translate("contact_us")
            binding.orderResultIcon.setImageResource(com.dorvoFen.R.drawable.icon_create_order_fail)
            binding.orderResultTip.text = UiUtils.translate("failure")
        }

        binding.closeLayout.setOnClickListener {
            AnalyticsTracker.trackEvent("results_page_close_click")
            finish()
        }
        binding.checkOrderLayout.setOnClickListener {
            // The event name follows the same flag as the button label set above, so the logged
            // action matches what the user saw.
            AnalyticsTracker.trackEvent(if (orderStatus) "results_page_check_orders_click" else "results_page_contact_us_click")
            if (orderStatus) {
                // Order types 0 and 1 open child tab 0 and every higher type opens tab 1; for
                // example, type 3 gives tab 1, inside main tab 2.
                val tabPosition = if (orderType <= 1) 0 else 1
                Router.getInstance().build("/main/mainAct")
                    .withInt("mainTab", 2)
                    .withInt("childTab", tabPosition)
                    .navigation()
                finish()
            } else {
                val userInfo = UserManager.getUserInfo()
                val token = userInfo?.token
                // The application context is not an activity, so Android requires the new-task
                // flag to start the messaging screen from it.
                Zendesk.instance.messaging.showMessaging(
                    BaseApplication.appContext, Intent.FLAG_ACTIVITY_NEW_TASK,
                )
                finish()
            }
        }
        val orderTypeStr = CreateOrderDataUtils.getOrderTypeName(orderType)
        // The lot count is joined directly to the translated lots word with no space between them.
        binding.orderInfoText.text = "$orderTypeStr $symbolName $orderCount${UiUtils.translate("lots")}"
    }

    override fun initEvents() {

    }
}
