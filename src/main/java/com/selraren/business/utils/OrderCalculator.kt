/*
 * Computes trading figures for order entry and position display: required margin, a post-order
 * equity-to-margin ratio, position profit in the account currency, target prices, stop-loss,
 * take-profit and pending-order prices, spreads and half-spread adjusted quotes. Every amount
 * travels as a decimal string through DecimalUtils. Live quotes are looked up by symbol name in
 * SymbolManager, and the account currency, leverage and balances come from AccountManager at call
 * time. getConversionRate is the shared mid-price currency step used by calculateMargin,
 * buildMarginList and calculateTargetPrice, while calculateProfit and calculateOrderProfit run
 * their own bid/ask pair search. Distances given in points become prices by multiplying by
 * 10^-digits, with the direction chosen from the CreateOrderCheckUtils.OrderTypeEnum values.
 */
package com.selraren.business.utils

import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SymbolInfo
import app.quote.PriceFormatter
import app.util.DecimalUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import kotlin.math.absoluteValue
import kotlin.math.pow
import account.AccountManager
import store.SymbolCache as SymbolManager

/**
 * Holds no fields, so each result depends only on the arguments and on what AccountManager and
 * SymbolManager return at that moment; the same call can give a different value after quotes move.
 */
object OrderCalculator {

    /**
     * Returns the smallest price increment for a quote precision, for example digits 3 gives 0.001
     * and digits 0 gives 1; a negative digits is treated as 0.
     */
    fun getStepSize2(digits: Int): BigDecimal {
        val scale = digits.coerceAtLeast(0)
        // Setting the scale first makes the quotient keep that scale, since BigDecimal.divide
        // prefers dividend scale minus divisor scale; 1 over a power of ten always terminates, so
        // the exact divide cannot throw.
        return BigDecimal(1).setScale(scale, RoundingMode.HALF_UP)
            .divide(BigDecimal(10).pow(scale))
    }

    /**
     * 返回[所需保证金, (净值 - 点差成本) / (已用保证金 + 所需保证金)]
     */
    fun buildMarginList(
        count: String, price: String, symbolInfo: SymbolInfo
    ): ArrayList<String> {
        // Callers read the result by position: index 0 is the rounded margin and index 1 is the
        // ratio, and the list always has these two entries.
        val marginList = ArrayList<String>()

        //计算保证金
        val margin = DecimalUtils.round(calculateMargin(count, price, symbolInfo), 2)
        //保证金
        marginList.add(margin)

        // Passing false makes getConversionRate start from the quote currency given by
        // getQuoteCurrency, not the margin currency, because the spread cost below is a price
        // difference.
        val conversionRate = getConversionRate(symbolInfo, false)
        val account = AccountManager.getAccount()


        if (account != null) {
            // The new order's margin is added to the margin already in use, so the ratio describes
            // the account as if the order were already open.
            val usedMargin = DecimalUtils.add(account.marginUsed, margin)
            // Example: count 1, ask 1.1002, bid 1.1000, contractSize 100000 and rate 1 give a
            // spread cost of 20; with equity 1000, marginUsed 100 and margin 50 the ratio is 980 /
            // 150, about 6.53.
            val free = DecimalUtils.div(
                DecimalUtils.sub(account.equity,
                    DecimalUtils.mul(
                        DecimalUtils.mul(
                            DecimalUtils.mul(
                                count,
                                DecimalUtils.sub(symbolInfo.askPrice, symbolInfo.bidPrice).toFloat().absoluteValue.toString()
                            ).toString(),
                            symbolInfo.contractSize
                        ).toString(),
                        conversionRate
                    ).toString()
                ).toString(), usedMargin.toString()
            ).toString()
            marginList.add(
                free
            )
        } else {
            // Without an account the ratio is "0", so the list still has two entries.
            marginList.add("0")
        }

        return marginList
    }


    //计算限制报单和止损报单与当前价格的距离值
    fun subtractStopLevel(price: String?, stopLevel: String, digits: Int): String {
        // An empty or null price gives "0" before any arithmetic, so callers can pass an unfilled
        // input field.
        if (price.isNullOrEmpty()) return "0"
        // stopLevel is a count of points, scaled by 10^-digits; for example price 1.10000,
        // stopLevel 50 and digits 5 give 1.09950.
        return DecimalUtils.sub(
            price,
            DecimalUtils.mulScale(stopLevel, (10.0.pow(-digits)).toString(), digits).toString(), digits
        )
    }

