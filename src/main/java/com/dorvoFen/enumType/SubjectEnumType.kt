/*
 * Maps each subject level to its lowercase string value.
 */
package com.dorvoFen.enumType

//订阅主体
enum class SubjectEnumType(val value:String) {
    NO_DATA("no-data"), LOW("low"),   HIGH("high");
}
