/*
 * Abstract binding holder for a price-range panel: five-minute, hour and day radio buttons in a
 * RadioGroup, a seek bar for the current price, and low and high price texts. The subclass
 * supplies the views and they stay available as public final fields.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.seekbar.SignSeekBar;

public abstract class TimeRangeBinding extends ViewDataBinding {
  public final TextView highPrice;

  public final TextView lowPrice;

  public final RadioButton rbDay;

  public final RadioButton rbFiveMin;

  public final RadioButton rbHour;

  public final SignSeekBar seekBarNowPrice;

  public final RadioGroup tvTime;

  /**
   * Note that tvTime holds the RadioGroup, not a TextView; arguments are stored in this order.
   */
  public TimeRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView highPrice, TextView lowPrice, RadioButton rbDay, RadioButton rbFiveMin,
      RadioButton rbHour, SignSeekBar seekBarNowPrice, RadioGroup tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highPrice = highPrice;
    this.lowPrice = lowPrice;
    this.rbDay = rbDay;
    this.rbFiveMin = rbFiveMin;
    this.rbHour = rbHour;
    this.seekBarNowPrice = seekBarNowPrice;
    this.tvTime = tvTime;
  }
}