    //计算限制报单和止损报单与当前价格的距离值
    fun addStopLevel(price: String?, stopLevel: String, digits: Int): String {
        // Same empty-price rule as subtractStopLevel; price 1.10000, stopLevel 50 and digits 5
        // give 1.10050.
        if (price.isNullOrEmpty()) return "0"
        return DecimalUtils.add(
            price,
            DecimalUtils.mulScale(stopLevel, (10.0.pow(-digits)).toString(), digits).toString(), digits
        )
    }

    //计算限制报单和止损报单与当前价格的距离值
    fun addStopLevelUnchecked(price: String?, stopLevel: String, digits: Int): String {
        // Unlike addStopLevel there is no empty check, and the point product uses plain mul rather
        // than mulScale, so only the outer add rounds to digits.
        return DecimalUtils.add(
            price,
            DecimalUtils.mul(stopLevel, (10.0.pow(-digits)).toString()).toString(), digits
        )
    }

    //计算限制报单和止损报单与当前价格的距离值
    fun addOffset(price: String?, price1: String, digits: Int): String {
        // Same calculation as addStopLevelUnchecked; calculateTakeProfit and calculateStopLoss use
        // it to move a price by price1 points.
        return DecimalUtils.add(
            price,
            DecimalUtils.mul(price1, (10.0.pow(-digits)).toString()).toString(), digits
        )
    }


    //订单盈亏小计
    fun sumOrderCosts(orderList: List<OrderInfo>): String {
        // Each cost category is summed on its own, and the four totals are added together only at
        // the end.
        var totalProfit: String? = null
        var totalCommission: String? = null
        var totalSwap: String? = null
        var totalTaxes: String? = null

        orderList.forEach {
            totalProfit = DecimalUtils.add(totalProfit, it.profit).toString()

            totalCommission = DecimalUtils.add(totalCommission, it.commission).toString()
            totalSwap = DecimalUtils.add(totalSwap, it.swap).toString()
            totalTaxes = DecimalUtils.add(totalTaxes, it.taxes).toString()
        }

        // The final add rounds to 2 decimals; for example profit 10.5, commission -1, swap -0.25
        // and taxes 0 give 9.25.
        return DecimalUtils.add(DecimalUtils.add(DecimalUtils.add(totalProfit, totalCommission.toString())
            .toString(), totalSwap.toString()).toString(), totalTaxes, 2)
    }

    //==============================================================================================
    ///<==================================== 盈亏计算 ==============================================>
    //==============================================================================================

