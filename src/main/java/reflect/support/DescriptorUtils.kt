package reflect.support

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.z0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2

public object DescriptorUtils {

    /**
     * Rebuilds each old parameter for newOwner with the new type at the same position, keeping
     * index, name, annotations, default, inline flags and source.
     */
    fun copyValueParameters(
        newValueParameterTypes: Collection<b0_2>,
        oldValueParameters: Collection<z0_2>,
        newOwner: a_2
    ): List<ValueParameterDescriptorImpl> {
        // zip stops at the shorter collection, so with assertions off a size mismatch drops
        // trailing parameters without error.
        assert(newValueParameterTypes.size == oldValueParameters.size)

        return newValueParameterTypes.zip(oldValueParameters).map { (newType, oldParameter) ->
            val index = oldParameter.getIndex()
            val annotations = oldParameter.getAnnotations()
            val name = oldParameter.getName()
            val declaresDefault = oldParameter.w0()
            val isCrossinline = oldParameter.n0()
            val isNoinline = oldParameter.l0()
            // A vararg element type is recomputed from newType only when the old parameter had
            // one; otherwise it stays null.
            val varargElementType = oldParameter.r0()
                ?.let { DescriptorUtilsKt.p(newOwner).k().k(newType) }
            val source = oldParameter.h()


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
    fun d_2.findParentStaticClassScope(): LazyJavaStaticClassScope? {
        // Returns null once the chain has no further parent.
        val parent = DescriptorUtilsKt.t(this) ?: return null
        val staticScope: MemberScope = parent.i0()
        return staticScope as? LazyJavaStaticClassScope ?: parent.findParentStaticClassScope()
    }
}
