/*
 * Decides whether the JVM members behind a callable descriptor are accessible. Each branch gathers
 * the field, getter, setter, method or constructor that fits that descriptor kind and requires
 * each one found to be accessible. A member that is absent (null) passes because of the != false
 * test, and unknown descriptor kinds throw.
 */
package app.reflect

import app.valmero.CallableDescriptor
import app.valmero.FunctionDescriptor
import app.valmero.PropertyDescriptor
import app.valmero.ValueDescriptor
import java.lang.reflect.AccessibleObject
import kotlin.reflect.jvm.internal.v_2

internal val CallableDescriptor.isAccessibleCallable: Boolean
    get() = when (this) {
        is PropertyDescriptor -> {
            getJavaField()?.isAccessible != false &&
                    getJavaGetter()?.isAccessible != false && getJavaSetter()?.isAccessible != false
        }
        is ValueDescriptor -> {
            getJavaField()?.isAccessible != false &&
                    getJavaGetter()?.isAccessible != false
        }
        is ValueDescriptor.GetterDescriptor -> {
            // Accessors also check their owning property's backing field, not only their own
            // method.
            property.getJavaField()?.isAccessible != false &&
                    getJavaMethod()?.isAccessible != false
        }
        is PropertyDescriptor.PropertySetter -> {
            property.getJavaField()?.isAccessible != false &&
                    getJavaMethod()?.isAccessible != false
        }
        is FunctionDescriptor -> {
            // The object from v_2.b(this)?.p()?.b() passes whenever it is not an AccessibleObject,
            // and that includes null.
            getJavaMethod()?.isAccessible != false && v_2.b(this)?.p()?.b().let { it !is AccessibleObject || it.isAccessible } &&
                    getJavaConstructor()?.isAccessible != false
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${javaClass})")
    }