    /**
     * 计算持仓盈亏，并换算为账户货币
     */
    fun calculateProfit(
        symbolInfo: SymbolInfo,
        type: Int,
        volume: String,
        openPrice: String,
        closePrice: String
    ): String {
        val accountCurrency = AccountManager.getAccountCurrency()
        // Buy types give "1" and every other type, unknown ones included, gives "-1", so a falling
        // price counts as profit on sells.
        val flag: String =
            if (isBuyOrder(type)) "1" else "-1"

        // Keeps only the part after the first dot, for example "EURUSD.pro" gives ".pro", so the
        // first two conversion lookups stay on the same symbol suffix.
        val over: String =
            if (symbolInfo.symbol.contains("."))
                ".${symbolInfo.symbol.split(".")[1]}"
            else ""


        // Example: a buy of 1 lot with contractSize 100000, open 150.00 and close 150.50 gives
        // 50000 in the quote currency.
        val value = DecimalUtils.mul(
            DecimalUtils.mul(
                DecimalUtils.mul(
                    DecimalUtils.sub(
                        closePrice,
                        openPrice
                    ).toString(),
                    volume
                ).toString(),
                symbolInfo.contractSize
            ).toString(),
            flag
        ).toString()

        val quoteCurrency = getQuoteCurrency(symbolInfo)

        //如果 计价货币 和 账户货币相同 就不需要做转换
        if (quoteCurrency == accountCurrency) {
            // With no conversion needed, the raw value is only formatted to 2 decimals.
            return PriceFormatter.formatPrice(
                value, 2
            )
        }

        //position1/position2：换算时乘以(true)还是除以(false)对应货币对的价格
        var position1 = false
        var position2: Boolean
        var needUsdConversion = true
        var symbolInfo2: SymbolInfo? = null
        // A quote+account pair found directly is multiplied by its price, and the USD leg is
        // skipped.
        var symbolInfo1: SymbolInfo? = SymbolManager.getSymbol(quoteCurrency + accountCurrency + over)
        if (symbolInfo1 != null) {
            position2 = true
            needUsdConversion = false
            position1 = true
        } else {
            // If the pair exists only reversed, position1 stays false and the value is divided by
            // its price.
            symbolInfo1 = SymbolManager.getSymbol(accountCurrency + quoteCurrency + over)
            if (symbolInfo1 != null) {
                position2 = true
                needUsdConversion = false
            } else {  //通过USD进行两次换算
                // The USD lookups use bare names without the suffix; USD+quote divides the value,
                // quote+USD multiplies it.
                symbolInfo1 = SymbolManager.getSymbol("USD$quoteCurrency")
                if (symbolInfo1 != null) {
                    position1 = false
                } else {
                    symbolInfo1 = SymbolManager.getSymbol("${quoteCurrency}USD")
                    position1 = true
                }
                // The second leg turns the USD amount into the account currency: USD+account
                // multiplies.
                symbolInfo2 = SymbolManager.getSymbol("USD$accountCurrency")
                if (symbolInfo2 == null) {
                    symbolInfo2 = SymbolManager.getSymbol("${accountCurrency}USD")
                    // When only account+USD exists, position2 becomes false and the USD amount is
                    // divided by that pair's price.
                    position2 = symbolInfo2 == null
                } else {
                    position2 = true
                }
            }
        }

        // An empty string means no pair could convert the quote currency; callers receive ""
        // rather than a number.
        if (symbolInfo1 == null) {
            return ""
        }

        // Buys take the pair's bid and sells its ask for both legs, since flag is fixed for the
        // whole call.
        val price1 = if (flag == "1") symbolInfo1.bidPrice else symbolInfo1.askPrice
        // Example: quote JPY and account USD, no JPYUSD but USDJPY with bid 150.50, so 50000 /
        // 150.50 gives about 332.23.
        var result = if (position1) {
            DecimalUtils.mul(value, price1).toString()
        } else {
            DecimalUtils.div(value, price1).toString()
        }

        if (needUsdConversion) {
            // The second leg is required on the USD route; without it the result is "".
            if (symbolInfo2 == null) {
                return ""
            }
            val price2 = if (flag == "1") symbolInfo2.bidPrice else symbolInfo2.askPrice
            result = if (position2) {
                DecimalUtils.mul(result, price2).toString()
            } else {
                DecimalUtils.div(result, price2).toString()
            }
        }

        return PriceFormatter.formatPrice(result, 2)
    }


    /**
     * 获取货币对的中间价
     */
    fun getMiddlePrice(info: SymbolInfo): String {
        //取买入和卖出的中间值
        return DecimalUtils.div(
            DecimalUtils.add(
                info.bidPrice,
                info.askPrice
            ).toString(), "2"
        )
    }


