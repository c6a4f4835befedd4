package kotlin.resolve;

import names.ClassReference;
import names.QualifiedName;
import names.SimpleName;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import java.util.Collection;

/**
 * Looks up class descriptors by package name, by class reference, or by package plus simple name.
 */
public interface ClassProvider {

    public Collection getClassesIn(QualifiedName packageFqName);

    public ClassDescriptor resolveClass(ClassReference classId);

    public boolean hasClass(QualifiedName packageFqName, SimpleName name);

}
