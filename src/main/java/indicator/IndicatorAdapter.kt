package indicator

import android.database.DataSetObservable
import android.database.DataSetObserver
import app.prediction.QuoteData

/**
 * Data source of the K-line chart. The chart registers an observer and redraws on
 * [notifyDataChanged].
 */
abstract class IndicatorAdapter {
    private val observable = DataSetObservable()

    abstract fun getCount(): Int

    abstract fun getItem(position: Int): Any

    abstract fun getItemId(position: Int): Long

    /** The time of the item at [position] in milliseconds; 0 when it has none. */
    open fun getTime(position: Int): Long = (getItem(position) as QuoteData).time ?: 0L

    fun notifyDataChanged() = observable.notifyChanged()

    fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)

    fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)
}
