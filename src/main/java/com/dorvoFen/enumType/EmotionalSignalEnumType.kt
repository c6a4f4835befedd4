/*
 * Maps each emotional signal to its lowercase hyphenated string value.
 */
package com.dorvoFen.enumType

//情绪信号
enum class EmotionalSignalEnumType(val value: String) {
    NO_DATA("no-data"), BEARISH("bearish"), BULLISH("bullish"), NEUTRAL("neutral");
}
