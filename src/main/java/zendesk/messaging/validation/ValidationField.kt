/*
 * Models form fields of several kinds, each turning a raw value into a FieldData and passing it to
 * one call on the rules object, whose String result validate returns. The sealed base fixes each
 * subtype's FieldType, and that type's name goes into FieldData.type. Subtypes differ only in the
 * extra data they carry, which is a regex, an options list or nothing, and in which rules call
 * they use.
 */
package zendesk.messaging.validation

import zendesk.messaging.android.internal.validation.c_2
import zendesk.messaging.android.internal.validation.model.FieldType

/**
 * Each subclass fixes type through its constructor call, so a caller cannot choose it.
 */
internal sealed class ValidationField(
    val type: FieldType
) {

    abstract val id: String

    /**
     * The value is passed through unchanged as Any, so no type check happens here.
     */
    abstract fun validate(value: Any, rules: c_2): String

    /**
     * A checkbox sends only id, value and type, with no regex or options, to rules.b.
     */
    data class CheckBox(override val id: String) : ValidationField(FieldType.CHECKBOX) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, type = type.name)
            return rules.b(field)
        }
    }

    /**
     * Date, Decimal, Number and Regex build the same FieldData with a possibly null regex and all
     * call rules.d, so only the type name tells them apart. As data classes, two fields of the
     * same subtype with equal id and regex compare equal.
     */
    data class Date(override val id: String, val regex: String?) : ValidationField(FieldType.DATE) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, regex = regex, type = type.name)
            return rules.d(field)
        }
    }

    data class Decimal(override val id: String, val regex: String?) : ValidationField(FieldType.DECIMAL) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, regex = regex, type = type.name)
            return rules.d(field)
        }
    }

    /**
     * MultiSelect and Tagger both carry an options list instead of a regex, but they use different
     * rules calls, c and e.
     */
    data class MultiSelect(override val id: String, val options: List<String>?) : ValidationField(FieldType.MULTI_SELECT) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, options = options, type = type.name)
            return rules.c(field)
        }
    }

    data class Number(override val id: String, val regex: String?) : ValidationField(FieldType.NUMBER) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, regex = regex, type = type.name)
            return rules.d(field)
        }
    }

    data class Regex(override val id: String, val regex: String?) : ValidationField(FieldType.REGEXP) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, regex = regex, type = type.name)
            return rules.d(field)
        }
    }

    data class Tagger(override val id: String, val options: List<String>?) : ValidationField(FieldType.DROP_DOWN) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, options = options, type = type.name)
            return rules.e(field)
        }
    }

    /**
     * Text and TextArea both send only id, value and type to rules.f, so the MULTI_LINE type name
     * is the only difference between them.
     */
    data class Text(override val id: String) : ValidationField(FieldType.TEXT) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, type = type.name)
            return rules.f(field)
        }
    }

    data class TextArea(override val id: String) : ValidationField(FieldType.MULTI_LINE) {
        override fun validate(value: Any, rules: c_2): String {
            val field = FieldData(id = id, value = value, type = type.name)
            return rules.f(field)
        }
    }
}
