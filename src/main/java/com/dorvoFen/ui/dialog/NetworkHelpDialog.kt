/*
 * Bottom popup that tells the user about a network problem. It binds its data-binding layout once
 * the popup is created, and both the close icon and the confirm text only dismiss it.
 */
package com.dorvoFen.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.databinding2.DeviceGuideDialogBaseBinding
import com.dorvoFen.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 网络异常
 */
class NetworkHelpDialog(context: Context) :
    BottomPopupView(context) {

    lateinit var mBinding: DeviceGuideDialogBaseBinding

    override fun onCreate() {
        super.onCreate()
        // The non-null assertion throws if the popup's layout is not a data-binding layout.
        mBinding = DataBindingUtil.bind(popupImplView)!!
        // Ties the binding to the lifecycle owner of the view tree, which may be null if none is
        // attached.
        mBinding.lifecycleOwner = findViewTreeLifecycleOwner()

        mBinding.closeDialog.setOnClickListener {
            onCancelClick(it)
        }
        mBinding.gotItTv.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_network_help

}