    //计算报单利润
    fun calculateOrderProfit(info: OrderInfo, closeVolume: String? = null): String {
        // If the symbol is not in the cache, the stored server profit is returned unchanged, or
        // "0" when it is empty.
        val symbolInfo = SymbolManager.getSymbol(info.symbol)
        if (symbolInfo == null) {
            return info.profit.ifEmpty { "0" }
        }
        val accountCurrency = AccountManager.getAccountCurrency()

        // Same direction rule as calculateProfit, using the order's cmdType.
        val flag: String =
            if (isBuyOrder(info.cmdType)) "1" else "-1"


        val over: String =
            if (info.symbol.contains("."))
                ".${info.symbol.split(".")[1]}"
            else ""

        // A nowPrice that parses to 0 switches to closePrice; a non-numeric nowPrice parses to
        // null, which is not 0f, so it is still used. A non-empty closeVolume replaces the order
        // volume, which lets a partial close be priced.
        val value = DecimalUtils.mul(
            DecimalUtils.mul(
                DecimalUtils.mul(
                    //如果股票有现价就用现价，否则用平仓价
                    DecimalUtils.sub(
                        if (info.nowPrice.toFloatOrNull() == 0f)
                            info.closePrice.toString() else info.nowPrice,
                        info.openPrice
                    ).toString(),
                    if (closeVolume.isNullOrEmpty()) info.volume else closeVolume
                ).toString(),
                symbolInfo.contractSize
            ).toString(),
            flag
        ).toString()

        // From here the conversion is the same pair search and bid/ask choice as calculateProfit.
        val quoteCurrency = getQuoteCurrency(symbolInfo)


        //如果 计价货币 和 账户货币相同 就不需要做转换
        if (quoteCurrency == accountCurrency) {
            return PriceFormatter.formatPrice(
                value, 2
            )
        }

        //position1/position2：换算时乘以(true)还是除以(false)对应货币对的价格
        var position1 = false
        var position2: Boolean
        var needUsdConversion = true
        var symbolInfo2: SymbolInfo? = null
        // The quote+account+suffix pair is tried first, then the reversed pair, then two legs
        // through USD.
        var symbolInfo1: SymbolInfo? = SymbolManager.getSymbol(quoteCurrency + accountCurrency + over)
        if (symbolInfo1 != null) {
            position2 = true
            needUsdConversion = false
            position1 = true
        } else {
            symbolInfo1 = SymbolManager.getSymbol(accountCurrency + quoteCurrency + over)
            if (symbolInfo1 != null) {
                position2 = true
                needUsdConversion = false
            } else {  //通过USD进行两次换算
                symbolInfo1 = SymbolManager.getSymbol("USD$quoteCurrency")
                if (symbolInfo1 != null) {
                    position1 = false
                } else {
                    symbolInfo1 = SymbolManager.getSymbol("${quoteCurrency}USD")
                    position1 = true
                }
                symbolInfo2 = SymbolManager.getSymbol("USD$accountCurrency")
                if (symbolInfo2 == null) {
                    symbolInfo2 = SymbolManager.getSymbol("${accountCurrency}USD")
                    position2 = symbolInfo2 == null
                } else {
                    position2 = true
                }
            }
        }

        // No usable first-leg pair gives "" instead of an unconverted amount.
        if (symbolInfo1 == null) {
            return ""
        }

        // Bid for buy orders, ask for the others, as in calculateProfit.
        val price1 = if (flag == "1") symbolInfo1.bidPrice else symbolInfo1.askPrice
        var result = if (position1) {
            DecimalUtils.mul(value, price1).toString()
        } else {
            DecimalUtils.div(value, price1).toString()
        }

        // The USD route needs the second pair; a missing one gives "".
        if (needUsdConversion) {
            if (symbolInfo2 == null) {
                return ""
            }
            val price2 = if (flag == "1") symbolInfo2.bidPrice else symbolInfo2.askPrice
            result = if (position2) {
                DecimalUtils.mul(result, price2).toString()
            } else {
                DecimalUtils.div(result, price2).toString()
            }
        }

        return PriceFormatter.formatPrice(result, 2)
    }


