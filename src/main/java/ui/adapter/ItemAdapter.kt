/*
 * Feeds a list of QuoteData to an IndicatorAdapter and calls notifyDataChanged after each
 * replacement or reset. In getItemId and getItem, a position at or past the end is clamped to the
 * last item.
 */
package ui.adapter

import app.prediction.QuoteData
import indicator.IndicatorAdapter

class ItemAdapter: IndicatorAdapter() {
    private var data = arrayListOf<QuoteData>()
    override fun getItemId(position: Int): Long {
        return if(data.size <= position) data[data.size -1].id
        else data[position].id
    }

    fun resetData(){
        data.clear()
        notifyDataChanged()
    }
    /**
     * Returns the live list, so changes made through it skip notifyDataChanged.
     */
    fun getData():ArrayList<QuoteData>{
        return data
    }
    override fun getItem(position: Int): QuoteData {
        return if(data.size <= position){
             data[data.size -1]
        }else{
            if(data[position] == null) QuoteData()
            else data[position]
        }
    }

    fun setData(newData: List<QuoteData>?) {
            // Null and empty input both take the reset path.
            if (newData.isNullOrEmpty()) {
                resetData()
            } else {
                data.clear()
                data.addAll(newData)
                notifyDataChanged()
            }

    }

    override fun getCount(): Int {
        return data.size
    }

}
