/*
 * Lists the filter modes FilterEditText passes to EnumInputFilter.
 */
package com.belrovio.weight.inputfilters

enum class InputFilterEnum {
    NoEmoticon,
    Number,
    Character,
    NumberChar;
}
