package com.selraren.business.utils

import app.util.DecimalMath
import com.selraren.business.bean.SymbolInfo
import java.math.BigDecimal

object CreateOrderCheckUtils {
    /**
     * 检查挂单价格合法性
     * @param nowPrice 当前价格
     * @param limitPendingPrice 买入/卖出限价
     * @param orderType 交易类型 除了市价交易不需要判断 其他都要检查
     */
    fun isPendingPriceValid(nowPrice: String, limitPendingPrice: String, orderType: Int): Boolean {
        // Every branch tests nowPrice minus limitPendingPrice against zero and includes zero, so a
        // pending price equal to nowPrice returns true. BUY, SELL and any unknown type reach the
        // final branch and return false.
        if (orderType == OrderTypeEnum.BUY_LIMIT.type) {
            /* Buy Limit 预埋买入单
              BuyLimit Pending order
                (market_ask > order_open_price)
                市场卖价 > 委托单创建价格
              A buy limit order is placed BELOW the current market price.
                买入限价单放置在当前市场价格的下方。
             */
            //委托单创建时，限价买入价格必须低于当前市场卖出价
            return if (DecimalMath.subtractDecimal(nowPrice, limitPendingPrice)
                    .compareTo(BigDecimal.ZERO) <=0
            )  true else false
        } else if (orderType == OrderTypeEnum.SELL_LIMIT.type) {
            /*Sell Limit 预埋卖出单
            SELL limit order is placed ABOVE market price.(market_ask < order_open_price)
            A sell limit order is placed ABOVE the current market price.
            市场卖价 < 委托单创建价格

             */
            // 委托单创建时，限价卖出价必须高于当前市场卖出价
            return if (DecimalMath.subtractDecimal(nowPrice,limitPendingPrice)
                    .compareTo(BigDecimal.ZERO) >= 0
            )  true else false
        } else if (orderType == OrderTypeEnum.BUY_STOP.type) {
            /* Buy Stop 突破买入单 在此价格买入
              A buy stop order is placed ABOVE the market price. (market_ask < order_open_price)
              A BUY STOP Pending order is placed ABOVE the current market price
              市场卖价 < 委托单创建价格

             */
            // 委托单创建时，限价买入价必须高于当前市场卖出价
            return if (DecimalMath.subtractDecimal(nowPrice,limitPendingPrice)
                    .compareTo(BigDecimal.ZERO) >= 0
            )  true else false
        } else if (orderType == OrderTypeEnum.SELL_STOP.type) {
            /* Sell Stop 突破卖出价 在此价格卖出
              A sell stop order is placed BELOW the market price. (market_ask > order_open_price)
              A sell stop order is placed BELOW the current market price
              市场卖价 > 委托单创建价格

             */
            // 委托单创建时，限价卖出价必须低于当前市场卖出价
            return if (DecimalMath.subtractDecimal(nowPrice,limitPendingPrice)
                    .compareTo(BigDecimal.ZERO) <=0
            )  true else false
        } else if (orderType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
            /* Buy Stop limit 突破买入限价单，当市场价格达到限价时，触发买单 在此价格买入
            （限价买单）
             A buy stop limit order is placed ABOVE the market price. (market_ask < order_open_price)
              买入止损限价单的价格高于市场价格。
             */
            // 委托单创建时，限价买入价必须高于当前市场卖出价
            return if (DecimalMath.subtractDecimal(nowPrice,limitPendingPrice)
                    .compareTo(BigDecimal.ZERO) >= 0
            )  true else false
        } else if (orderType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            /* Sell Stop limit 突破卖出限价单，当市场价格达到限价时，触发卖单 在此价格卖出
            （限价卖单）
             A sell stop loss limit order is placed BELOW the market price. (market_ask > order_open_price)
              卖出止损限价单的价格低于市场价格
             */

            // 委托单创建时，限价卖出价必须低于当前市场卖出价
            return if (DecimalMath.subtractDecimal(nowPrice,limitPendingPrice)
                    .compareTo(BigDecimal.ZERO) <=0
            )  true else false
        } else {
            // 市价单无需检查
            return false
        }
    }

