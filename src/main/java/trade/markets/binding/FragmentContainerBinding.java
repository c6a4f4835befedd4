/*
 * Abstract data binding base that stores a layout's FragmentContainerView and TitleBar in public
 * final fields, set once by the constructor a subclass calls.
 */
package trade.markets.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dorvoFen.ui.customview.TitleBar;

/**
 * Binding base for FragmentContainerBindingImpl
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {

    public FragmentContainerBinding(Object bindingComponent, View root, int localFieldCount,
        FragmentContainerView fragmentContainer, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        // Neither view is checked for null before it is stored.
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }
    
    final public FragmentContainerView fragmentContainer;
    final public TitleBar titleBar;
}
