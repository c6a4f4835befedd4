/*
 * The fragment callbacks run in this order: onCreate applies the style and reads the arguments,
 * and onCreateDialog builds the window with the stored gravity and outside-touch setting. Then
 * onCreateView inflates the binding and onViewCreated calls initView. onDestroyView drops the
 * binding, but the fragment itself may live on.
 */
package com.belrovio.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.belrovio.R

/**
 * A DialogFragment over a data-binding layout. The arguments reach initArgs in onCreate, and the
 * views are set up in initView once the binding exists. Gravity and outside-touch cancelling set
 * before super.onCreateDialog apply to the dialog it builds.
 */
abstract class BaseBindingDialog<VB : ViewDataBinding> : DialogFragment() {
    /**
     * Null outside the view's lifetime, so binding throws rather than hand out a stale view tree.
     */
    private var viewBinding: VB? = null
    /**
     * Read only in onCreateDialog, so a later setGravity does not move a dialog that is already
     * built.
     */
    private var gravity = Gravity.CENTER
    private var cancelableOnTouchOutside = true
    private var onDismissListener: (() -> Unit)? = null

    /** Throws before onCreateView and after onDestroyView. */
    @get:JvmName("binding")
    val binding: VB get() = viewBinding ?: throw IllegalStateException("binding is not created")

    fun getBinding(): VB = binding

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initArgs(bundle: Bundle) {}

    open fun setupStyle() {
        // Runs from onCreate, before the dialog is built, which is when setStyle must be called to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.base_dialog_fragment_style)
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setDialogGravity(gravity: Int) = setGravity(gravity)

    fun setCancelableOnTouchOutside(cancelable: Boolean) {
        cancelableOnTouchOutside = cancelable
    }

    /**
     * Falls back to the activity; both are null while the fragment is detached.
     */
    fun getHostContext(): Context? = context ?: activity

    /** Runs after the dialog is dismissed, whatever closed it. */
    fun setOnDismiss(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
        arguments?.let { initArgs(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the DialogFragment places the root in the dialog itself.
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside)
        dialog.window?.setGravity(gravity)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the listener fires once the fragment's own dismiss handling is
        // done.
        onDismissListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since this instance can outlive them.
        viewBinding = null
    }
}
