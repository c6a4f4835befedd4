/*
 * Order-entry checks that show a toast and return false on the first rule that fails. Margin is
 * computed from the ask price for buy types and from the bid price otherwise. Free funds must be
 * positive and not below the order margin. Volume must lie within the symbol's lot limits and be a
 * multiple of its step.
 */
package app.market.theme

import com.belrovio.customview.ToastHelper
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import app.util.DecimalMath.isDivisible
import app.util.DecimalMath.isGreater
import app.util.DecimalMath.isPositive
import app.util.DecimalMath.subtractDecimal
import app.text.translate
import account.AccountManager
import java.math.BigDecimal

object OrderCheckHelper {
    fun calculateMargin(tradeType: Int, symbolInfo: SymbolInfo, volume: String): ArrayList<String> {

        val price = if (CreateOrderCheckUtils.isBuyType(tradeType)) {
            symbolInfo.askPrice
        } else {
            symbolInfo.bidPrice
        }

        return OrderCalculator.buildMarginList(volume, price, symbolInfo)
    }

    fun checkMarginSufficient(orderMarginPrice: String): Boolean {
        val accountInfo = AccountManager.getAccountInfo()
        // Free funds are equity minus margin used: 1000 and 900 give 100, so an order margin of
        // "150" fails.
        val equity = subtractDecimal(accountInfo?.equity, accountInfo?.marginUsed).toString()
        if (!isPositive(equity)) {
            ToastHelper.showShortError(translate("balance_is_insufficient"))
            return false
        }

        if (isGreater(orderMarginPrice, equity)) {
            ToastHelper.showShortError(translate("balance_is_insufficient"))
            return false
        }
        return true
    }

    fun checkLotSize(volume: String, symbolInfo: SymbolInfo): Boolean {
        val minVolume = CreateOrderCheckUtils.getMinValidVolume(symbolInfo)
        // The min and max messages fire only for step multiples. With min 0.01 and step 0.01,
        // volume 0 gets input_lot_min, but 0.005 falls through to the step message.
        if (subtractDecimal(volume, minVolume) < BigDecimal.ZERO && isDivisible(volume, symbolInfo.stepVolume)) {
            ToastHelper.showShortToast(translate("input_lot_min"))
            return false
        }

        val maxVolume = CreateOrderCheckUtils.getMaxLots(symbolInfo)
        if (subtractDecimal(volume, maxVolume) > BigDecimal.ZERO && isDivisible(volume, symbolInfo.stepVolume)) {
            ToastHelper.showShortToast(translate("input_lot_max"))
            return false
        }

        if (!isDivisible(volume, symbolInfo.stepVolume)) {
            // stepVolume fills both format slots of the translated text.
            ToastHelper.showShortToast(String.format(translate("input_multiple"), symbolInfo.stepVolume, symbolInfo.stepVolume))
            return false
        }
        return true
    }
}