    //计算 相匹配的货币对值
    fun getConversionRate(info: SymbolInfo, checkMarginCurrencyNullRefCount: Boolean): String {
        // true converts from the symbol's margin currency, used for margin; false converts from
        // getQuoteCurrency's result.
        val baseCurrency =
            (if (checkMarginCurrencyNullRefCount) getMarginCurrency(
                info
            ) else getQuoteCurrency(info))

        val accountCurrency = AccountManager.getAccountCurrency()

        // Matching currencies short-circuit to "1", so no symbol lookups are made.
        if (baseCurrency == accountCurrency) {
            return "1"
        }


        val over: String =
            if (info.symbol.contains("."))
                ".${info.symbol.split(".")[1]}"
            else ""

        val symbolCN1: String
        val symbolCN2: String
        val symbolNU1: String
        val symbolNU2: String
        val symbolUN1: String
        val symbolUN2: String

        // The model name is compared case-insensitively; only FOREX symbols carry the suffix on
        // all six candidate names, other models use bare currency pairs.
        if (info.marginModel.equals("FOREX", true)) {
            symbolCN1 = "$baseCurrency$accountCurrency$over"
            symbolCN2 = "$accountCurrency$baseCurrency$over"
            symbolNU1 = "${baseCurrency}USD$over"
            symbolNU2 = "USD$baseCurrency$over"
            symbolUN1 = "USD$accountCurrency$over"
            symbolUN2 = "${accountCurrency}USD$over"
        } else {
            symbolCN1 = "$baseCurrency$accountCurrency"
            symbolCN2 = "$accountCurrency$baseCurrency"
            symbolNU1 = "${baseCurrency}USD"
            symbolNU2 = "USD$baseCurrency"
            symbolUN1 = "USD$accountCurrency"
            symbolUN2 = "${accountCurrency}USD"
        }

        // All six symbols are looked up before any is chosen, so every call makes six cache
        // queries.
        val symbolInfoCN1 = SymbolManager.getSymbol(symbolCN1)
        val symbolInfoCN2 = SymbolManager.getSymbol(symbolCN2)
        val symbolInfoNU1 = SymbolManager.getSymbol(symbolNU1)
        val symbolInfoNU2 = SymbolManager.getSymbol(symbolNU2)
        val symbolInfoUN1 = SymbolManager.getSymbol(symbolUN1)
        val symbolInfoUN2 = SymbolManager.getSymbol(symbolUN2)

        //计算 相匹配的货币对值
        var conversionRate = ""
        // Candidates are tried in a fixed order and the first match wins; every branch uses mid
        // prices, never bid or ask alone.
        if (symbolInfoCN1 != null) {
            conversionRate = getMiddlePrice(symbolInfoCN1)
        } else if (symbolInfoCN2 != null) {
            // A reversed direct pair gives the reciprocal of its mid price.
            conversionRate = DecimalUtils.div("1", getMiddlePrice(symbolInfoCN2)).toString()
        } else if (symbolInfoNU1 != null && symbolInfoUN1 != null) {
            // base-USD times USD-account gives base-account directly.
            conversionRate = DecimalUtils.mul(
                getMiddlePrice(symbolInfoNU1),
                getMiddlePrice(symbolInfoUN1)
            ).toString()
        } else if (symbolInfoNU1 != null && symbolInfoUN2 != null) {
            // base-USD divided by account-USD yields base-account.
            conversionRate = DecimalUtils.div(
                getMiddlePrice(symbolInfoNU1),
                getMiddlePrice(symbolInfoUN2)
            ).toString()
        } else if (symbolInfoNU2 != null && symbolInfoUN2 != null) {
            // USD-base and account-USD are multiplied and inverted.
            conversionRate = DecimalUtils.div(
                "1",
                DecimalUtils.mul(
                    getMiddlePrice(symbolInfoNU2),
                    getMiddlePrice(symbolInfoUN2)
                ).toString()
            ).toString()
        } else if (symbolInfoNU2 != null && symbolInfoUN1 != null) {
            // This equals USD-account divided by USD-base; for example base CHF and account JPY
            // with USDCHF mid 0.90 and USDJPY mid 150 give 1 / (0.90 / 150), about 166.67.
            conversionRate = DecimalUtils.div(
                "1",
                DecimalUtils.div(
                    getMiddlePrice(symbolInfoNU2),
                    getMiddlePrice(symbolInfoUN1)
                ).toString()
            ).toString()
        }

        // An empty string is returned when no candidate pair exists; callers pass it on to their
        // next DecimalUtils step as it is.
        return conversionRate
    }

    //==============================================================================================
    ///<================================= 盈亏计算 结束 ===============================================>
    //==============================================================================================

    //==============================================================================================
    ///<==================================== 保证金计算 ===============================================>
    //==============================================================================================

