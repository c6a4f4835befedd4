/*
 * Builds and shows modal dialogs from inflated layouts. Each show method inflates a layout, wraps
 * it in a dialog, fills the title, content and button texts, wires the clicks and calls show
 * itself, so callers get nothing back and learn of a choice only through the lambdas or an
 * OptionListener. Where a button has a handler, the handler runs before the dialog is dismissed.
 * Most methods build the dialog through DialogBuilder.createDialog; showCommonDialog alone sets up
 * a BaseDialog window by hand. The one-line methods at the end only forward to these builders with
 * fixed defaults, and null button labels fall back to the translated "confirm" and "cancel" keys
 * from UiUtils.
 */
package com.dorvoFen.utils

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import config.AppUrls
import app.dialog.BaseDialog
import app.dialog.DialogBuilder
import app.text.UiUtils
import app.util.TextFormatter
import app.util.Validator
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.ext.dp2px
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R

/**
 * Holds no state: each call inflates a new view and creates a new dialog, and nothing tracks one
 * already on screen, so two calls show two dialogs.
 */
object DialogUtils {

    /**
     * Receives an option index: 0 for confirm in showCommonDialog, 0 or 1 for the two options in
     * showSelectBottomDialog, and 0 for cancel in showAccountDialog.
     */
    interface OptionListener {
        /**
         * No button passes a value other than 0 or 1, and cancel buttons that only dismiss never
         * call this.
         */
        fun onOptionSelected(option: Int)
    }

    /**
     * Each text that Validator.isBlankText reports as blank hides its view instead of showing it
     * empty. For example, a blank title and a blank cancelStr leave only the content and the
     * confirm button.
     */
    fun showCommonDialog(
        mContext: Context,
        titleStr:String,
        contentStr:String,
        commitStr:String,
        cancelStr:String,
        cancelable:Boolean,
        fixedWidth:Boolean,
        listener: OptionListener?,
        gravity:Int = Gravity.CENTER
    ) {
        // Inflating with a null root drops the root layout's own size parameters, so the window
        // attributes set below decide the dialog's size.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_title, null)
        val dialog = BaseDialog(mContext).apply {
            // The no-title feature must be requested before setContentView, because the window
            // rejects feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            window?.apply {
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                // Assigning the attributes to themselves passes the edited params back through
                // Window.setAttributes.
                attributes = attributes
                setGravity(gravity)
                // This choice overwrites the MATCH_PARENT width set above. With fixedWidth the
                // width becomes 400 passed through dp2px; otherwise it stays full width.
                if (fixedWidth){
                    attributes?.apply {
                        width=400f.dp2px()
                    }
                }else{
                    attributes?.apply {
                        width=WindowManager.LayoutParams.MATCH_PARENT
                    }
                }
                // A transparent window background leaves only the inflated layout's own drawing
                // visible around the content.
                setBackgroundDrawableResource(R.color.transparent)
            }
            // This only covers touches outside the dialog; the back key is not configured here.
            setCanceledOnTouchOutside(cancelable)
        }

        val tvTitle=view.findViewById<TextView>(R.id.tvTitle)
        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvCancel=view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        if (Validator.isBlankText(titleStr)){
            tvTitle.visibility=View.GONE
        }else{
            tvTitle.visibility=View.VISIBLE
            tvTitle.text=titleStr
        }
        if (Validator.isBlankText(contentStr)){
            tvContent.visibility=View.GONE
        }else{
            tvContent.visibility=View.VISIBLE
            tvContent.text=contentStr
        }
        if (Validator.isBlankText(commitStr)){
            tvConfirm.visibility=View.GONE
        }else{
            tvConfirm.visibility=View.VISIBLE
            tvConfirm.text=commitStr
        }
        if (Validator.isBlankText(cancelStr)){
            tvCancel.visibility=View.GONE
        }else{
            tvCancel.visibility=View.VISIBLE
            tvCancel.text=cancelStr
        }

        // Confirm reports 0 before dismissing. Cancel only dismisses, so the listener cannot tell
        // a cancel apart from any other dismissal.
        tvConfirm.setOnClickListener {
            listener?.onOptionSelected(0)
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    // 单按钮，确认关闭
    fun showOneButtonDialog(
        mContext: Context,
        content:String,
        confirmText:String? = null,
        gravity:Int=Gravity.CENTER,
        cancelable:Boolean=false,
        onConfirm: (() -> Unit)? = null
    ) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_one_btn, null)
        // Passes 0 in the argument slot where the other builders pass R.style.dialogAnimBottom.
        val dialog= DialogBuilder.createDialog(mContext, view, gravity, R.color.transparent, false, 0, cancelable)

        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        tvContent.text=content
        // A null confirmText falls back to the translated "confirm" key. An empty confirmText is
        // shown as given.
        tvConfirm.text=confirmText ?: UiUtils.translate("confirm")

