/*
 * Works like the non-null argument delegate, except that a missing key reads as null and writing
 * null deletes the key.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import com.belrovio.base.ext.putValue
import kotlin.properties.ReadWriteProperty

class NullableArgumentDelegate : ReadWriteProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        readNullableArgument(thisRef as Fragment, property)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        writeNullableArgument(thisRef as Fragment, property, value)

    }

    /**
     * Returns null, without throwing, when there are no arguments or the key is absent.
     */
    fun readNullableArgument(thisRef: Fragment, property: KProperty<*>): Any? = thisRef.arguments?.get(property.name)

   fun writeNullableArgument(thisRef: Fragment, property: KProperty<*>, value: Any?) {
        // A Bundle is created and attached here even when the value is null.
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        if (value != null) {
            args.putValue(property.name, value)
        } else {
            // Removing the key makes a later read return null.
            args.remove(property.name)
        }
    }
}