    //计算 所需保证金
    fun calculateMargin(count: String, price: String, info: SymbolInfo): String {
        // percent is the reciprocal of marginPercent; for example marginPercent "1" gives 1 and
        // "2" gives 0.5.
        val percent = DecimalUtils.div("1", info.marginPercent)

        // Model names match case-insensitively and the first matching branch is used; every branch
        // ends by converting from the margin currency.
        val margin: String = when {
            info.marginModel.equals("FOREX", true) -> {

                // FOREX ignores price: count 0.1 and contractSize 100000 make 10000, leverage 100
                // gives 100, and an EURUSD mid of 1.10 gives 110.
                DecimalUtils.mul(
                    DecimalUtils.div(
                        DecimalUtils.mul(
                            DecimalUtils.mul(
                                count,
                                info.contractSize
                            ).toString(),
                            percent
                        ).toString(),
                        AccountManager.getLeverage()
                    ),
                    getConversionRate(info, true)
                ).toString()
            }

            info.marginModel.equals("FUTURES", true) || info.marginModel.equals("CFD", true) -> {
                // A positive marginInit is taken as a fixed margin per lot, so neither price nor
                // contract size is used; otherwise the notional value count times contractSize
                // times price is used.
                if (DecimalUtils.toDecimal(info.marginInit) > BigDecimal.ZERO)
                    DecimalUtils.mul(
                        DecimalUtils.mul(
                            DecimalUtils.mul(
                                count,
                                info.marginInit
                            ).toString(),
                            percent
                        ).toString(),
                        getConversionRate(info, true)
                    ).toString()
                else
                    DecimalUtils.mul(
                        DecimalUtils.mul(
                            DecimalUtils.mul(
                                DecimalUtils.mul(
                                    count,
                                    info.contractSize
                                ).toString(),
                                price
                            ).toString(),
                            percent
                        ).toString(),
                        getConversionRate(info, true)
                    ).toString()
            }

            info.marginModel.equals("CFD", true) -> {
                DecimalUtils.mul(
                    DecimalUtils.mul(
                        DecimalUtils.mul(
                            DecimalUtils.mul(
                                count,
                                info.contractSize
                            ).toString(),
                            price
                        ).toString(),
                        percent
                    ).toString(),
                    getConversionRate(info, true)
                ).toString()
            }

            // Notional is counted in ticks: count 1, contractSize 1, price 4000, tickSize 0.25 and
            // tickValue 12.5 give 16000 ticks, then 200000 before percent and conversion.
            info.marginModel.equals("CFDINDEX", true) -> {
                DecimalUtils.mul(
                    DecimalUtils.div(
                        DecimalUtils.mul(
                            DecimalUtils.mul(count, info.contractSize).toString(),
                            price
                        ).toString()
                        , info.tickSize
                    ), info.tickValue
                ).let {
                    DecimalUtils.mul(
                        it.toString(), percent
                    ).toString()
                }.let {
                    DecimalUtils.mul(
                        it,
                        getConversionRate(info, true)
                    ).toString()
                }
            }

            // Like the default notional formula but divided by the account leverage, with
            // conversion applied last.
            info.marginModel.equals("CFD-LEVERAGE", true) -> {
                DecimalUtils.div(
                    DecimalUtils.mul(
                        DecimalUtils.mul(
                            DecimalUtils.mul(
                                count,
                                info.contractSize
                            ).toString(),
                            price
                        ).toString(),
                        percent
                    ).toString(),
                    AccountManager.getLeverage()
                ).let {
                    DecimalUtils.mul(
                        it,
                        getConversionRate(info, true)
                    ).toString()
                }


            }

            else -> {
                // Any other model uses count times contractSize times price times percent, then
                // the conversion rate.
                DecimalUtils.mul(
                    DecimalUtils.mul(
                        DecimalUtils.mul(
                            count,
                            info.contractSize
                        ).toString(),
                        price
                    ).toString(),
                    percent
                ).toString().let {

                    DecimalUtils.mul(
                        it,
                        getConversionRate(info, true)
                    ).toString()
                }

            }
        }


        return margin
    }


    //==============================================================================================
    ///<================================= 保证金计算 结束 ===============================================>
    //==============================================================================================

    //==============================================================================================
    ///<===================================== 价差计算 ===============================================>
    //==============================================================================================

    fun calculateTargetPrice(
        info: SymbolInfo,
        type: Int,
        volume: String,
        profit: String,
        openPrice: String
    ): String {
        // The rate converts from the quote currency, the currency in which a price difference
        // earns profit.
        val conversionRate = getConversionRate(info, false)

        val direction = isBuyOrder(type)

        // Undoes the profit formula: profit 100, rate 1, volume 1 and contractSize 100000 give a
        // price move of 0.001.
        val tickProfit = DecimalUtils.div(
            DecimalUtils.div(
                DecimalUtils.div(
                    profit,
                    conversionRate
                ).toString(),
                volume
            ).toString(),
            info.contractSize
        ).toString()


        // Buys add the move and sells subtract it, at info.digits; open 1.10000 gives 1.10100 for
        // a buy and 1.09900 for a sell.
        val targetPrice =
            if (direction) {
                DecimalUtils.add(
                    tickProfit,
                    openPrice,
                    info.digits
                )
            } else {
                DecimalUtils.sub(
                    openPrice,
                    tickProfit,
                    info.digits
                )
            }

        return targetPrice

    }



    //==============================================================================================
    ///<==================================== 价差计算 结束 ==============================================>
    //==============================================================================================

