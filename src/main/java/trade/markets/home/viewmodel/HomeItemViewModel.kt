/*
 * Ranks cached products by percent change from open to bid price and publishes the top 20 for a
 * home list. loadChgList sorts on Dispatchers.Default, posts the list and then remembers the
 * direction, so a later call with no argument reuses it. Any failure goes to SortExceptionHandler,
 * which only logs.
 */
package trade.markets.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrovio.base.BaseViewModel
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import java.util.stream.Collectors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AppLogger
import store.SymbolCache

class HomeItemViewModel : BaseViewModel() {
    private val chgListResult = MutableLiveData<List<SymbolInfo>>()
    /**
     * true ranks the largest change first; the starting value is true.
     */
    private var sortedType = true

    fun getChgListResult(): MutableLiveData<List<SymbolInfo>> = chgListResult

    fun loadChgList(sortType: Boolean = sortedType) {
        viewModelScope.launch(SortExceptionHandler()) {
            val list = withContext(Dispatchers.Default) {
                // A NumberFormatException from calculatePercentChange aborts the whole sort, so no
                // list is posted.
                val comparator = java.util.Comparator.comparingDouble<SymbolInfo> {
                    OrderCalculator.calculatePercentChange(it.bidPrice, it.open).toDouble()
                }
                SymbolCache.getProductData().values.stream()
                    .sorted(if (sortType) comparator.reversed() else comparator)
                    .limit(20)
                    .collect(Collectors.toList())
            }
            getChgListResult().postValue(list)
            // Set only after a successful post, so a failed sort keeps the previous direction.
            sortedType = sortType
        }
    }

    /**
     * Logs the exception message, or a fallback text that differs for number-conversion errors.
     */
    internal class SortExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is NumberFormatException) {
                AppLogger.logDebug(exception.message?: "涨跌幅转换异常 number")
            } else AppLogger.logDebug(exception.message?: "涨幅排序异常")
        }
    }
}
