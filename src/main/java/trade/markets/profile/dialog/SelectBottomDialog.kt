/*
 * Presents a list of DialogBottomBean options in a bottom-anchored, full-width dialog and reports
 * the tapped option to a listener. The layout is inflated in init. setData then hands the list to
 * a SelectAdapter, attaches it to the RecyclerView and registers the item click, and a tap
 * forwards the item and closes the dialog. setOnSelectListener must be called before any item is
 * tapped, because the listener field is lateinit.
 */
package trade.markets.profile.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.DialogBottomBean
import app.text.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lihang.ShadowLayout
import trade.markets.profile.R

class SelectBottomDialog(context: FragmentActivity) : Dialog(context) {

    /**
     * Renames the JVM getter of this property so it does not clash with the public getAdapter()
     * function.
     */
    @get:JvmName("selectAdapter")
    private val adapter: SelectAdapter by lazy { SelectAdapter() }
    var recyclerView:RecyclerView?=null

    private lateinit var onSelectListener: OnSelectListener

    init {
        setupView(context)
    }

    fun getAdapter() = adapter

    private fun onCancelClick(it: View) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = adapter.getItem(i)
        // Items in this adapter are typed as DialogBottomBean, so the cast matches what setData
        // loads.
        onSelectListener.onItemSelected(item as DialogBottomBean)
        dismiss()
    }


    fun setupView(activity: FragmentActivity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_bottom, null)
        setContentView(view)
        recyclerView= view.findViewById(R.id.rvSelect)
        view.findViewById<ShadowLayout>(R.id.slCancel).setOnClickListener {
            onCancelClick(it)
        }

        val tvCancel=view.findViewById<TextView>(R.id.tvCancel)
        UiUtils.setTextByKey(tvCancel,"cancel")

        val window = this.window
        // Window attributes are edited and written back so the sheet spans the screen width and is
        // only as tall as its content.
        val lp: WindowManager.LayoutParams? = window?.attributes
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
             lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(com.dorvoFen.R.style.dialogAnimBottom)
        window?.setBackgroundDrawableResource(com.dorvoFen.R.color.transparent)
        setCanceledOnTouchOutside(true)
    }

    fun setSelectedContent(content: String) {
        getAdapter().setSelectedContent(content)
    }

    fun setData(dialogData: List<DialogBottomBean>){
        getAdapter().setNewData(dialogData)
        recyclerView?.adapter=getAdapter()
        getAdapter().setOnItemClickListener { adapter, view, i ->
            onItemClick(adapter,view,i)
        }
    }

    fun setOnSelectListener(selectListener: OnSelectListener){
        this.onSelectListener=selectListener
    }

    fun showDialog(){
        show()
    }

    // 选择完成后的回调接口
    interface OnSelectListener {
        fun onItemSelected(item: DialogBottomBean)
    }

}