    /**
     * 按半点差处理买入价
     * askPrice = askPrice + spread/2
     */
    fun subtractHalfPipsFromAsk(
        spread: String,
        digits: Int,
        askPrice: String
    ): String {
        // A non-numeric spread or an ask that compares equal to zero returns the ask just rounded
        // to digits, with an empty ask treated as "0".
        return if (!DecimalUtils.isNumerical(spread) || DecimalUtils.toDecimal(askPrice).compareTo(BigDecimal.ZERO) == 0) {
            DecimalUtils.round(askPrice.ifEmpty { "0" }, digits)
        } else {
            val step = 10.0.pow(-digits).toString()
            // spread must be a whole number of points here, because String.toInt throws
            // NumberFormatException on text such as "5.5".
            val spreadInt = spread.toInt()
            // The remainder is added to the halved spread, so the ask takes the larger half:
            // spread 5 and digits 5 give 2 + 1 = 3 points, and ask 1.10000 becomes 1.10003.
            val num2 = DecimalUtils.rem(spread, "2", digits)
            val num3 = spreadInt.div(2).toString()
            val num4 = DecimalUtils.add(num3, num2).toString()
            val num5 = DecimalUtils.mul(num4, step).toString()
            val value = DecimalUtils.add(askPrice, num5)
            // A negative result is clamped to zero rounded to digits.
            if (value >= BigDecimal.ZERO) {
                value.toPlainString()
            } else {
                DecimalUtils.round("0", digits)
            }
        }
    }

    fun subtractHalfPipsFromBid(spread: String, digits: Int, bidPrice: String): String {
        // This check uses equals, which for BigDecimal also compares scale, where
        // subtractHalfPipsFromAsk uses compareTo; either way the skip branch only rounds the bid.
        return if (!DecimalUtils.isNumerical(spread) || DecimalUtils.toDecimal(bidPrice) == BigDecimal.ZERO) {
            DecimalUtils.round(bidPrice.ifEmpty { "0" }, digits)
        } else {
            val step = 10.0.pow(-digits).toString()
            val spreadInt = spread.toInt()
            // Integer division takes the smaller half: spread 5 and digits 5 subtract 2 points, so
            // bid 1.09995 becomes 1.09993 and both sides together move by the full 5.
            val num = DecimalUtils.mul(spreadInt.div(2).toString(), step).toString()

            val value = DecimalUtils.sub(bidPrice, num)
            // Prices below zero are clamped to zero at digits.
            if (value >= BigDecimal.ZERO) {
                value.toPlainString()
            } else {
                DecimalUtils.round("0", digits)
            }
        }
    }

    //==============================================================================================
    //<====================================== 辅助函数 ===============================================>
    //==============================================================================================

    //==============================================================================================
    //<================================== 辅助函数 - 货币部分 ===========================================>
    //==============================================================================================

    private fun getMarginCurrency(info: SymbolInfo): String {
        return info.marginCurrency
    }

    /**
     * When the account uses margin currency, FOREX symbols take characters 3 to 6 of the symbol
     * name, for example "EURUSD" gives "USD"; that substring throws if the name is shorter than 6.
     * Other models use marginCurrency, and without that setting profitCurrency is returned.
     */
    private fun getQuoteCurrency(info: SymbolInfo): String {
        val quoteCurrency = if (AccountManager.isUseMarginCurrency()) {
            if (info.stopLossModel.equals("FOREX", true)) {
                info.symbol.substring(3, 6)
            } else {
                info.marginCurrency
            }
        } else {
            info.profitCurrency
        }
        return quoteCurrency.toString()
    }


    //==============================================================================================
    //<================================ 辅助函数 - 货币部分 结束 =========================================>
    //==============================================================================================

    //==============================================================================================
    //<================================== 辅助函数 - 分割线1 =============================================>
    //==============================================================================================

    fun calculatePercentChange(bid: String, open: String):String {
        val change = DecimalUtils.sub(bid, open).toString()
        val percentChange = DecimalUtils.div(change, open)
        // The change is (bid - open) / open * 100 at 2 decimals, trailing zeros removed. Example:
        // bid 1.1110, open 1.1000 gives 1.
        return DecimalUtils.multiplyToString(percentChange, "100", 2, true)
    }

    //==============================================================================================
    //<================================= 辅助函数 - 分割线1 结束 ==========================================>
    //==============================================================================================

