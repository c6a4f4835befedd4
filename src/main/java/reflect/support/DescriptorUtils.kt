/*
 * Helpers over Kotlin reflection's internal descriptors. copyValueParameters rebuilds a callable's
 * value parameters with new types under a new owner. findParentStaticClassScope finds the nearest
 * superclass whose static scope is a LazyJavaStaticClassScope.
 */
package reflect.support

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

public object DescriptorUtils {

    fun copyValueParameters(
        newValueParameterTypes: Collection<KotlinType>,
        oldValueParameters: Collection<ValueParameterDescriptor>,
        newOwner: CallableDescriptor
    ): List<ValueParameterDescriptorImpl> {
        // Kotlin's assert only checks when JVM assertions are on; otherwise zip below stops at the
        // shorter collection.
        assert(newValueParameterTypes.size == oldValueParameters.size)

        // Types and parameters are paired by position. Each copy keeps the old parameter's index,
        // name, annotations, default flag, crossinline and noinline flags, and source.
        return newValueParameterTypes.zip(oldValueParameters).map { (newType, oldParameter) ->
            val index = oldParameter.index
            val annotations = oldParameter.getAnnotations()
            val name = oldParameter.getName()
            val declaresDefault = oldParameter.declaresDefaultValue()
            val isCrossinline = oldParameter.isCrossinline
            val isNoinline = oldParameter.isNoinline
            val varargElementType = oldParameter.varargElementType
                ?.let { DescriptorUtilsKt.getBuiltIns(newOwner).getArrayElementType(newType) }
            val source = oldParameter.source


            // The null second argument means the copy has no original parameter.
            ValueParameterDescriptorImpl(
                newOwner,
                null,
                index,
                annotations,
                name,
                newType,
                declaresDefault,
                isCrossinline,
                isNoinline,
                varargElementType,
                source
            )
        }
    }

    // Walks up the parent descriptors until one has a Java static class scope
    fun ClassDescriptor.findParentStaticClassScope(): LazyJavaStaticClassScope? {
        // The search starts from this class's superclass, never the class itself, and returns null
        // once no superclass other than Any remains.
        val parent = DescriptorUtilsKt.getSuperClassNotAny(this) ?: return null
        val staticScope: MemberScope = parent.staticScope
        return staticScope as? LazyJavaStaticClassScope ?: parent.findParentStaticClassScope()
    }
}
