/*
 * Shows a paged, pull-to-refresh list of prediction items filtered by two values, with deletion of
 * single items. Each filter change calls autoRefresh, which reaches onRefresh, resets pageIndex to
 * 1 and asks the view model for the list; onLoadMore asks for the next page. Results arrive
 * through the view model's LiveData fields, which initObserver routes through observeRequest into
 * listeners that fill the adapter, switch the empty, content and error views, and rebuild the
 * picker's productList. pageIndex, statusFilter, productId and selectedPosition are shared between
 * the click handlers and those listeners.
 */
package trade.markets.markets.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.PredictionPriceAdapter
import app.text.BindingFragment
import app.text.UiUtils
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.dorvoFen.utils.DialogUtils
import com.lxj.xpopup.XPopup
import com.selraren.business.bean.PredictionItemBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import trade.markets.binding.RecyclerRefreshTextBinding
import picker.NumberPickerDialog
import request.RequestCallback
import request.RequestListener
import app.result.Result2 as ResultState
import trade.markets.markets.R
import trade.markets.markets.dialog.PredictionMenuDialog
import trade.markets.markets.viewmodel.PredictionPriceViewModel

class PredictionDetailListFragment : BindingFragment<RecyclerRefreshTextBinding, PredictionPriceViewModel>(), OnRefreshLoadMoreListener {
    /**
     * Page last requested; on page 1 the next result replaces the list, and on higher pages it is
     * appended.
     */
    var pageIndex = 1
    /**
     * Sent as the first list-query argument; set from the value picked in the footer picker and
     * passed back to it as the current value.
     */
    var statusFilter: String = ""
    /**
     * Adapter position of the item whose delete was confirmed, read when the delete result
     * arrives; -1 until an item is clicked.
     */
    private var selectedPosition: Int = -1

    /**
     * Picker choices, rebuilt by the product-list observer.
     */
    val productList = arrayListOf<String>()
    /**
     * Sent with each list query and to the product-list request; replaced by the type chosen in
     * the header menu.
     */
    var productId: Int = 0

    private lateinit var adapter: PredictionPriceAdapter

    override fun onRetry() {
        super.onRetry()
        // Reloads the product list and page 1, calling onRefresh directly rather than through the
        // refresh layout.
        showContent()
        viewModel.getPredictProductList(productId)
        onRefresh(mBinding.refreshLayout)
    }

    override fun getLayoutId(): Int = R.layout.fragment_prediction_detail_list

