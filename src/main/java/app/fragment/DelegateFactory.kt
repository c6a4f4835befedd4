package app.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment properties kept in the fragment's arguments under the property's name, so a value set
 * in a factory method survives the fragment being re-created.
 */
object DelegateFactory {
    fun <T> arg(): ReadWriteProperty<Fragment, T> = ArgumentDelegate()

    fun <T> argument(): ReadWriteProperty<Fragment, T> = arg()

    fun <T> create(): ReadWriteProperty<Fragment, T> = arg()

    private class ArgumentDelegate<T> : ReadWriteProperty<Fragment, T> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            thisRef.arguments?.get(property.name) as T

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            args.putAll(bundleOf(property.name to value))
        }
    }
}
