/*
 * Shows a bottom-anchored dialog that lists dataList in a vertical RecyclerView, with a check mark
 * on the entry equal to currentData. initView finds that entry's index, passes it to the inner
 * StringSelectAdapter and then loads the list. Tapping a row reports the string and its position
 * to the listener and dismisses the dialog. Cancel or an outside touch dismisses without a
 * callback. The inner adapter reaches the outer listener and dismiss directly.
 */
package picker

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelectItemBaseBinding
import com.belrovio.base.SimpleListAdapter
import com.dorvoFen.R

class StringSelectDialog(context: FragmentActivity, private val currentData: String, private val dataList: ArrayList<String>, private val listener: OnStringSelectedListener) : Dialog(context) {

    interface OnStringSelectedListener {
        fun onSelected(newValue:String,index: Int)
    }

    init {
        initView(context)
    }

    fun initView(context: FragmentActivity) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_string_select_popuwindow, null)
        setContentView(contentView)
        window?.attributes = window?.attributes?.apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialogAnimBottom)
            setBackgroundDrawableResource(R.color.transparent)
        }
        setCanceledOnTouchOutside(true)
        contentView.findViewById<TextView>(R.id.cancelTv).setOnClickListener(this::onCancelClick)
        // Stays -1 when currentData is absent, which matches no row position, so no check mark
        // shows. With duplicates the last match is the one marked.
        var defaultIndex = -1
        dataList.forEachIndexed { index, value ->
            if(value == currentData){
                defaultIndex = index
            }
        }
        val adapter = StringSelectAdapter(context,defaultIndex)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        contentView.findViewById<RecyclerView>(R.id.selectRv).apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        adapter.setData(dataList)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    inner class StringSelectAdapter(context: Context,private var selectedIndex:Int) : SimpleListAdapter(context){
        override fun getLayoutId(position: Int) = R.layout.adapter_common_select_popu_item

        override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
            // The casts throw if the layout's binding is not a SelectItemBaseBinding or the item
            // is not a String.
            bindItem(binding as SelectItemBaseBinding,item as String,position)
        }

        fun bindItem(binding: SelectItemBaseBinding, item: String?, position: Int) {
            binding.itemName.text = item
            binding.root.setOnClickListener {
                onItemClick(item,position,it)
            }
            // Both branches are set because RecyclerView reuses row views. INVISIBLE keeps the
            // mark's space, so names stay aligned.
            binding.itemCheck.visibility = if(selectedIndex == position) View.VISIBLE else View.INVISIBLE

        }

        private fun onItemClick(item: String?, position: Int, view: View) {
            // A null item would throw here rather than reach the listener.
            listener.onSelected(item!!,position)
            dismiss()
        }
    }
}
