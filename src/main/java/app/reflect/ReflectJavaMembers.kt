/*
 * Extensions that reach the java.lang.reflect member or Type behind a descriptor, giving null when
 * a lookup or cast does not fit.
 */
package app.reflect

import app.valmero.FunctionDescriptor
import app.valmero.PropertyDescriptor
import app.valmero.TypeDescriptor
import app.valmero.ValueDescriptor
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.TypesJVMKt
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.v_2

/**
 * Uses the same lookup as getJavaMethod, and the final cast decides which of the two is non-null
 * for a given callable.
 */
fun FunctionDescriptor.getJavaConstructor(): Constructor<*>? = (v_2.b(this) as? KCallableImpl<*>)?.n()?.b() as? Constructor<*>

fun ValueDescriptor.getJavaField(): Field? = (v_2.d(this) as? KPropertyImpl<*>)?.y()

/**
 * Getter and setter lookups delegate to getJavaMethod on the accessor descriptor.
 */
fun ValueDescriptor.getJavaGetter(): Method? = getter.getJavaMethod()

fun FunctionDescriptor.getJavaMethod(): Method? = (v_2.b(this) as? KCallableImpl<*>)?.n()?.b() as? Method

fun PropertyDescriptor.getJavaSetter(): Method? = setter.getJavaMethod()

/**
 * The cast throws ClassCastException for a receiver that is not a KTypeImpl, and a null javaType
 * falls back to TypesJVMKt.f(this).
 */
val TypeDescriptor.javaType: Type
    get() = (this as KTypeImpl).javaType ?: TypesJVMKt.f(this)
