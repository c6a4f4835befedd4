/*
 * A value descriptor that also exposes a setter, itself a function descriptor linked back to its
 * property.
 */
package app.valmero;

public interface PropertyDescriptor extends ValueDescriptor {

    PropertySetter getSetter();

    interface PropertySetter extends ValueDescriptor.ValueOwner, FunctionDescriptor {
    }
}
