/*
 * Describes a placeholder function whose name comes from the debug text of
 * ErrorEntity.ERROR_FUNCTION and whose return type is an error type of kind
 * RETURN_TYPE_FOR_FUNCTION. Once set up in init, it cannot be changed through its own overrides.
 * Each override that takes a new owner, modality, visibility, kind, name or annotations ignores
 * them and returns the same instance. The builder from r() likewise ignores every setting, and its
 * build() hands back the enclosing descriptor. User data lookups give null, overridden descriptors
 * are dropped, and isSuspend is false.
 */
package app.types.errorfunction

import kotlin.collections.r_2
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.v_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.c1_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import names.DescriptorName

/**
 * Only the containing declaration differs between instances, because the name, kind and source
 * passed to d0_2 are fixed here, so every instance carries the same name.
 */
internal class ErrorFunctionDescriptor(containingDeclaration: d_2) :
    d0_2(containingDeclaration, null, e_2.O.b(), DescriptorName.of(ErrorEntity.ERROR_FUNCTION.debugText), CallableMemberDescriptor.Kind.DECLARATION, r0_2.a) {
    init {
        // Runs after the superclass constructor and fixes the return type to an error type of kind
        // RETURN_TYPE_FOR_FUNCTION and the modality to OPEN, which the overrides below give no way
        // to change.
        N0(
                null,
                null,
                r_2.j(),
                r_2.j(),
                r_2.j(),
                ErrorTypes.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION),
                Modality.OPEN, kotlin.reflect.jvm.internal.impl.descriptors.r_2.e
        )
    }

    /**
     * Ignores all five arguments and returns this same object, so a caller asking for a different
     * owner, modality, visibility or kind gets the descriptor back unchanged.
     */
    override fun K(
            newOwner: k_2,
            modality: Modality,
            visibility: s_2,
            kind: CallableMemberDescriptor.Kind,
            copyOverrides: Boolean
    ): q0_2 {
        return this
    }

    /**
     * Discards the new owner, original, kind, name, annotations and source alike, so nothing
     * passed here reaches the returned object.
     */
    override fun H0(
            newOwner: k_2,
            original: v_2?,
            kind: CallableMemberDescriptor.Kind,
            name: DescriptorName?,
            annotations: e_2,
            source: r0_2
    ): o_2 {
        return this
    }

    /**
     * Whatever collection arrives, including an empty one, leaves this descriptor unchanged.
     */
    override fun z0(overriddenDescriptors: MutableCollection<out CallableMemberDescriptor?>) {
        // Do nothing
    }

    /**
     * No user data is held, so every key of any value type V yields null.
     */
    override fun <V: Any> q0(key: a_2.a_3<V>): V? {
        return null
    }

    /**
     * Each call makes a new anonymous builder, but it has no state: every setter returns the
     * builder itself, so calls chain in any order and none affects the result.
     */
    override fun r(): v_2.a_2 {
        return object : v_2.a_2 {
            override fun a(): v_2.a_2 {
                return this
            }

            override fun b(parameters: MutableList<p0_2>): v_2.a_2 {
                return this
            }

            override fun c(dispatchReceiverParameter: p0_2?): v_2.a_2 {
                return this
            }

            override fun d(): v_2.a_2 {
                return this
            }

            override fun e(extensionReceiverParameter: p0_2?): v_2.a_2 {
                return this
            }

            override fun f(substitution: c1_2): v_2.a_2 {
                return this
            }

            override fun <V> g(
                    userDataKey: a_2.a_3<V>,
                    value: V?
            ): v_2.a_2 {
                return this
            }

            override fun h(visibility: s_2): v_2.a_2 {
                return this
            }

            override fun p(parameters: MutableList<p0_2>): v_2.a_2 {
                return this
            }

            override fun q(owner: k_2): v_2.a_2 {
                return this
            }

            override fun r(kind: CallableMemberDescriptor.Kind): v_2.a_2 {
                return this
            }

            override fun s(additionalAnnotations: e_2): v_2.a_2 {
                return this
            }

            override fun o(value: Boolean): v_2.a_2 {
                return this
            }

            override fun i(): v_2.a_2 {
                return this
            }

            override fun j(name: DescriptorName): v_2.a_2 {
                return this
            }

            override fun k(modality: Modality): v_2.a_2 {
                return this
            }

            override fun l(): v_2.a_2 {
                return this
            }

            override fun m(type: b0_2): v_2.a_2 {
                return this
            }

            override fun n(descriptor: CallableMemberDescriptor?): v_2.a_2 {
                return this
            }

            override fun t(): v_2.a_2 {
                return this
            }

            /**
             * Ends any chain with the enclosing descriptor; for example
             * r().j(name).k(Modality.FINAL).build() returns this same object, still named from
             * ERROR_FUNCTION and still OPEN.
             */
            override fun build(): q0_2 {
                return this@ErrorFunctionDescriptor
            }
        }
    }

    /**
     * Fixed to false, since no builder setting is kept that could change it.
     */
    override fun isSuspend(): Boolean {
        return false
    }

}
