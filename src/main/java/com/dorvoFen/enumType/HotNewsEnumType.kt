/*
 * Maps each news heat level to its lowercase hyphenated string.
 */
package com.dorvoFen.enumType

//新闻热度
enum class HotNewsEnumType(val value: String) {
    NO_NEWS("no-news"), BELOW_AVERAGE("below-average"), AVERAGE("average"), ABOVE_AVERAGE("above-average"), BUZZING("buzzing");
}
