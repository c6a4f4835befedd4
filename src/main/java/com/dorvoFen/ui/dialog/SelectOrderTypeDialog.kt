/*
 * Bottom dialog that lists order types and passes the one chosen back through OrderTypeCallback.
 * `orderType` picks which entries CreateOrderDataUtils returns, and `mode` is handed to the
 * adapter unchanged. Everything is built in init, so the list is filled before show. Choosing a
 * non-null entry calls the callback and then dismisses, and the close icon, an outside touch or
 * back dismisses without a choice.
 */
package com.dorvoFen.ui.dialog

import adapter.OrderTypeListAdapter
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.OrderTypeBaseBinding2
import app.databinding2.OrderTypeBinding
import app.text.UiUtils
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.R
import com.dorvoFen.utils.CreateOrderDataUtils
import com.selraren.business.bean.CreateOrderWayBean
import order.OrderTypeCallback

/**
 * 选择委托订单类型
 */
class SelectOrderTypeDialog(
    context: FragmentActivity,
    private val orderType: Int,
    private val mode: Int,
    private val back: OrderTypeCallback
) : Dialog(context) {

    private val activity = context

    private lateinit var mBinding: OrderTypeBaseBinding2

    init {
        initView()
    }

    private fun initView() {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_select_order_type,
            null,
            false
        )
        setContentView(mBinding.root)

        //调整dialog背景大小
        val window = window
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogAnimBottom) //添加动画
        // The semi-transparent black window background dims the area around the sheet.
        window?.setBackgroundDrawableResource(R.color.black_40)
        setCanceledOnTouchOutside(true)

        initRecycler()
    }

    private fun initRecycler() {
        mBinding.orderTypeTitle.text = UiUtils.translate("order_type")
        mBinding.orderTypeList.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // onCloseClick acts only for a view whose id is ivClose; a click on any other id does
        // nothing.
        setClickListeners(this::onCloseClick, mBinding.closeIcon)

        // The adapter calls onOrderTypeSelected with the row binding, bean and position.
        val adapter = OrderTypeListAdapter(activity, mode, ::onOrderTypeSelected)
        mBinding.orderTypeList.adapter = adapter
        val data = CreateOrderDataUtils.getOrderTypes(orderType)
        adapter.setData(data)
    }

    private fun onCloseClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    /**
     * A null bean is ignored and the dialog stays open. Otherwise the callback runs before the
     * dismiss.
     */
    private fun onOrderTypeSelected(binding: OrderTypeBinding, bean: CreateOrderWayBean?, index: Int) {
        bean?.let {
            back.onSelected(it)
            dismiss()
        }
    }
}
