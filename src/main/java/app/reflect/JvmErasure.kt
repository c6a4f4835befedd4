/*
 * Maps a classifier or type to the Kotlin class used as its JVM erasure. A class maps to itself,
 * and a type parameter maps to the erasure of one of its upper bounds, recursing through
 * erasureOfType.
 */
package app.reflect

import app.valmero.ClassifierDescriptor
import app.valmero.KClassDescriptor
import app.valmero.TypeDescriptor
import app.valmero.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.d_2

internal val ClassifierDescriptor.jvmErasure: KClassDescriptor
    get() = when (this) {
        is KClassDescriptor -> this
        // Prefer the first upper bound that is a real class, not an interface or annotation
        is TypeParameterDescriptor -> upperBounds.let {
            (it.find {
                // Keeps a bound only if its classifier casts to d_2 and its kind is neither
                // interface nor annotation class. With bounds [interface, class] the class wins;
                // with only interfaces the first bound is used; with no bounds at all the result
                // is Any::class.
                val cls = (it as KTypeImpl).c().J0().d() as? d_2
                cls != null && cls.f() != ClassKind.INTERFACE && cls.f() != ClassKind.ANNOTATION_CLASS
            } ?: it.firstOrNull())?.erasureOfType ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * Throws when the type has no classifier.
 */
internal val TypeDescriptor.erasureOfType: KClassDescriptor
    get() = classifier?.jvmErasure ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
