package valmero

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod

object ObjectOverrides {

    private fun hasObjectParameter(functionDescriptor: JavaMethod): Boolean {
        // Exactly one parameter is required; with no parameters or more than one this gives null and so false.
        val parameterType = functionDescriptor.valueParameters.singleOrNull()?.type
        val classifier = (parameterType as? JavaClassifierType)?.classifier as? JavaClass
        return classifier?.fqName?.asString() == "java.lang.Object"
    }

    // Matches the signatures of equals(Object), hashCode() and toString()
    private fun isObjectMethod(functionDescriptor: JavaMethod): Boolean {
        return when (functionDescriptor.name.asString()) {
            "equals" -> hasObjectParameter(functionDescriptor)
            "hashCode", "toString" -> functionDescriptor.valueParameters.isEmpty()
            else -> false
        }
    }

    /**
     * True only when the containing class is an interface and the member is equals with a single Object
     * parameter, or hashCode or toString with no parameters.
     */
    @JvmStatic
    fun isObjectOverride(descriptor: JavaMember): Boolean {
        return descriptor.containingClass.isInterface
                && descriptor is JavaMethod
                && isObjectMethod(descriptor)
    }
}
