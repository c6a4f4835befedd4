/*
 * Compound view that inflates a title and content row and fills both from the AddAccountItemView
 * styleable attributes; the content text can also be set in code.
 */
package trade.markets.profile

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.UiUtils

class AddAccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val selectLayout: ConstraintLayout
    private val titleText: String?
    val titleView: TextView
    val contentView: TextView

    init {
        // Inflation must come first, since the findViewById calls below look up children of the
        // inflated layout.
        LayoutInflater.from(context)
            .inflate(R.layout.view_add_account, this)
        selectLayout = findViewById(R.id.con_select)
        titleView = findViewById(R.id.tvChooseTitle)
        contentView = findViewById(R.id.tvContent)
        UiUtils.setHintByKey(contentView, "please_select")
        val ta: TypedArray =
            context.theme.obtainStyledAttributes(attrs, com.dorvoFen.R.styleable.AddAccountItemView, defStyleAttr, 0)
        titleText = ta.getString(com.dorvoFen.R.styleable.AddAccountItemView_TitleText)
        contentView.text = ta.getString(com.dorvoFen.R.styleable.AddAccountItemView_ContentText)
        // The TypedArray is recycled once both strings are read and must not be used afterwards.
        ta.recycle()
        titleView.text = titleText
    }

    /**
     * The displayed text, an empty string when none is set, never the hint.
     */
    var contentText: String
        get() = contentView.text.toString()
        set(content) {
            this.contentView.text = content
        }

    /**
     * Changes only the shown title; the titleText field keeps the attribute value read at
     * construction.
     */
    fun setTitleText(text: String) {
        this.titleView.text = text
    }
}
