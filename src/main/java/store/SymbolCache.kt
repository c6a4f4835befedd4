package store

import com.selraren.business.bean.ProductList
import com.selraren.business.bean.ProductSymbolTypeBean
import com.selraren.business.bean.SymbolInfo

/**
 * The product list of this run: every symbol by name, in the server's order, and the symbol types
 * that the markets tabs show.
 */
object SymbolCache {

    @Volatile
    private var symbols: Map<String, SymbolInfo> = emptyMap()

    @Volatile
    private var symbolTypes: List<ProductSymbolTypeBean> = emptyList()

    /** Replaces the cache; each symbol's productListIndex is its place within its type. */
    fun saveSymbols(list: List<ProductList>?) {
        if (list == null) return
        val map = LinkedHashMap<String, SymbolInfo>()
        list.forEach { product ->
            product.symbolInfoList?.forEachIndexed { index, info ->
                info.productListIndex = index
                map[info.symbol] = info
            }
        }
        symbols = map
        symbolTypes = list.map { ProductSymbolTypeBean(it.symbolType, it.symbolTypeName) }
    }

    fun getSymbolInfo(symbol: String?): SymbolInfo? = symbols[symbol]

    fun get(symbol: String?) = getSymbolInfo(symbol)

    fun getSymbol(symbol: String?) = getSymbolInfo(symbol)

    fun getSymbols() = symbols.values.toList()

    fun getSymbolMap() = symbols

    fun getProductData() = symbols

    fun getSymbolTypes() = symbolTypes
}
