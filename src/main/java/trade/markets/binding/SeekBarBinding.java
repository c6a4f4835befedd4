/*
 * Abstract binding base that stores a seek bar with a text view at each end;
 * TradingSentimentBinding supplies them from its view array.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBinding extends ViewDataBinding {
    public final TextView startText;

    public final AppCompatSeekBar seekBar;

    public final TextView endText;

    /**
     * startText and endText share a type and are matched only by position.
     */
    public SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          TextView startText, AppCompatSeekBar seekBar, TextView endText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startText = startText;
        this.seekBar = seekBar;
        this.endText = endText;
    }
}
