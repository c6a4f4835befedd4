/*
 * Anything that can report its annotations as a list.
 */
package app.valmero;

import java.util.List;

public interface Annotated {

    List getAnnotations();
}
