package collect

import com.selraren.business.bean.SymbolInfo

/**
 * The watchlist as the home tab shows it: [collectBatch] true when [list] is a suggestion to
 * collect in one go rather than the user's own collected symbols.
 */
data class CollectResult(val collectBatch: Boolean, val list: MutableList<SymbolInfo>)
