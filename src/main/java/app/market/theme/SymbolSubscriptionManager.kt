/*
 * Subscribes the socket to the given symbols plus every cached symbol, with the given ones first,
 * sending one combined list per call. Entries found in both sources are passed on as they are,
 * duplicates included.
 */
package app.market.theme

import com.selraren.business.bean.SymbolInfo
import com.selraren.business.socket.SocketManager
import store.SymbolCache

object SymbolSubscriptionManager {
    fun subscribeSymbol(symbol: String?) {
        // A null symbol sends nothing.
        if (symbol != null) {
            val subscriptionList = mutableListOf<String>()
            val cachedSymbols = SymbolCache.getSymbols()

            subscriptionList.add(symbol)
            subscriptionList.addAll(cachedSymbols.map { it.symbol })
            SocketManager.getInstance().subscribeSymbolList(subscriptionList)
        }
    }

    fun subscribeSymbols(symbols: List<SymbolInfo>) {
        val combinedSymbols = mutableListOf<SymbolInfo>()
        val cachedSymbols = SymbolCache.getSymbols()

        combinedSymbols.addAll(symbols)
        combinedSymbols.addAll(cachedSymbols)

        SocketManager.getInstance().subscribeSymbols(combinedSymbols)
    }
}
