/*
 * Gathers functions that each hand back a b_2 for one kind of value. The primitive, unsigned,
 * primitive-array, string, unit, duration and nothing ones only read a member of another class.
 * arraySerializer and the collection, pair, triple and map-entry ones build a new object around
 * the b_2 values passed in.
 */
package app.serializers

import app.valmero.KClassDescriptor

import kotlin.Unit

import kf.a_2

import kotlinx.serialization.b_2
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.a0_2
import kotlinx.serialization.internal.a2
import kotlinx.serialization.internal.b2_2
import kotlinx.serialization.internal.c2_2
import kotlinx.serialization.internal.f0_2
import kotlinx.serialization.internal.f_2
import kotlinx.serialization.internal.g0_2
import kotlinx.serialization.internal.i1_2
import kotlinx.serialization.internal.i_2
import kotlinx.serialization.internal.k0_2
import kotlinx.serialization.internal.k_2
import kotlinx.serialization.internal.l_2
import kotlinx.serialization.internal.m0_2
import kotlinx.serialization.internal.m1_2
import kotlinx.serialization.internal.n1_2
import kotlinx.serialization.internal.o1_2
import kotlinx.serialization.internal.p0_2
import kotlinx.serialization.internal.p_2
import kotlinx.serialization.internal.q0_2
import kotlinx.serialization.internal.r1_2
import kotlinx.serialization.internal.s1_2
import kotlinx.serialization.internal.u1_2
import kotlinx.serialization.internal.u_2
import kotlinx.serialization.internal.v1_2
import kotlinx.serialization.internal.v_2
import kotlinx.serialization.internal.w0_2
import kotlinx.serialization.internal.x0_2
import kotlinx.serialization.internal.x1_2
import kotlinx.serialization.internal.y1_2
import kotlinx.serialization.internal.z_2

import nd.m_2
import nd.o_2
import nd.q_2
import nd.t_2

/**
 * Declared on Boolean.Companion, so callers write Boolean.booleanSerializer(); the Double through
 * Char functions below follow the same pattern.
 */
fun Boolean.Companion.booleanSerializer(): b_2 =
    i_2.a

fun Double.Companion.doubleSerializer(): b_2 =
    u_2.a

fun Float.Companion.floatSerializer(): b_2 =
    a0_2.a

fun Byte.Companion.byteSerializer(): b_2 =
    l_2.a

fun Short.Companion.shortSerializer(): b_2 =
    n1_2.a

fun Int.Companion.intSerializer(): b_2 =
    g0_2.a

fun Long.Companion.longSerializer(): b_2 =
    q0_2.a

fun Char.Companion.charSerializer(): b_2 =
    p_2.a

/**
 * Its receiver is the nested a_2 of m_2 rather than a Kotlin companion; the next three functions
 * work the same way.
 */
fun m_2.a_2.uByteSerializer(): b_2 =
    s1_2.a

fun o_2.a_2.uShortSerializer(): b_2 =
    v1_2.a

fun q_2.a_2.uIntSerializer(): b_2 =
    y1_2.a

fun t_2.a_2.uLongSerializer(): b_2 =
    b2_2.a

/**
 * Takes no receiver; like every primitive-array function here, it reads member c.
 */
fun ushortArraySerializer(): b_2 =
    r1_2.c

fun uintArraySerializer(): b_2 =
    u1_2.c

fun ulongArraySerializer(): b_2 =
    x1_2.c

fun ubyteArraySerializer(): b_2 =
    a2.c

/**
 * An extension on the Unit object itself, so it is called as Unit.unitSerializer(); it reads
 * member b.
 */
fun Unit.unitSerializer(): b_2 =
    c2_2.b

fun String.Companion.stringSerializer(): b_2 =
    o1_2.a

fun booleanArraySerializer(): b_2 =
    kotlinx.serialization.internal.t_2.c

fun intArraySerializer(): b_2 =
    p0_2.c

fun byteArraySerializer(): b_2 =
    z_2.c

fun doubleArraySerializer(): b_2 =
    k_2.c

fun floatArraySerializer(): b_2 =
    kotlinx.serialization.internal.h_2.c

fun charArraySerializer(): b_2 =
    kotlinx.serialization.internal.o_2.c

fun longArraySerializer(): b_2 =
    m1_2.c

fun a_2.a_3.durationSerializer(): b_2 =
    v_2.a

/**
 * Returns this serializer when its descriptor's `b()` flag is set, otherwise wraps it in [x0_2].
 */
fun b_2.nullableSerializer(): b_2 {
    return if (descriptor.b()) this else x0_2(this)
}

/**
 * Builds a new i1_2 on each call from the class descriptor and element value.
 */
fun arraySerializer(kClass: KClassDescriptor, elementSerializer: b_2): b_2 {
    return i1_2(kClass, elementSerializer)
}

fun shortArraySerializer(): b_2 {
    return f0_2.c
}

fun nothingSerializer(): b_2 {
    return w0_2.a
}

/**
 * Each call wraps its argument in a fresh instance; nothing is cached or checked here.
 */
fun listSerializer(elementSerializer: b_2): b_2 {
    return f_2(elementSerializer)
}

fun setSerializer(elementSerializer: b_2): b_2 {
    return m0_2(elementSerializer)
}

fun mapSerializer(
    keySerializer: b_2,
    valueSerializer: b_2
): b_2 {
    return k0_2(keySerializer, valueSerializer)
}

fun pairSerializer(
    keySerializer: b_2,
    valueSerializer: b_2
): b_2 {
    // keySerializer becomes the first component and valueSerializer the second.
    return PairSerializer(keySerializer, valueSerializer)
}

fun tripleSerializer(
    aSerializer: b_2,
    bSerializer: b_2,
    cSerializer: b_2
): b_2 {
    // Argument order sets the triple's first, second and third components.
    return TripleSerializer(aSerializer, bSerializer, cSerializer)
}

fun mapEntrySerializer(keySerializer: b_2, valueSerializer: b_2): b_2 {
    // Unlike mapSerializer, this covers a single Map.Entry.
    return MapEntrySerializer(keySerializer, valueSerializer)
}
