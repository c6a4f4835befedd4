package reflect.support

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.e_2

/**
 * Kind is always DECLARATION, the name comes from overriddenProperty, and whether a setter was
 * given is passed to the base as a flag.
 */
class SyntheticPropertyDescriptor(
    ownerDescriptor: d_2,
    val getterMethod: q0_2,
    val setterMethod: q0_2?,
    val overriddenProperty: m0_2
) : SyntheticPropertyBase(ownerDescriptor,
    e_2.O.b(),
    getterMethod.p(),
    getterMethod.getVisibility(),
    setterMethod != null,
    overriddenProperty.getName(), getterMethod.h(),
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false, null
)
