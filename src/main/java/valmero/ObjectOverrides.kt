package valmero

import valmero.g_2
import valmero.j_2
import valmero.q_2
import valmero.r_2

object ObjectOverrides {

    private fun hasObjectParameter(functionDescriptor: r_2): Boolean {
        // Only the first parameter is checked; with no parameters this gives null and so false.
        val parameterType = functionDescriptor.g().getOrNull(0)?.type
        val classifier = (parameterType as? j_2)?.classifier as? g_2
        return classifier?.e()?.b() == "java.lang.Object"
    }

    // Matches the signatures of equals(Object), hashCode() and toString()
    private fun isObjectMethod(functionDescriptor: r_2): Boolean {
        return when (functionDescriptor.name.d()) {
            "equals" -> hasObjectParameter(functionDescriptor)
            "hashCode", "toString" -> functionDescriptor.g().isEmpty()
            else -> false
        }
    }

    /**
     * True only when the O().J() check passes and the member is equals with an Object first
     * parameter, or hashCode or toString with no parameters.
     */
    @JvmStatic
    fun isObjectOverride(descriptor: q_2): Boolean {
        return descriptor.O().J()
                && descriptor is r_2
                && isObjectMethod(descriptor)
    }
}
