/*
 * A classifier for a type parameter, giving its name, upper bounds and variance.
 */
package app.valmero;

import java.util.List;

import kotlin.reflect.KVariance;

public interface TypeParameterDescriptor extends kotlin.reflect.KClassifier {

    String getName();

    List getUpperBounds();

    KVariance getVariance();
}
