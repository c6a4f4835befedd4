package order

import com.selraren.business.bean.SymbolInfo

/**
 * Answers ProductListSelectDialog with the symbol picked.
 */
interface SymbolSelectCallback {
    fun onSymbolSelected(symbol: SymbolInfo)
}
