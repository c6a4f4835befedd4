/*
 * Shows a load-failure message with a retry button, both labels taken from translated keys.
 * Tapping the retry container runs retryAction. That action starts as the constructor's block and
 * can be replaced later with setClickListener.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvoFen.R
import com.lihang.ShadowLayout
import app.text.UiUtils

class LoadFailView(context: Context,block: (() -> Unit)?) : LinearLayout(context){

    var retryAction: (() -> Unit)? = block

    init{
        initLoadFailView(context)
    }
    private fun initLoadFailView(context: Context) {
        val rootLayout= LayoutInflater.from(context).inflate(R.layout.view_data_load_fail,this)
        rootLayout.findViewById<TextView>(R.id.failText).text = UiUtils.translate("sc_failed")
        rootLayout.findViewById<TextView>(R.id.mRetryLoad).text = UiUtils.translate("sc_retry")
        // The listener is set on the ShadowLayout wrapper, not on the text. It reads retryAction
        // only when tapped, so a null block makes the tap do nothing.
        rootLayout.findViewById<ShadowLayout>(R.id.mRetryLoadShadowLay).setOnClickListener {
            retryAction?.invoke()
        }

    }
    fun setClickListener(clickListener: () -> Unit) {
        retryAction = clickListener
    }
}
