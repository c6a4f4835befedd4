/*
 * Maps each emotion score grade to its lowercase hyphenated string value.
 */
package com.dorvoFen.enumType

//情绪得分
enum class EmotionScoreEnumType(val value:String) {
    NO_DATA("no-data"),VERY_NEGATIVE("very-negative"),NEGATIVE("negative"),NEUTRAL("neutral"), POSITIVE("positive"),  VERY_POSITIVE("very-positive");
}
