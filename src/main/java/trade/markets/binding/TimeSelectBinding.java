/*
 * Abstract data binding base that stores fifteen views of a time selection layout in public final
 * fields: a close icon, confirm and reset texts, two RadioGroups, six RadioButtons for start, end
 * and four presets, three NumberPickers for year, month and day, and the picker container.
 * TimeSelectBindingImpl supplies all of them through the single constructor, and the base only
 * holds them.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.NumberPicker;

/**
 * Binding base for TimeSelectBindingImpl
 */
public abstract class TimeSelectBinding extends ViewDataBinding {

    /**
     * Several parameters share a type (six RadioButtons, three NumberPickers, two RadioGroups), so
     * swapping two of them compiles and casts cleanly but binds the wrong view; keep the order in
     * step with TimeSelectBindingImpl.
     */
    public TimeSelectBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView closeView, TextView confirmView, NumberPicker dayPicker, RadioButton endTimeRadio,
        NumberPicker monthPicker, TextView resetView, RadioGroup showTimeGroup,
        RadioButton startTimeRadio, RadioButton thirtyDaysRadio, RadioButton threeMonthsRadio,
        RadioButton fiveDaysRadio, RadioButton threeMonthsRadioAlt, NumberPicker yearPicker,
        RadioGroup normalTimeGroup, LinearLayout timePickerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeView;
        this.confirmView = confirmView;
        this.dayPicker = dayPicker;
        this.endTimeRadio = endTimeRadio;
        this.monthPicker = monthPicker;
        this.resetView = resetView;
        this.showTimeGroup = showTimeGroup;
        this.startTimeRadio = startTimeRadio;
        this.thirtyDaysRadio = thirtyDaysRadio;
        this.threeMonthsRadio = threeMonthsRadio;
        this.fiveDaysRadio = fiveDaysRadio;
        this.threeMonthsRadioAlt = threeMonthsRadioAlt;
        this.yearPicker = yearPicker;
        this.normalTimeGroup = normalTimeGroup;
        this.timePickerLayout = timePickerLayout;
    }
    
    final public ImageView closeView;
    final public TextView confirmView;
    final public NumberPicker dayPicker;
    final public RadioButton endTimeRadio;
    final public NumberPicker monthPicker;
    final public TextView resetView;
    final public RadioGroup showTimeGroup;
    final public RadioButton startTimeRadio;
    final public RadioButton thirtyDaysRadio;
    final public RadioButton threeMonthsRadio;
    final public RadioButton fiveDaysRadio;
    /** The six months' preset (mTimeSelect6M). */
    final public RadioButton threeMonthsRadioAlt;
    final public NumberPicker yearPicker;
    final public RadioGroup normalTimeGroup;
    final public LinearLayout timePickerLayout;
}
