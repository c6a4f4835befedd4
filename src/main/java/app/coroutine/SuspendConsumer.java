/*
 * Extends SuspendFunction with accept, which takes a target, continuation descriptor and one extra
 * object.
 */
package app.coroutine;

import app.valmero.ValueDescriptor;

public interface SuspendConsumer extends SuspendFunction {
  @Override
  Object invoke(Object target, ValueDescriptor continuation);

  void accept(Object target, ValueDescriptor continuation, Object MutableDataProvider);
}
