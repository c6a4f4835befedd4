/*
 * Describes a class as a Kotlin declaration container and classifier, with annotations, names,
 * type parameters and an instance check.
 */
package app.valmero;

import java.util.List;

public interface KClassDescriptor extends kotlin.reflect.KDeclarationContainer, Annotated, kotlin.reflect.KClassifier {

    String getQualifiedName();

    String getSimpleName();

    List getTypeParameters();

    boolean isInstance(Object instance);
}