        // onConfirm runs before dismiss, so if the callback throws, the dialog stays open.
        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showBoldOneButtonDialog(
        mContext: Context,
        content:String,
        confirmText:String? = null,
        gravity:Int=Gravity.CENTER,
        cancelable:Boolean=false,
        bold:Boolean=false,
        onConfirm: (() -> Unit)? = null
    ) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_one_btn, null)
        val dialog= DialogBuilder.createDialog(
            mContext,
            view,
            gravity,
            R.color.transparent,
            false,
            R.style.dialogAnimBottom,
            cancelable
        )

        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        // A null base typeface with Typeface.BOLD applies the default typeface in bold. When bold
        // is false, the layout's own typeface is kept.
        if (bold){
            tvContent.setTypeface(null,Typeface.BOLD)
        }

        tvContent.text=content
        tvConfirm.text=confirmText ?: UiUtils.translate("confirm")

        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    // 双文字，可取消
    fun showTitleTwoButtonDialog(
        mContext: Context,
        title: String,
        content:String,
        cancelText:String? = null,
        confirmText:String? = null,
        gravity:Int=Gravity.CENTER,
        cancelable:Boolean=false,
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        // Uses the same layout as showCommonDialog, but hides nothing: a blank title or content is
        // still shown as an empty view.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_title, null)
        val dialog= DialogBuilder.createDialog(
            mContext,
            view,
            gravity,
            R.color.transparent,
            false,
            R.style.dialogAnimBottom,
            cancelable
        )

        val tvTitle=view.findViewById<TextView>(R.id.tvTitle)
        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvCancel=view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        tvTitle.text=title
        tvContent.text=content
        // Null labels fall back to the translated keys, so both buttons always have text.
        tvCancel.text=cancelText ?: UiUtils.translate("cancel")
        tvConfirm.text=confirmText ?: UiUtils.translate("confirm")

        // Each button runs its own callback and then dismisses, so a caller can leave either one
        // null.
        tvCancel.setOnClickListener {
            onCancel?.invoke()
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }


    // 单文字，只能确认
    fun showTitleOneButtonDialog(
        mContext: Context,
        titleStr:String,
        contentStr:String,
        completeStr:String,
        gravity:Int=Gravity.CENTER,
        cancelable:Boolean=false,
        onConfirm: (() -> Unit)? = null
    ) {
        // completeStr has no fallback, so the button shows exactly the text it is given.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_title_one_btn, null)
        val dialog= DialogBuilder.createDialog(
            mContext,
            view,
            gravity,
            R.color.transparent,
            false,
            R.style.dialogAnimBottom,
            cancelable
        )

        val tvTitle=view.findViewById<TextView>(R.id.tvTitle)
        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        tvTitle.text=titleStr
        tvContent.text=contentStr
        tvConfirm.text=completeStr

        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showTwoButtonDialog(
        mContext: Context,
        content:String,
        cancelText:String? = null,
        confirmText:String? = null,
        gravity:Int=Gravity.CENTER,
        cancelable:Boolean=false,
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        // Same wiring as showTitleTwoButtonDialog without a title view. Most of the one-line
        // methods below forward here.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_two_btn, null)
        val dialog=  DialogBuilder.createDialog(
            mContext,
            view,
            gravity,
            R.color.transparent,
            false,
            R.style.dialogAnimBottom,
            cancelable
        )

        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvCancel=view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        tvContent.text=content
        tvCancel.text = cancelText ?: UiUtils.translate("cancel")
        tvConfirm.text = confirmText ?: UiUtils.translate("confirm")

        tvCancel.setOnClickListener {
            onCancel?.invoke()
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    // 隐私协议
    fun showAgreementDialog(
        mContext: Context,
        gravity:Int=Gravity.CENTER,
        cancelable:Boolean=false,
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        // Reuses the two-button layout, but the text comes from fixed translation keys instead of
        // a caller argument.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_two_btn, null)
        val dialog=  DialogBuilder.createDialog(
            mContext,
            view,
            gravity,
            R.color.transparent,
            false,
            R.style.dialogAnimBottom,
            cancelable
        )

        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvCancel=view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        // Button labels are set by key through UiUtils instead of from arguments.
        UiUtils.setTextByKey(tvConfirm, "confirm")
        UiUtils.setTextByKey(tvCancel, "cancel")

        // Passes the translated sentence, the link color, a click handler and the phrase to make
        // clickable. The handler ignores its argument and opens the "/web/webAct" route with the
        // translated title and the URL from AppUrls as extras.
        tvContent.text= TextFormatter.applyClickableSpans(
            UiUtils.translate("agree_agreement"),
            R.color.color_0156FC, { _ ->
                ARouter.getInstance().build("/web/webAct")
                    .withString("webTitle", UiUtils.translate("privacy_agreement_title"))
                    .withString("webUrl", AppUrls.getPrivacyAgreementUrl())
                    .navigation()
            },
            UiUtils.translate("privacy_agreement")
        )
        // A transparent highlight keeps the tapped link from being tinted while it is pressed.
        tvContent.setHighlightColor(com.belrovio.R.color.transparent.getColor2())

        // Without LinkMovementMethod the TextView does not dispatch taps to clickable spans, so
        // the agreement link would do nothing.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        tvCancel.setOnClickListener {
            onCancel?.invoke()
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Bottom dialog with two options reporting 0 or 1 to the listener, plus a cancel button.
     */
    fun showSelectBottomDialog(
        mContext: Context,
        oneContent:String,
        contentStr:String,
        gravity:Int,
        cancelable:Boolean,
        listener: OptionListener?
    ) {
        // gravity and cancelable have no defaults here, so callers must pass both.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_select_bottom, null)
        val dialog= DialogBuilder.createDialog(
            mContext,
            view,
            gravity,
            R.color.transparent,
            false,
            R.style.dialogAnimBottom,
            cancelable
        )

        val dialogOneContent=view.findViewById<TextView>(R.id.dialogOneContent)
        val dialogContentTv=view.findViewById<TextView>(R.id.dialogContentTv)
        val cancelTv=view.findViewById<TextView>(R.id.cancelTv)

        UiUtils.setTextByKey(cancelTv, "cancel")

        // The first option is always shown. The second is hidden when blank, and then the listener
        // can only receive 0.
        dialogOneContent.text=oneContent

        if (Validator.isBlankText(contentStr)){
            dialogContentTv.visibility=View.GONE
        }else{
            dialogContentTv.visibility=View.VISIBLE
            dialogContentTv.text=contentStr
        }

        dialogOneContent.setOnClickListener {
            listener?.onOptionSelected(0)
            dialog.dismiss()
        }
        dialogContentTv.setOnClickListener {
            listener?.onOptionSelected(1)
            dialog.dismiss()
        }
        // Cancel does not call the listener, so a dismissal without a choice produces no callback.
        cancelTv.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    // Confirm only closes the dialog; cancel reports 0 to the listener before closing.
    fun showAccountDialog(
        mContext: Context,
        titleStr:String,
        contentStr:String,
        completeStr:String,
        cancelStr:String,
        gravity:Int,
        cancelable:Boolean,
        listener: OptionListener?
    ) {
        // Uses its own layout, but hides blank views the same way showCommonDialog does.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_title_for_account, null)
        val dialog= DialogBuilder.createDialog(
            mContext,
            view,
            gravity,
            R.color.transparent,
            false,
            R.style.dialogAnimBottom,
            cancelable
        )

        val tvTitle=view.findViewById<TextView>(R.id.tvTitle)
        val tvContent=view.findViewById<TextView>(R.id.tvContent)
        val tvCancel=view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm=view.findViewById<TextView>(R.id.tvConfirm)

        if (Validator.isBlankText(titleStr)){
            tvTitle.visibility=View.GONE
        }else{
            tvTitle.visibility=View.VISIBLE
            tvTitle.text=titleStr
        }
        if (Validator.isBlankText(contentStr)){
            tvContent.visibility=View.GONE
        }else{
            tvContent.visibility=View.VISIBLE
            tvContent.text=contentStr
        }
        if (Validator.isBlankText(completeStr)){
            tvConfirm.visibility=View.GONE
        }else{
            tvConfirm.visibility=View.VISIBLE
            tvConfirm.text=completeStr
        }
        if (Validator.isBlankText(cancelStr)){
            tvCancel.visibility=View.GONE
        }else{
            tvCancel.visibility=View.VISIBLE
            tvCancel.text=cancelStr
        }

        // Confirm dismisses without calling the listener.
        tvConfirm.setOnClickListener {
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            listener?.onOptionSelected(0)
            dialog.dismiss()
        }

        dialog.show()
    }

    // The names below are the ones callers use for the dialogs above.

    /** Two buttons; confirm runs [processListener]. */
    fun showConfirmDialog(
        mContext: Context,
        content: String,
        cancelText: String? = null,
        confirmText: String? = null,
        processListener: (() -> Unit)? = null
    ) = showTwoButtonDialog(mContext, content, cancelText, confirmText, onConfirm = processListener)

    /** Two buttons, as [showConfirmDialog], for a missing or failed trading account. */
    fun showAccountErrorDialog(mContext: Context, content: String, cancelText: String?, confirmText: String?, onConfirm: (() -> Unit)?) =
        showTwoButtonDialog(mContext, content, cancelText, confirmText, onConfirm = onConfirm)

    /**
     * Identical in behaviour to showAccountErrorDialog: only confirm has an action, and gravity
     * and cancelable take the defaults of showTwoButtonDialog.
     */
    fun showTradeAccountErrorDialog(mContext: Context, content: String, cancelText: String?, confirmText: String?, onConfirm: (() -> Unit)?) =
        showTwoButtonDialog(mContext, content, cancelText, confirmText, onConfirm = onConfirm)

    /**
     * Forwards every argument by position, so the parameter order must stay the same as in
     * showTwoButtonDialog.
     */
    fun showTwoButtonTipDialog(
        mContext: Context,
        content: String,
        cancelText: String?,
        confirmText: String?,
        gravity: Int,
        cancelable: Boolean,
        onCancel: (() -> Unit)?,
        onConfirm: (() -> Unit)?
    ) = showTwoButtonDialog(mContext, content, cancelText, confirmText, gravity, cancelable, onCancel, onConfirm)

    /**
     * callback becomes onConfirm. Cancel only dismisses.
     */
    fun showMessageDialog(mContext: Context, content: String, cancelText: String?, confirmText: String?, callback: (() -> Unit)?) =
        showTwoButtonDialog(mContext, content, cancelText, confirmText, onConfirm = callback)

    /**
     * Only the content and confirm action are passed, so the labels are the translated "cancel"
     * and "confirm", the gravity is centered and cancelable is false.
     */
    fun showDeleteOrderDialog(context: Context, deleteOrderStr: String, confirm: (() -> Unit)?) =
        showTwoButtonDialog(context, deleteOrderStr, onConfirm = confirm)

    /** Asks to switch accounts; confirm runs [onConfirm], which opens the account list. */
    fun showAccountListDialog(mContext: Context, content: String, onConfirm: (() -> Unit)?) =
        showTwoButtonDialog(mContext, content, onConfirm = onConfirm)

    /**
     * Forwards to showAccountListDialog, so both show the same two-button dialog.
     */
    fun showListDialog(mContext: Context, content: String, onConfirm: (() -> Unit)?) =
        showAccountListDialog(mContext, content, onConfirm)

    /** One button that closes the dialog, then runs [onConfirm]. */
    fun showTipDialog(mContext: Context, content: String, confirmText: String? = null, isCancelable: Boolean = false, onConfirm: (() -> Unit)? = null) =
        showOneButtonDialog(mContext, content, confirmText, cancelable = isCancelable, onConfirm = onConfirm)

    /**
     * Shows the translated "confirm" label on a button that only dismisses, centered and with
     * cancelable false.
     */
    fun showDefaultDialog(mContext: Context, content: String) = showOneButtonDialog(mContext, content)

    /**
     * Arguments are forwarded by position: title, content, then button text, with centered gravity
     * and cancelable false.
     */
    fun showOwnDialog(context: Context, ownCloseTipTitle: String, ownCloseTipStr: String, ownCloseBtnText: String) =
        showTitleOneButtonDialog(context, ownCloseTipTitle, ownCloseTipStr, ownCloseBtnText)

    /** Title, content and two buttons; confirm runs [onConfirm]. */
    fun showDialog(mContext: Context, titleStr: String, contentStr: String, confirmText: String? = null, onConfirm: (() -> Unit)?) =
        showTitleTwoButtonDialog(mContext, titleStr, contentStr, confirmText = confirmText, onConfirm = onConfirm)

    /** Title, content and two buttons: confirm ([commitStr]) reports 0 to the listener. */
    fun showThreeFourthDialog(
        mContext: Context,
        titleStr: String,
        contentStr: String,
        commitStr: String,
        cancelStr: String,
        gravity: Int,
        cancelable: Boolean,
        listener: OptionListener?
    ) = showCommonDialog(mContext, titleStr, contentStr, commitStr, cancelStr, cancelable, false, listener, gravity)
}