    //==============================================================================================
    //<================================== 辅助函数 - 分割线2 =============================================>
    //==============================================================================================
    fun calculateSpread(ask: String, bid: String, digits: Int): String {
        // (ask - bid) * 10^digits，按报价精度取整后的点差
        return (DecimalUtils.mulRound(DecimalUtils.sub(DecimalUtils.round(ask,digits), DecimalUtils.round(bid, digits)).toString(),
            10.0.pow(digits.toDouble()).toString(), 0)
            .toString())
    }

    //==============================================================================================
    //<============================= 辅助函数 - 分割线2 结束 ===========================================>
    //==============================================================================================

    //==============================================================================================
    //<===================================== 辅助函数 - 止盈 =========================================>
    //==============================================================================================

//<==================================== 下单止盈止损计算 ===============================================>
    fun calculateTakeProfit(type: Int, value: String?, stopLimit: String, digits: Int): String {
        // Take profit sits on the favourable side: buy types move the price up by stopLimit points
        // and sell types move it down. An unknown type returns "0".
        return when {
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> {
                addOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> {
                addOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> {
                addOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                addOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            else -> "0"
        }
    }

    fun calculateStopLoss(type: Int, value: String?, stopLimit: String, digits: Int): String {
        // Mirrors calculateTakeProfit: buy types move the price down by stopLimit points and sell
        // types move it up, and an unknown type returns "0".
        return when {
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> {
                addOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> {
                addOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> {
                addOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                subtractOffset(value, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                addOffset(value, stopLimit, digits)
            }
            else -> "0"
        }
    }

  /**
   * Counterpart of addStopLevelUnchecked: no empty check, and plain mul before the subtraction is
   * rounded to digits.
   */
  fun subtractStopLevelUnchecked(price: String?, stopLevel: String, digits: Int): String {
        return DecimalUtils.sub(
            price,
            DecimalUtils.mul(stopLevel, (10.0.pow(-digits)).toString()).toString(), digits
        )
    }



    //计算限制报单和止损报单与当前价格的距离值
    fun subtractOffset(price: String?, price1: String, digits: Int): String {
        // Subtracts price1 points from price; price 1.10000, price1 20 and digits 5 give 1.09980.
        return DecimalUtils.sub(
            price,
            DecimalUtils.mul(price1, (10.0.pow(-digits)).toString()).toString(), digits
        )
    }

//<================================== 下单止盈止损计算 - 结束 ===============================================>


//<================================== 下单价格计算 ================================================>

    //计算限制报单和止损报单与当前价格的距离值
    fun calculatePendingPrice(type: Int, value: String?, stopLimit: String, digits: Int): String {
        // A null value becomes "", which subtractStopLevel and addStopLevel turn into "0".
        val price = value.orEmpty()
        // Limit orders sit on the better side of the price (BUY_LIMIT below, SELL_LIMIT above),
        // stop and stop-limit orders on the other side. Any other type, market orders included,
        // takes the subtract branch; for example BUY_LIMIT at 1.10000 with 30 points and digits 5
        // gives 1.09970.
        return when {
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> {
                subtractStopLevel(price, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> {
                addStopLevel(price, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> {
                addStopLevel(price, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> {
                subtractStopLevel(price, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                addStopLevel(price, stopLimit, digits)
            }
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                subtractStopLevel(price, stopLimit, digits)
            }
            else -> subtractStopLevel(price, stopLimit, digits)
        }
    }

    /**
     * BigDecimal.toString switches to exponent form from 7 digits on, so digits 7 gives "1E-7"
     * rather than "0.0000001".
     */
    fun getStepSizeString(digits: Int): String {
        return getStepSize2(digits).toString()
    }

    /**
     * Exactly four types count as buys; every other value, unknown ones included, is treated as a
     * sell wherever this decides direction.
     */
    fun isBuyOrder(type: Int): Boolean {
        return (type == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) ||
                (type == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type) ||
                (type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type) ||
                (type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type)
    }

    /**
     * Only BUY and SELL count as market orders; all limit, stop and stop-limit types return false.
     */
    fun isMarketOrder(type: Int): Boolean {
        return type == CreateOrderCheckUtils.OrderTypeEnum.BUY.type ||
                type == CreateOrderCheckUtils.OrderTypeEnum.SELL.type
    }




}
