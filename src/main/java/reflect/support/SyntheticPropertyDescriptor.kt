/*
 * Builds a Java property descriptor from a getter and an optional setter. Modality, visibility and
 * source come from the getter, and the name comes from overriddenProperty. Annotations are empty
 * and the kind is DECLARATION. The property is mutable exactly when setterMethod is non-null.
 */
package reflect.support

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

class SyntheticPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    val getterMethod: FunctionDescriptor,
    val setterMethod: FunctionDescriptor?,
    val overriddenProperty: PropertyDescriptor
) : JavaPropertyDescriptor(ownerDescriptor,
    AnnotationsImpl(emptyList()),
    getterMethod.modality,
    getterMethod.getVisibility(),
    setterMethod != null,
    overriddenProperty.getName(), getterMethod.source,
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false, null
)
