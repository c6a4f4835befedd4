/*
 * Describes a type by its annotations, argument list and classifier.
 */
package app.valmero;

import java.util.List;

public interface TypeDescriptor extends Annotated {

    List getArguments();

    kotlin.reflect.KClassifier getClassifier();
}