    override fun initView() {
        initStateLayout(mBinding.refreshLayout)
        // A click stores the item's position so the delete observer knows which row to remove,
        // then asks for confirmation before deleting by predictId.
        adapter = PredictionPriceAdapter(requireActivity(), 2) { _, bean, position ->
            selectedPosition = position
            DialogUtils.showConfirmDialog(requireActivity(), UiUtils.translate("delete_prediction"), UiUtils.translate("cancel"), UiUtils.translate("confirm"), processListener = { viewModel.deletePredicting((bean as PredictionItemBean).predictId) })
        }

        mBinding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = RecyclerView.VERTICAL
            }
            recyclerView.adapter = adapter
            headerText.setOnClickListener { showMenuDialog() }
            footerText.setOnClickListener { showProductMenu() }
            refreshLayout.setOnRefreshLoadMoreListener(this@PredictionDetailListFragment)
        }

        // The observers read adapter, so they are registered only after it is assigned;
        // autoRefresh then reaches onRefresh through the listener set above.
        initObserver()
        mBinding.refreshLayout.autoRefresh()
        viewModel.getPredictProductList(productId)
    }

    fun showMenuDialog() {
        // Returns silently when the fragment has no context.
        val mContext = context ?: return
        val titles = arrayListOf(
            UiUtils.translate("all_statuses"),
            UiUtils.translate("monitoring"),
            UiUtils.translate("success"),
            UiUtils.translate("fail")
        )

        // The label now shown is passed so the dialog receives the current choice.
        val currentType = mBinding.headerText.text.toString()

        val popup = XPopup.Builder(mContext)
            .f(true)
            .asCustom(PredictionMenuDialog(mContext, currentType, titles))
        val menuDialog = popup as PredictionMenuDialog

        // The chosen name becomes the header label and its type becomes productId before the list
        // reloads from page 1.
        menuDialog.setSelectCallBack { name, type ->
            menuDialog.dismiss()
            mBinding.headerText.text = name
            productId = type
            mBinding.refreshLayout.autoRefresh()
        }

        menuDialog.show()
    }

    fun showProductMenu() {
        // Opens with statusFilter as the current value; the picked string replaces both the footer
        // label and statusFilter, then page 1 is reloaded.
        NumberPickerDialog(
            requireActivity(), statusFilter, productList.toTypedArray(),
            object : NumberPickerDialog.OnValueSelectedListener {
                override fun onSelected(value: String, position: Int) {
                    mBinding.footerText.text = value
                    statusFilter = value
                    mBinding.refreshLayout.autoRefresh()
                }
            }
        ).show()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        viewModel.getPredictingDetailList(statusFilter, productId, pageIndex)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A failed load-more decrements it again, so the same page is requested next time.
        pageIndex++
        viewModel.getPredictingDetailList(statusFilter, productId, pageIndex)
    }

    // 根据请求状态分发到回调，失败时提示错误信息
    private fun observeRequest(liveData: LiveData<*>, needLoading: Boolean, reqListener: RequestListener) {
        // Observed with the fragment as lifecycle owner. onComplete runs before both onSuccess and
        // onError, and an error always shows a toast after onError. needLoading switches the base
        // view status, but every call in this class passes false, so the views are switched by
        // showContent, showEmpty and showError instead.
        liveData.observe(this, Observer<Any?> { state ->
            when (state) {
                is ResultState.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is ResultState.Success<*> -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    reqListener.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    reqListener.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    reqListener.onError(state.error.errorCode, state.error.errorMsg)
                    ToastHelper.showErrorToast(state.error.errorMsg)
                }
            }
        })
    }

    fun initObserver() {
        // 删除预测
        observeRequest(viewModel.deleteNullData, false, object : RequestListener {
            // Removes the row saved at click time, and an emptied adapter shows the empty view;
            // failures get only the toast from observeRequest.
            override fun onSuccess(result: Any?) {
                //删除成功后从列表移除该项
                adapter.removeItem(selectedPosition)
                //检查列表是否为空
                if (adapter.mDatas.isEmpty()) {
                    showEmpty()
                }
                ToastHelper.showShortToast(UiUtils.translate("success"))
            }

            override fun onError(errorCode: Int, errorMsg: String?) {}

            override fun onComplete() {}
        })

        //预测详情
        observeRequest(viewModel.detailPredictList, false, object : RequestListener {
            override fun onSuccess(any: Any?) {
                // pageIndex tells the two cases apart: a load-more for page 3 that returns nothing
                // ends paging with no more data, while an empty page 1 shows the empty view.
                val result = any as ArrayList<PredictionItemBean>?
                if (pageIndex > 1) {
                    if (result.isNullOrEmpty()) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                        adapter.addData(result)
                    }
                } else {
                    mBinding.refreshLayout.finishRefresh()
                    if (result.isNullOrEmpty()) {
                        showEmpty()
                    } else {
                        showContent()
                        adapter.setData(result)
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // On page 1 the error view is shown; on later pages the load-more is marked failed
                // and pageIndex rolled back, so a failing page 3 leaves it at 2 and the next
                // load-more asks for page 3 again.
                if (pageIndex == 1) {
                    showError()
                } else {
                    mBinding.refreshLayout.finishLoadMore(false)
                    pageIndex--
                }
            }
        })

        //所有产品
        observeRequest(viewModel.predictAllProduct, false, object : RequestListener {
            override fun onSuccess(any: Any?) {
                val list = any as ArrayList<String>?
                if (!list.isNullOrEmpty()) {
                    productList.clear()
                    productList.addAll(list)
                    // A translated all-products entry is put first, so a result of [A, B] becomes
                    // [all, A, B] and picker position 0 is that entry.
                    productList.add(0, UiUtils.translate("all_products"))
                } else {
                    // A null or empty result leaves the picker with no choices.
                    productList.clear()
                }
            }
        })
    }

}
