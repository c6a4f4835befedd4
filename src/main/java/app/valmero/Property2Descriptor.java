/*
 * Adds a two-argument setter to the one-argument delegate descriptor.
 */
package app.valmero;

import kotlin.jvm.functions.Function2;

public interface Property2Descriptor extends Property1DelegateDescriptor, PropertyDescriptor {

    Property2Setter getSetter();

    interface Property2Setter extends PropertySetter, Function2 {
    }
}
