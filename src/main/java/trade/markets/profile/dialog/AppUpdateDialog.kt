/*
 * Shows an app version prompt built from an AppVersionBean passed through fragment arguments, and
 * sends the user to the app's store listing when they tap update. newInstance stores the bean
 * under "app_update_info", initArgs reads it back, and initView fills the texts and sets close and
 * cancel behaviour from isForceUpdate. Tapping update tries the Play Store app first, then a
 * browser page for the same listing. It dismisses only when the update is optional, so a forced
 * update keeps the dialog on screen.
 */
package trade.markets.profile.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.binding.UpdateDialogBindingBase
import app.text.UiUtils
import app.util.AppLogger
import com.belrovio.base.BaseBindingDialog
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.getParcelableCompat
import com.selraren.business.bean.AppVersionBean
import trade.markets.appupdate.manager.DownloadManager
import trade.markets.profile.R
import listener.OnDownloadListener

/**
 * 版本更新弹框
 */
class AppUpdateDialog : BaseBindingDialog<UpdateDialogBindingBase>(), OnDownloadListener {
    /**
     * 版本信息
     */
    private var appVersion: AppVersionBean? = null

    /**
     * 下载管理
     */
    private var downloadManager: DownloadManager? = null

    /**
     * 请求 代码
     */
    private val permissionRequestCode = 69

    /**
     * 请求 代码
     */
    private val installRequestCode = 70

    companion object {
        /**
         * 获取实例
         */
        fun newInstance(appVersionBean: AppVersionBean): AppUpdateDialog {
            val dialog = AppUpdateDialog()
            val bundle = Bundle()
            // The key must match the one read in initArgs, or appVersion stays null and the dialog
            // behaves as an optional update.
            bundle.putParcelable("app_update_info", appVersionBean)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId()=
        R.layout.dialog_update

    override fun initArgs(bundle: Bundle) {
        super.initArgs(bundle)
        this.appVersion =
            bundle.getParcelableCompat("app_update_info", AppVersionBean::class.java) as AppVersionBean?
    }

    override fun initView() {
        super.initView()
        getBinding().apply {
            tvVersion.text = UiUtils.translate("version_number")+":"+appVersion?.versionNum
            tvDes.text = appVersion?.message.toString()
            tvGoUpdate.setOnClickListener {
                onUpdateClick(it)
            }
            // Posted so it runs after tvDes has been laid out and has a real height to measure.
            tvDes.post {
                adjustScrollHeight()
            }
        }
        getBinding().ivClose.visibility = if (isForceUpdate()) {
            View.GONE
        } else {
            View.VISIBLE
        }



        getBinding().ivClose.setOnClickListener {
            onCloseClick(it)
        }

        // A forced update also blocks outside touches and the back key, so the update button is
        // the only way out of the dialog.
        dialog?.setCanceledOnTouchOutside(!isForceUpdate())
        dialog?.setCancelable(!isForceUpdate())
    }

    /**
     * 是否强更
     */
    fun isForceUpdate(): Boolean {
        // Only uploadType 1 counts as forced; a missing bean or any other value is treated as
        // optional.
        return appVersion != null && appVersion?.uploadType == 1
    }

    /**
     * 调整滚动高度
     */
    private fun adjustScrollHeight() {
        val textView = getBinding().tvDes
        val textHeight = textView.height
        val scrollContentParams = getBinding().scrollContent.layoutParams

        // Caps the scroll area at 148dp converted to pixels: at density 2 the cap is 296px, so a
        // 400px text gets a 296px scroll box and a 200px text keeps 200px.
        if (textHeight > dp(148F)) {
            scrollContentParams.height = dp(148F)
        } else {
            scrollContentParams.height = textHeight
        }

        getBinding().scrollContent.layoutParams = scrollContentParams
    }

    /**
     * 点击 事件
     */
    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * 点击 事件
     */
    private fun onUpdateClick(it: View) {
        startUpdate()
    }

    /**
     * 在浏览器上打开
     */
    private fun openInBrowser() {
        val storeUrl =
            "https://play.google.com/store/apps/details?id=${this.context?.packageName ?: "trade.markets.dlsm"}"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(storeUrl)
        }

        // resolveActivity gives null when no app can handle the link, and then nothing opens and
        // only a warning is logged.
        if (context?.packageManager?.let { intent.resolveActivity(it) } != null) {
            startActivity(intent)
        } else {
            AppLogger.logWarning("没有找到浏览器")
        }
    }

    /**
     * 在谷歌商店中打开
     */
    private fun openInPlayStore() {
        val appPackageName = this.context?.packageName ?: "trade.markets.dlsm"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            setPackage("com.android.vending")
        }

        // Pinning the intent to the Play Store package makes it resolve only if that app is
        // installed; otherwise the same listing is opened without a package.
        if (context?.packageManager?.let { intent.resolveActivity(it) } != null) {
            startActivity(intent)
        } else {
            openInBrowser()
        }
    }

    /**
     * 开始更新
     */
    private fun startUpdate() {
        updateApp()
    }

    /**
     * 更新应用
     */
    private fun updateApp() {
        // The catch covers startActivity still finding no handler after the resolve check passed.
        try {
            openInPlayStore()
        } catch (anfe: ActivityNotFoundException) {
            openInBrowser()
        }

        if (!isForceUpdate()) {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadManager?.removeDownloadListener(this)
    }

}
