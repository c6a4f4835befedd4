package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.valmero.m_2
import com.belrovio.base.ext.putValue
import app.coroutine.d_2

class ArgumentDelegate : d_2 {
    override fun a(thisRef: Any?, property: m_2): Any? =
        readArgument(thisRef as Fragment, property)
    override fun b(thisRef: Any?, property: m_2, value: Any) {
        writeArgument(thisRef as Fragment, property, value)

    }


    /**
     * Throws IllegalStateException when arguments are absent or hold no value under the property's
     * name.
     */
    fun readArgument(thisRef: Fragment, property: m_2): Any = checkNotNull(thisRef.arguments?.get(property.name)) {
        "Property ${property.name} could not be read"
    }

   fun writeArgument(thisRef: Fragment, property: m_2, value: Any) {
        // The first write creates and attaches a Bundle, so later reads find it.
        val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        args.putValue(property.name, value)
    }
}
