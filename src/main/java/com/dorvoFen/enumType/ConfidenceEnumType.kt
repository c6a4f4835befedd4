/*
 * Maps each confidence level to its lowercase hyphenated string.
 */
package com.dorvoFen.enumType

//信心指数
enum class ConfidenceEnumType(val value:String) {
    NO_NEWS("no-news"), LOW("low"),  HIGH("high"),AVERAGE("average");
}
