/*
 * A two-argument value descriptor whose delegate lookup takes a this-reference and a property.
 */
package app.valmero;

import kotlin.jvm.functions.Function2;

public interface Property2DelegateDescriptor extends ValueDescriptor, Function2 {

    Object getDelegate(Object thisRef, Object property);

    Property2Getter getGetter();

    interface Property2Getter extends GetterDescriptor, Function2 {
    }
}
