/*
 * Typed holder for a seek bar with a label at each end; the constructor forwards the base
 * arguments to ViewDataBinding and keeps the three views in final fields, setting no values or
 * listeners.
 */
package trade.markets.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class
    AbstractSeekBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView minLabel;
    @NonNull
    public final android.widget.TextView maxLabel;
    @NonNull
    public final android.widget.SeekBar seekBar;

    public AbstractSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView minLabel
        , android.widget.TextView maxLabel
        , android.widget.SeekBar seekBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.seekBar = seekBar;
    }
}
