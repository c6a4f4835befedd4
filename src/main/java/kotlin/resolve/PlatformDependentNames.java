/*
 * Holds one shared FqName for kotlin.internal.PlatformDependent; the getter returns that same
 * instance on each call.
 */
package kotlin.resolve;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class PlatformDependentNames {
    public static final FqName PLATFORM_DEPENDENT = (new FqName("kotlin.internal.PlatformDependent"));

    public static final FqName getPlatformDependent() {
        return PLATFORM_DEPENDENT;
    }
}
