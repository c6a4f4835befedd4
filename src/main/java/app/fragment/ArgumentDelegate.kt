/*
 * Stores a fragment property in the fragment's arguments Bundle under the property's name. Reading
 * a key that is missing or null throws, and the first write creates the Bundle.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import com.belrovio.base.ext.putValue
import kotlin.properties.ReadWriteProperty

class ArgumentDelegate : ReadWriteProperty<Any?, Any> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any =
        readArgument(thisRef as Fragment, property)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        writeArgument(thisRef as Fragment, property, value)

    }


    /**
     * checkNotNull throws IllegalStateException with this message if there are no arguments or the
     * key is absent.
     */
    fun readArgument(thisRef: Fragment, property: KProperty<*>): Any = checkNotNull(thisRef.arguments?.get(property.name)) {
        "Property ${property.name} could not be read"
    }

   fun writeArgument(thisRef: Fragment, property: KProperty<*>, value: Any) {
        // A new Bundle is attached to the fragment before the write, so later reads can find the
        // value.
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        args.putValue(property.name, value)
    }
}
