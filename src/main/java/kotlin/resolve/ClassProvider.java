/*
 * Declares class lookups by package: listing a package's classes, resolving a ClassId to a
 * ClassDescriptor, and testing for a short name in a package.
 */
package kotlin.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

public interface ClassProvider {

    public Collection getClassesIn(FqName packageFqName);

    public ClassDescriptor resolveClass(ClassId classId);

    public boolean hasClass(FqName packageFqName, Name name);

}
