/*
 * Displays topics as disabled seek bars whose length shows each topic's total relative to the
 * largest total in the current data. setData must run before any bind, because it sets
 * maxNumberData, which bindTopic reads for the bar maximum.
 */
package adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.belrovio.base.SimpleListAdapter
import com.selraren.business.bean.TopicBean
import trade.markets.binding.AbstractSeekBarBinding
import trade.markets.markets.R

class TopicAdapter(context: Context, listener: SimpleListAdapter.Listener) :
    SimpleListAdapter(
        context,
        listener
    ) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.adapter_analysis_topic_item
    }

    override fun bindItem(
        binding: ViewDataBinding?,
        item: Any?,
        position: Int
    ) {
        bindTopic(binding as AbstractSeekBarBinding?, item as TopicBean?, position)
    }

    // The item with the largest total sets the scale of every progress bar
    lateinit var maxNumberData:TopicBean
    override fun setData(datas: List<*>?) {
        super.setData(datas)
        // The largest total is found over the whole list; an empty list leaves no element to pick
        // and throws here.
        maxNumberData=mDatas.maxBy { (it as TopicBean).total } as TopicBean
    }
    fun bindTopic(
        binding: AbstractSeekBarBinding?,
        item: TopicBean?,
        position: Int
    ) {
        if (binding == null || item == null) return
        binding.maxLabel.text=item.topicName
        binding.minLabel.text=item.total.toString()
        binding.seekBar.isEnabled=false
        // With totals 3, 8 and 5, every bar has max 8, so the topic with 5 fills five eighths of
        // its bar.
        binding.seekBar.max=maxNumberData.total
        binding.seekBar.progress=item.total
    }
}
