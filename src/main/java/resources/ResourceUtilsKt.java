/*
 * Reads a float resource inside a composition: composer.consume on a composition local yields the
 * Context, and ResourcesCompat.getFloat resolves id against that Context's Resources.
 */
package resources;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.res.ResourcesCompat;

public abstract class ResourceUtilsKt {
    public static final float floatResource(int id, Composer composer, int changed) {
        // ComposerKt.G() is checked separately before starting the trace section and before
        // closing it with ComposerKt.N().
        if (ComposerKt.G()) {
            ComposerKt.traceEventStart(544402819, changed, -1, "zendesk.ui.android.compose.utils.floatResources (ResourceUtils.kt:17)");
        }
        float value = ResourcesCompat.getFloat(((Context) composer.consume(AndroidCompositionLocals_androidKt.g())).getResources(), id);
        if (ComposerKt.G()) {
            ComposerKt.N();
        }
        return value;
    }
}
