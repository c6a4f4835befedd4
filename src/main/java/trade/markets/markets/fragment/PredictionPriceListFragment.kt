/*
 * Shows the single active price prediction for one symbol and lets the user delete it after
 * confirming in a dialog. newInstance sets symbolName. initView wires the delete click and the
 * observers, then requests the prediction list; onRetry sends the same request again. The first
 * item of a successful result is kept in predictingData, and the delete confirmation reads its
 * predictId. A successful delete posts a prediction event and shows a toast.
 */
package trade.markets.markets.fragment

import app.fragment.DelegateFactory
import app.liveevent.PredictionEvents
import request.RequestCallback
import store.SymbolCache
import app.text.BindingFragment
import app.text.UiUtils
import app.util.DecimalMath
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.base.ext.vmObserverLoading
import com.belrovio.customview.ToastHelper
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.PredictionItemBean
import trade.markets.binding.PredictItemBinding
import trade.markets.markets.R
import trade.markets.markets.viewmodel.PredictionPriceViewModel

/**
 * @Description: 预测商品报价
 */
class PredictionPriceListFragment : BindingFragment<PredictItemBinding, PredictionPriceViewModel>() {

    private lateinit var predictingData: PredictionItemBean

    override fun getLayoutId(): Int {
        return R.layout.fragment_prediction_price_list
    }

    override fun initView() {
        mBinding.shadowLayout.setOnClickListener {
            val activity = requireActivity()
            DialogUtils.showTwoButtonDialog(
                activity,
                UiUtils.translate("delete_prediction"),
                UiUtils.translate("cancel"),
                UiUtils.translate("confirm")
            ) {
                // predictingData is set only after a non-empty list has loaded, so confirming
                // before that does nothing.
                if (::predictingData.isInitialized) {
                    viewModel.deletePredicting(predictingData.predictId)
                }
            }
        }
        initObserver()
        // The request uses symbolName, so newInstance must have set it before the view is created.
        viewModel.getPredictingList(symbolName)
    }

    override fun onRetry() {
        super.onRetry()
        viewModel.getPredictingList(symbolName)
    }

    private fun initObserver() {
        viewModel.predictioningList.vmObserverLoading(this, object :
            RequestCallback<ArrayList<PredictionItemBean>?>() {
            override fun onSuccess(result: ArrayList<PredictionItemBean>?) {
                // A null or empty result leaves the views and any earlier predictingData
                // unchanged; otherwise only the first item is shown.
                if (!result.isNullOrEmpty()) {
                    predictingData = result[0]
                    // A trend of 1 picks the falling text and the color_F64D54 resource; every
                    // other trend value gets the rising text and color_00BD85.
                    val textContent: String = if (predictingData.trend == 1) {
                        mBinding.priceView.setTextColor(getColor2(com.dorvoFen.R.color.color_F64D54))
                        UiUtils.translate("price_fall_to")
                    } else {
                        mBinding.priceView.setTextColor(getColor2(com.dorvoFen.R.color.color_00BD85))
                        UiUtils.translate("price_rises_to")
                    }
                    mBinding.directionView.text = textContent
                    val symbol = predictingData.productName ?: ""
                    val symbolInfo = SymbolCache.getSymbolInfo(symbol)
                    // Digits default to 2 when the symbol has no cached info. A null productName
                    // is looked up as "", which also falls back to 2.
                    val digits = symbolInfo?.digits ?: 2
                    mBinding.priceView.text =
                        DecimalMath.formatDecimal(predictingData.predictPrice, digits)
                    // An expirationType of 1 shows the today-only text; every other value shows
                    // the three-day text.
                    mBinding.timeView.text = if (predictingData.expirationType == 1) {
                        UiUtils.translate("effective_today")
                    } else {
                        UiUtils.translate("valid_for_three_days")
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                showError()
            }
        })
        viewModel.deleteNullData.vmObserverDefault(this, object : RequestCallback<Any?>() {
            override fun onSuccess(result: Any?) {
                // After a successful delete the value 2 is posted to PredictionEvents; this
                // observer does not request the list again itself.
                PredictionEvents.postPrediction(2)
                ToastHelper.showShortToast(UiUtils.translate("success"))
            }

            override fun onComplete() {
            }

            // Delete failures are not shown to the user.
            override fun onError(code: Int, msg: String?) {

            }
        })
    }

    /**
     * Backed by DelegateFactory.create(); newInstance assigns it right after construction.
     */
    private var symbolName: String by DelegateFactory.create()

    companion object {
        fun newInstance(symbolName: String): PredictionPriceListFragment {
            val fragment = PredictionPriceListFragment()
            fragment.symbolName = symbolName
            return fragment
        }
    }
}
