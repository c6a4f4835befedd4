/*
 * Shows a dismissible bottom dialog with the compatibility message from an AppVersionBean and a
 * button that opens the app's store listing. The bean travels through fragment arguments under
 * "app_update_info", is read in initArgs, and initView fills the text and wires the update and
 * close buttons. Unlike a forced prompt, this dialog can always be closed by the close button, an
 * outside touch or back. It closes itself after trying to open the store or browser.
 */
package trade.markets.profile.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.binding.ReminderBindingBase
import app.util.AppLogger
import com.belrovio.base.BaseBindingDialog
import com.belrovio.base.ext.getParcelableCompat
import com.selraren.business.bean.AppVersionBean
import trade.markets.appupdate.manager.DownloadManager
import trade.markets.profile.R
import listener.OnDownloadListener

/**
 * 版本更新弹框
 */
class UpdateTipDialog : BaseBindingDialog<ReminderBindingBase>(), OnDownloadListener {
    /**
     * 版本信息
     */
    private var appVersion: AppVersionBean? = null
    /**
     * 下载管理
     */
    private var downloadManager: DownloadManager? = null

    companion object {
        /**
         * 获取实例
         */
        fun newInstance(appVersionBean: AppVersionBean): UpdateTipDialog {
            val dialog = UpdateTipDialog()
            val bundle = Bundle()
            bundle.putParcelable("app_update_info", appVersionBean)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId()=
        R.layout.dialog_update_tip

    override fun initArgs(bundle: Bundle) {
        super.initArgs(bundle)
        this.appVersion =
            bundle.getParcelableCompat("app_update_info", AppVersionBean::class.java) as AppVersionBean?
    }

    override fun initView() {
        super.initView()
        getBinding().apply {
            // A null bean or message leaves the description blank.
            tvDes.text = appVersion?.compatibleMessage ?: ""

            tvGoUpdate.setOnClickListener {
                onUpdateClick(it)
            }

            ivClose.setOnClickListener {
                onCancelClick(it)
            }
        }

        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    /**
     * 点击 事件
     */
    private fun onCancelClick(it: View) {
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

        // With no handler at all, nothing is opened and only a warning is logged.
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

        // Resolving with the Play Store package set succeeds only when that app is installed;
        // otherwise the listing goes to any browser that can handle it.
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
        // The catch handles startActivity failing even after the resolve check passed.
        try {
            openInPlayStore()
        } catch (anfe: ActivityNotFoundException) {
            openInBrowser()
        }

        // Dismissed whether or not a store or browser page was actually opened.
        dismiss()

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Anchors this dialog to the bottom of the screen, set before the base implementation
        // builds the dialog.
        this.setGravity(Gravity.BOTTOM)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadManager?.removeDownloadListener(this)
    }

}
