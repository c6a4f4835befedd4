/*
 * Shows a centred toast with a custom layout, styled as an error or as a plain message. Each
 * public entry point drops blank text and then calls the private showToast with a duration and a
 * style flag. Calls that come too soon after the last shown toast are dropped silently. The timing
 * state lives on the singleton and is shared by every caller.
 */
package com.belrovio.customview

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.belrovio.R
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getColor2
import app.util.Validator

object ToastHelper {
    var lastCallTime = 0L
    /**
     * Holds the duration value of the last toast shown, which sets how long later calls are
     * blocked.
     */
    private var lastLevel = 0
    private var lastShowTime = 0L

    private fun showToast(string: String, level: Int, type: Boolean) {
        var isShow = false
        lastCallTime = System.currentTimeMillis()

        when (lastLevel) {
            0 -> {
                // A toast with duration 0 (LENGTH_SHORT) blocks new toasts for 2100 ms. For
                // example, a short toast at 0 ms means a call at 1500 ms is dropped and a call at
                // 2100 ms is shown.
                if (lastCallTime - lastShowTime >= 2100) {
                    isShow = true
                }
            }

            1 -> {
                // A toast with duration 1 (LENGTH_LONG) blocks new toasts for 3600 ms; the first
                // call always passes because lastShowTime starts at 0.
                if (lastCallTime - lastShowTime >= 3600) {
                    isShow = true
                }
            }

            else -> {
                isShow = true
            }
        }
        if (!isShow) return

        lastShowTime = lastCallTime
        // The new toast's duration decides the wait for the next call.
        lastLevel = level
        val context = BaseApplication.instance
        var view =
            LayoutInflater.from(context).inflate(R.layout.dialog_alert, null)
        val contentView = view.findViewById<LinearLayout>(R.id.contentView)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val errorImg = view.findViewById<ImageView>(R.id.errorImg)

        tvContent.text = string
        if (type) {
            errorImg.visibility = View.VISIBLE
            contentView.setBackgroundResource(R.drawable.shape_error_tip)
            tvContent.setTextColor(getColor2(R.color.color_F5455B))
        } else {
            errorImg.visibility = View.GONE
            contentView.setBackgroundResource(R.drawable.shape_color_black_6_bg)
            tvContent.setTextColor(getColor2(R.color.white))
        }
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        // level is the Toast LENGTH constant itself, so the same value sets both the display time
        // and the throttle.
        toast.duration = level
        toast.view = view
        toast.show()
    }

    fun cancelToast(str: String?) {
    }

    fun showLongError(str: String?) {
        if (!Validator.isBlankText(str)) {
            showToast(str!!, Toast.LENGTH_LONG, true)
        }
    }

    fun showShortError(str: String?) {
        if (!Validator.isBlankText(str)) {
            showToast(str!!, Toast.LENGTH_SHORT, true)
        }
    }

    fun showLongToast(str: String?) {
        if (!Validator.isBlankText(str)) {
            showToast(str!!, Toast.LENGTH_LONG, false)
        }
    }

    fun showShortToast(str: String?) {
        if (!Validator.isBlankText(str)) {
            showToast(str!!, Toast.LENGTH_SHORT, false)
        }
    }

    // The other names screens use: plain toasts and error toasts, both short.
    val instance: ToastHelper get() = this
    fun show(str: String?) = showShortToast(str)
    fun showToast(str: String?) = showShortToast(str)
    fun showSuccess(str: String?) = showShortToast(str)
    fun showError(str: String?) = showShortError(str)
    fun showErrorToast(str: String?) = showShortError(str)
}
