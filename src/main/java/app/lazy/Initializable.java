/*
 * A zero-argument Kotlin function that can also report whether it has been initialized.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public interface Initializable extends Function0 {

    boolean isInitialized();
}
