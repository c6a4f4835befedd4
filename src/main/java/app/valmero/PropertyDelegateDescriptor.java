/*
 * Adds a three-argument setter to the two-argument delegate descriptor.
 */
package app.valmero;

public interface PropertyDelegateDescriptor extends Property2DelegateDescriptor, PropertyDescriptor {

    PropertyDelegateSetter getSetter();

    interface PropertyDelegateSetter extends PropertySetter, kotlin.jvm.functions.Function3 {
    }
}
