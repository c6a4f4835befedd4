/*
 * Abstract data binding base that stores an item layout's ShadowLayout, direction and time texts
 * and NumberSemiBoldTextView price in public final fields, set once by the constructor.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberSemiBoldTextView;
import com.lihang.ShadowLayout;

/**
 * Binding base for PredictItemBindingImpl
 */
public abstract class PredictItemBinding extends ViewDataBinding {

    public PredictItemBinding(Object bindingComponent, View root, int localFieldCount,
        ShadowLayout shadowLayout, TextView directionView, NumberSemiBoldTextView priceView,
        TextView timeView) {
        // PredictItemBindingImpl fills these by position from its bindings array, so the parameter
        // order must match its casts.
        super(bindingComponent, root, localFieldCount);
        this.shadowLayout = shadowLayout;
        this.directionView = directionView;
        this.priceView = priceView;
        this.timeView = timeView;
    }
    
    final public ShadowLayout shadowLayout;
    final public TextView directionView;
    final public NumberSemiBoldTextView priceView;
    final public TextView timeView;
}
