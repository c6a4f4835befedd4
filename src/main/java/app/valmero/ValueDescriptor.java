/*
 * Root of the property descriptors: a Kotlin callable with a getter and const and lateinit flags.
 * Getters and setters reach back to their property through ValueOwner.
 */
package app.valmero;

public interface ValueDescriptor extends kotlin.reflect.KCallable {

    GetterDescriptor getGetter();

    boolean isConst();

    boolean isLateinit();

    interface GetterDescriptor extends ValueOwner, FunctionDescriptor {
    }

    interface ValueOwner {
        ValueDescriptor getProperty();
    }
}
