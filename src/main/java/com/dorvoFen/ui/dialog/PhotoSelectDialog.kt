/*
 * Bottom sheet dialog that offers camera, photo gallery or cancel, with its labels translated by
 * key. The caller supplies a PhotoSelectListener through showWithListener, which shows the dialog.
 * Camera and gallery taps only call the listener and leave the dialog open, so the caller decides
 * when to dismiss it. Cancel, a touch outside or the back key closes it.
 */
package com.dorvoFen.ui.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.text.UiUtils
import com.dorvoFen.R

/**
 * 拍照 相册选择图片
 */
class PhotoSelectDialog(context: FragmentActivity) : Dialog(context) {

    /**
     * Lateinit: tapping camera or gallery before showWithListener has set it throws.
     */
    lateinit var selectListener: PhotoSelectListener

    init {
        initView(context)
    }

    private fun initView(activity: FragmentActivity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_photo, null)
        setContentView(view)
        view.findViewById<TextView>(R.id.tvCancel).apply {
            UiUtils.setTextByKey(this, "cancel")
            setOnClickListener(this@PhotoSelectDialog::onCancelClick)
        }
        view.findViewById<TextView>(R.id.tvPhotograph).apply {
            UiUtils.setTextByKey(this, "camera")
            setOnClickListener(this@PhotoSelectDialog::onCameraClick)
        }
        view.findViewById<TextView>(R.id.tvAlbumSelection).apply {
            UiUtils.setTextByKey(this, "photo_gallery")
            setOnClickListener(this@PhotoSelectDialog::onAlbumClick)
        }
        // Full width and content height, pinned to the bottom with the slide animation and a
        // transparent background.
        val window = window
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogAnimBottom)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(true)
    }

    private fun onAlbumClick(view: View) {
        selectListener.onAlbumSelected()
    }

    private fun onCameraClick(view: View) {
        selectListener.onCameraSelected()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Sets the listener before show(), so every visible dialog already has one.
     */
    fun showWithListener(listener: PhotoSelectListener) {
        this.selectListener = listener
        show()
    }

    interface PhotoSelectListener {
        /**
         * 拍照
         */
        fun onCameraSelected()

        /**
         * 相册选择
         */
        fun onAlbumSelected()
    }
}
