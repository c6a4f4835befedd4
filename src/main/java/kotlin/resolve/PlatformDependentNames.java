package kotlin.resolve;

import names.QualifiedName;

public abstract class PlatformDependentNames {
    public static final QualifiedName PLATFORM_DEPENDENT = (new QualifiedName("kotlin.internal.PlatformDependent"));

    /**
     * Returns the single shared constant, the same instance on every call.
     */
    public static final QualifiedName getPlatformDependent() {
        return PLATFORM_DEPENDENT;
    }
}
