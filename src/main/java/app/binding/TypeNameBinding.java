/*
 * Abstract binding that exposes the layout's root ShadowLayout and a typeName TextView as final
 * fields, with no bound model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class TypeNameBinding extends ViewDataBinding {
    public final ShadowLayout root;

    public final TextView typeName;

    public TypeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ShadowLayout root, TextView typeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.typeName = typeName;
    }
}
