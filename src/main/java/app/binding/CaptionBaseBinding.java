/*
 * Holds a single TextView for a caption layout, assigned once by the constructor from the view the
 * subclass finds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionBaseBinding extends ViewDataBinding {


    public CaptionBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
    }

    public final TextView captionText;

}
