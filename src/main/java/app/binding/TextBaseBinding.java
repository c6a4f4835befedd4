/*
 * Holds one TextView, label, set once by the constructor. A subclass may pass its root view here
 * when the layout is a single TextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final TextView label;

    public TextBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

}
