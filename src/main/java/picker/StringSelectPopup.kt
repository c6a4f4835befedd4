/*
 * Shows a popup that lists dataList in a vertical RecyclerView and highlights each entry equal to
 * currentData. initView runs from init, configures the popup and attaches StringPopupAdapter to
 * the list inside contentView, so contentView must already be available at that point. Tapping an
 * entry passes only its string to the listener and dismisses the popup. No index is reported.
 */
package picker

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CaptionTextBaseBinding
import popup.BasePopup
import com.belrovio.base.SimpleListAdapter
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.screenHeight
import com.belrovio.base.ext.screenWidth
import com.dorvoFen.R

class StringSelectPopup(context: Context,private val currentData: String,private val dataList: ArrayList<String>,private val listener: OnStringPopupSelectedListener) : BasePopup(context) {

    interface OnStringPopupSelectedListener {
        fun onSelected(newValue:String)
    }

    init {
        initView(context)
    }

    override fun createContentView(): View = LayoutInflater.from(context).inflate(R.layout.view_string_select_popuwindow, null)

    override fun getPopupWidth() = screenHeight

    override fun getPopupHeight() = screenWidth

    fun initView(context: Context) {
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        isFocusable = true

        val adapter = StringPopupAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        contentView.findViewById<RecyclerView>(R.id.selectRv).apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        adapter.setData(dataList)
    }
    inner class StringPopupAdapter(context: Context) : SimpleListAdapter(context){
        override fun getLayoutId(position: Int) = R.layout.adapter_select_popu_item

        override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
            // The casts throw if the binding is not a CaptionTextBaseBinding or the item is not a
            // String.
            bindItem(binding as CaptionTextBaseBinding,item as String,position)
        }

        fun bindItem(binding: CaptionTextBaseBinding, item: String?, position: Int) {
            binding.captionText.text = item
            // highlight the currently selected entry
            if(item == currentData){
                binding.captionText.setBackgroundColor(getColor2(R.color.color_F0F5FF))
            } else {
                // Resetting to transparent matters because RecyclerView reuses views, which would
                // otherwise keep an earlier highlight.
                binding.captionText.setBackgroundColor(Color.TRANSPARENT)
            }
            // The tap target is captionText rather than the row root.
            binding.captionText.setOnClickListener {
                onItemClick(item,it)
            }
        }

        private fun onItemClick(item: String?, view: View) {
            // A null item throws here.
            listener.onSelected(item!!)
            dismiss()
        }
    }
}
