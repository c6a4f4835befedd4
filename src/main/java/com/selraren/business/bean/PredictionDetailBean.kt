package com.selraren.business.bean

/**
 * The accuracy of the user's predictions: per symbol, best first (topList), and per day
 * (statisticList).
 */
data class PredictionDetailBean(
    val topList: List<PredictionTopBean>,
    val statisticList: ArrayList<StatisticList>
)
