/*
 * Declares invoke, taking a target and a ValueDescriptor continuation and returning an Object.
 */
package app.coroutine;

import app.valmero.ValueDescriptor;

public interface SuspendFunction {
  Object invoke(Object target, ValueDescriptor continuation);
}
