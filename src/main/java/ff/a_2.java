/*
 * Declares a marker interface that extends TypeConstructorMarker and adds no members.
 */
package ff;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface a_2 extends TypeConstructorMarker {}
