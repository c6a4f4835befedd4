/*
 * A value descriptor that can be called with no arguments, exposing its delegate and a no-argument
 * getter.
 */
package app.valmero;

import kotlin.jvm.functions.Function0;

public interface Property0Descriptor extends ValueDescriptor, Function0 {

    Object getDelegate();

    Property0Getter getGetter();

    interface Property0Getter extends GetterDescriptor, Function0 {
    }
}
