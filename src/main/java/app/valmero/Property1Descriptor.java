/*
 * Adds a one-argument setter to the no-argument property descriptor.
 */
package app.valmero;

import kotlin.jvm.functions.Function1;

public interface Property1Descriptor extends Property0Descriptor, PropertyDescriptor {

    Property1Setter getSetter();

    interface Property1Setter extends PropertySetter, Function1 {
    }
}
