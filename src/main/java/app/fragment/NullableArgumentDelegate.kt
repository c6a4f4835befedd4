package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.valmero.m_2
import com.belrovio.base.ext.putValue
import app.coroutine.d_2

class NullableArgumentDelegate : d_2 {
    override fun a(thisRef: Any?, property: m_2): Any? =
        readNullableArgument(thisRef as Fragment, property)

    override fun b(thisRef: Any?, property: m_2, value: Any?) {
        writeNullableArgument(thisRef as Fragment, property, value)

    }

    /**
     * Returns null when arguments are absent or the key is missing, and never throws.
     */
    fun readNullableArgument(thisRef: Fragment, property: m_2): Any? = thisRef.arguments?.get(property.name)

   fun writeNullableArgument(thisRef: Fragment, property: m_2, value: Any?) {
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        // Writing null removes the key instead of storing null, so a later read returns null.
        if (value != null) {
            args.putValue(property.name, value)
        } else {
            args.remove(property.name)
        }
    }
}
