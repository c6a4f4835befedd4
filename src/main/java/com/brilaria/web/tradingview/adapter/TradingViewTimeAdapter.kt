/*
 * Lets the user pick chart intervals in one of two modes. In multi-select mode, turned on through
 * setSelectList, each tap adds or removes an interval in selectList. The list is kept between one
 * and four entries, a toast shows at either limit, and the whole list goes to the edit callback.
 * Otherwise selectList only marks rows with an icon. A single selectedData, set through
 * setSelection or a tap, is highlighted and passed to the select callback. Intervals are compared
 * by type.
 */
package com.brilaria.web.tradingview.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.belrovio.base.SimpleListAdapter
import com.belrovio.base.ext.getColor2
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R
import com.dorvoFen.data.TradingViewTimeData
import trade.chart.databinding.TimeItemBinding
import app.text.UiUtils

class TradingViewTimeAdapter(context: Context) : SimpleListAdapter(context) {
    /**
     * Must be set with setEditCallBack before any tap in multi-select mode, or reading this
     * lateinit field throws.
     */
    private lateinit var editCallBack: (ArrayList<TradingViewTimeData>) -> Unit
    private var multiSelect = false
    /**
     * Must likewise be set with setSelectTimeCallBack before a tap in single-select mode.
     */
    private lateinit var selectTimeCallBack: (TradingViewTimeData?) -> Unit
    private var selectedData: TradingViewTimeData? = null
    /**
     * Both setters replace this reference without copying, and getSelectList returns the same
     * instance, so edits here are seen by whoever passed the list in.
     */
    private var selectList = ArrayList<TradingViewTimeData>()


    override fun getLayoutId(position: Int): Int {
        return trade.markets.web.R.layout.adapter_tradingview_time_item
    }

    override fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int) {
        onBindItem(binding as TimeItemBinding?, item as TradingViewTimeData?, position)
    }

    fun getSelectList(): java.util.ArrayList<TradingViewTimeData> {
        return selectList
    }


    fun onBindItem(
        binding: TimeItemBinding?,
        data: TradingViewTimeData?,
        i: Int
    ) {
        if (binding == null) return
        binding.nameText.text = data?.title
        if (multiSelect) {
            binding.selectIcon.visibility = View.GONE
            // Matching is by type, so a different object with the same type counts as selected.
            if (selectList.any { it.type == data?.type }) {
                binding.itemLayout.setStrokeColor(getColor2(R.color.color_0156FC))
                binding.itemLayout.setSolidColor(getColor2(R.color.color_F2F6FF))
            } else {
                binding.itemLayout.setStrokeColor(getColor2(R.color.color_E8EEF5))
                binding.itemLayout.setSolidColor(getColor2(R.color.white))
            }
            binding.itemLayout.setOnClickListener {
                if (selectList.any { it.type == data?.type }) {
                    // at least one interval has to stay selected
                    if (selectList.size > 1) {
                        selectList.removeIf { it.type == data?.type }
                        binding.itemLayout.setStrokeColor(getColor2(R.color.color_E8EEF5))
                        binding.itemLayout.setSolidColor(getColor2(R.color.white))
                    } else {
                        ToastHelper.showShortToast(UiUtils.translate("interval_tip_1"))
                    }
                } else if (selectList.size < 4) {
                    // at most four intervals can be selected
                    selectList.add(data!!)
                    binding.itemLayout.setStrokeColor(getColor2(R.color.color_0156FC))
                    binding.itemLayout.setSolidColor(getColor2(R.color.color_F2F6FF))
                } else {
                    ToastHelper.showShortToast(UiUtils.translate("interval_tip_2"))
                }
                // Runs after every tap, including one refused at a limit, and passes the live
                // list. Multi-select mode repaints only this row.
                editCallBack.invoke(selectList)
            }
        } else {
            binding.itemLayout.setStrokeColor(getColor2(R.color.color_E8EEF5))
            // In this mode the icon marks intervals in selectList, while the highlight marks only
            // selectedData.
            if (selectList.any { it.type == data?.type }) {
                binding.selectIcon.visibility = View.VISIBLE
            } else {
                binding.selectIcon.visibility = View.GONE
            }
            if (selectedData?.type == data?.type) {
                binding.itemLayout.setStrokeColor(getColor2(R.color.color_0156FC))
                binding.itemLayout.setSolidColor(getColor2(R.color.color_F2F6FF))
            } else {
                binding.itemLayout.setStrokeColor(getColor2(R.color.color_E8EEF5))
                binding.itemLayout.setSolidColor(getColor2(R.color.white))
            }
            binding.itemLayout.setOnClickListener {
                // Tapping the selected row leaves selectedData unchanged, so the callback gets
                // that same interval and the rebind below repaints the row from it.
                if (selectedData?.type == data?.type) {
                    binding.itemLayout.setStrokeColor(getColor2(R.color.color_E8EEF5))
                    binding.itemLayout.setSolidColor(getColor2(R.color.white))
                } else {
                    selectedData = data!!
                    binding.itemLayout.setStrokeColor(getColor2(R.color.color_0156FC))
                    binding.itemLayout.setSolidColor(getColor2(R.color.color_F2F6FF))
                }
                selectTimeCallBack.invoke(selectedData)
                // Rebinding clears the highlight from the row that was selected before.
                notifyDataSetChanged()
            }
        }

    }


    fun setEditCallBack(callBack: (ArrayList<TradingViewTimeData>) -> Unit) {
        editCallBack = callBack
    }

    /**
     * Changes the mode as well as the list and leaves selectedData as it was.
     */
    fun setSelectList(
        selectList: ArrayList<TradingViewTimeData>,
        multiSelect: Boolean
    ) {
        this.selectList = selectList
        this.multiSelect = multiSelect
        notifyDataSetChanged()
    }

    /**
     * Sets the highlighted interval and the icon-marked list together and leaves the mode as it
     * was.
     */
    fun setSelection(
        selectData: TradingViewTimeData,
        selectList: ArrayList<TradingViewTimeData>
    ) {
        this.selectList = selectList
        this.selectedData = selectData
        notifyDataSetChanged()
    }

    fun setSelectTimeCallBack(callBack: (TradingViewTimeData?) -> Unit) {
        selectTimeCallBack = callBack
    }
}