    /**
     * 检查限价止损价合法性
     */
    fun isStopLimitPriceValid(inputPrice: String, limitPrice: String, orderType: Int): Boolean {
        // Equal prices pass both stop-limit branches, since each test includes zero. Only the two
        // stop-limit types can return true.
        if (orderType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            // 限价卖出的时候，限价要比当前价格小
            return if (DecimalMath.subtractDecimal(inputPrice, limitPrice).compareTo(BigDecimal.ZERO) >= 0) {
                true
            } else {
                false
            }
        } else if (orderType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
            // 限价买入的时候， 限价要比当前价格大
            return if (DecimalMath.subtractDecimal(inputPrice, limitPrice).compareTo(BigDecimal.ZERO) <= 0) {
                true
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * The result has as many decimals as stepVolume has digits after the point, with trailing
     * zeros counted. For example, "0.10" gives 2 and "1" gives 0.
     */
    fun getMaxLots(symbolInfo: SymbolInfo): String {
        // 最大手数
        val dotMaxLots = symbolInfo.stepVolume
        var maxLotLeastScale = 0
        // Without this check, split(".")[1] would throw for a whole-number step such as "1".
        if (symbolInfo.stepVolume.contains(".")) {
            maxLotLeastScale =
                dotMaxLots.split(".")[1].length
        }

        // 动态获取倍数
        var realNum6: BigDecimal =
            DecimalMath.findMultipleOf(symbolInfo.maxVolume,symbolInfo.stepVolume).toBigDecimal()
        return DecimalMath.formatDecimal(realNum6.toString(), maxLotLeastScale)
    }

    //获取当前订单类型
    fun orderTypeOf(orderType: Int): OrderTypeEnum {
        val operationOP: OrderTypeEnum
        // Any value outside 0–6, including negatives, maps to SELL_STOP_LIMIT.
        operationOP = when (orderType) {
            0 -> OrderTypeEnum.BUY
            1 -> OrderTypeEnum.SELL
            2 -> OrderTypeEnum.BUY_LIMIT
            3 -> OrderTypeEnum.SELL_LIMIT
            4 -> OrderTypeEnum.BUY_STOP
            5 -> OrderTypeEnum.SELL_STOP
            6 -> OrderTypeEnum.BUY_STOP_LIMIT
            else -> OrderTypeEnum.SELL_STOP_LIMIT
        }
        return operationOP
    }

    fun getLotsLabel(symbolInfo: SymbolInfo): String {
        return getMinValidVolume(symbolInfo) + "-" + getMaxLots(symbolInfo)
    }

    /**
     * 下单数量步长计算
     */
    fun getMinValidVolume(symbolInfo: SymbolInfo): String {
        var tv: String
        val lotStepLength =
            if (symbolInfo.stepVolume.contains(".")) symbolInfo.stepVolume
                .split(".")[1].length else 0
        // A step larger than the minimum makes the step the smallest valid volume. For example,
        // step 0.10 and min 0.01 give 0.10. Equal values fall through to minVolume.
        if (DecimalMath.isGreater(symbolInfo.stepVolume, symbolInfo.minVolume)) {//stepVolume  0.10      minVolume      0.01
            tv = symbolInfo.stepVolume
        } else if (DecimalMath.isGreater(symbolInfo.minVolume,symbolInfo.stepVolume)) {
            // This relies on remainderScaled writing a zero remainder as exactly "0.000" at scale
            // 3. Any other text is treated as a non-zero remainder.
            if (DecimalMath.remainderScaled(
                    symbolInfo.minVolume,
                    symbolInfo.stepVolume,
                    3
                ) == "0.000"
            ) {
                tv = symbolInfo.minVolume
            } else {
                // Rounds minVolume up to the next step multiple. For example, min 0.25 and step
                // 0.10 leave a remainder of 0.05, and 0.25 + (0.10 - 0.05) = 0.30.
                tv = DecimalMath.addDecimal(
                    DecimalMath.subtractDecimal(
                        symbolInfo.stepVolume, DecimalMath.remainderScaled(
                            symbolInfo.minVolume,
                            symbolInfo.stepVolume, lotStepLength
                        )
                    ).toString(),
                    symbolInfo.minVolume
                ).toString()
            }
        } else {
            tv = symbolInfo.minVolume
        }
        return tv
    }

    fun isBuyType(orderType: Int): Boolean {
        return (orderType == OrderTypeEnum.BUY.type || orderType == OrderTypeEnum.BUY_LIMIT.type || orderType == OrderTypeEnum.BUY_STOP.type
                || orderType == OrderTypeEnum.BUY_STOP_LIMIT.type)
    }

    fun isStopLimitType(orderType: Int): Boolean {
        return (orderType == OrderTypeEnum.BUY_STOP_LIMIT.type || orderType == OrderTypeEnum.SELL_STOP_LIMIT.type)
    }

    /**
     * 下单增加步长
     *
     */
    fun increaseLots(lots: String, symbolInfo: SymbolInfo): String {
        // An empty input starts at the smallest valid volume. Otherwise the result never exceeds
        // getMaxLots, and at the cap the same lots come back unchanged.
        val symbolMaxLots = getMaxLots(symbolInfo)
        if (lots.isEmpty()) {
            return getMinValidVolume(symbolInfo)
        } else {
            var tl: String
            if (DecimalMath.isDivisible(lots, symbolInfo.stepVolume)) {
                tl = DecimalMath.addDecimal(lots, symbolInfo.stepVolume).toString()
                if (DecimalMath.subtractDecimal(symbolMaxLots, tl)
                        .compareTo(BigDecimal.ZERO) < 0
                ) {
                    return lots
                }
            } else {
                // An off-step value is rounded up to the next multiple instead of adding a full
                // step. For example, 0.25 with step 0.10 becomes 0.30.
                tl = DecimalMath.addDecimal(
                    lots,
                    DecimalMath.subtractDecimal(
                        symbolInfo.stepVolume,
                        DecimalMath.remainder2(lots, symbolInfo.stepVolume)
                    ).toString()
                ).toString()
                if (DecimalMath.subtractDecimal(symbolMaxLots, tl)
                        .compareTo(BigDecimal.ZERO) < 0
                ) {
                    return lots
                }
            }
            return tl
        }
    }

    /**
     * 下单减少步长
     *
     * @param lots         当前下单手数
     * @param symbolInfo   交易品种信息（最小下单量、步长）
     * @return
     */
    fun decreaseLots(lots: String, symbolInfo: SymbolInfo): String {
        var tl: String
        // A value at or below minVolume resets to getMinValidVolume, which can be higher than
        // minVolume when the minimum is off-step.
        if (!DecimalMath.isGreater(lots, symbolInfo.minVolume)) return getMinValidVolume(
            symbolInfo
        )

        if (DecimalMath.isDivisible(lots, symbolInfo.stepVolume)) {
            // Subtracting one step must not go below minVolume. Otherwise the smallest valid
            // volume is returned.
            if (DecimalMath.subtractDecimal(
                    DecimalMath.subtractDecimal(
                        lots,
                        symbolInfo.stepVolume
                    ).toString(), symbolInfo.minVolume
                )
                    .compareTo(BigDecimal.ZERO) < 0
            )
                return getMinValidVolume(
                    symbolInfo
                )
            tl =
                DecimalMath.subtractDecimal(lots, symbolInfo.stepVolume).toString()
        } else {
            // An off-step value is rounded down to the step multiple. For example, 0.25 with step
            // 0.10 becomes 0.20.
            tl = DecimalMath.subtractDecimal(
                lots,
                DecimalMath.remainder2(lots, symbolInfo.stepVolume)
            ).toString()
            if (DecimalMath.subtractDecimal(tl, symbolInfo.minVolume)
                    .compareTo(BigDecimal.ZERO) < 0
            )
                return getMinValidVolume(
                    symbolInfo
                )
        }
        return tl
    }
    /**
     * Declaration order differs from the type numbers, so ordinal never equals type, for example
     * BUY_STOP_LIMIT has ordinal 3 and type 6. Always match on type.
     */
    enum class OrderTypeEnum(val type: Int) {
        BUY(0),
        SELL(1),
        BUY_LIMIT(2),
        BUY_STOP_LIMIT(6),
        BUY_STOP(4),
        SELL_LIMIT(3),
        SELL_STOP_LIMIT(7),
        SELL_STOP(5);
    }
}
