/*
 * A one-argument value descriptor whose delegate lookup and getter both take a receiver.
 */
package app.valmero;

import kotlin.jvm.functions.Function1;

public interface Property1DelegateDescriptor extends ValueDescriptor, Function1 {

    Object getDelegate(Object receiver);

    Property1Getter getGetter();

    interface Property1Getter extends GetterDescriptor, Function1 {
    }
}
