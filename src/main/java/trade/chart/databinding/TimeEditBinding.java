/*
 * Abstract holder for the time-interval editor: a ShadowLayout frame, the intervals text, a close
 * image, reset and save ShadowLayout buttons, the interval list and the button row. The
 * constructor's parameter order differs from the field order, so a subclass must pass its views in
 * the parameter order.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

public abstract class TimeEditBinding extends androidx.databinding.ViewDataBinding {
    public final ShadowLayout editLayout;
    public final ImageView closeButton;
    public final ShadowLayout saveButton;
    public final ShadowLayout resetButton;
    public final TextView intervalsText;
    public final RecyclerView timeList;
    public final LinearLayout buttonLayout;


    /**
     * The parameters run frame, intervals text, close, reset, save, list, button row; this is not
     * the order of the field declarations above.
     */
    public TimeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout editLayout, TextView intervalsText, ImageView closeButton, ShadowLayout resetButton, ShadowLayout saveButton
        , RecyclerView timeList, LinearLayout buttonLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.editLayout = editLayout;
            this.intervalsText = intervalsText;
            this.closeButton = closeButton;
            this.resetButton = resetButton;
            this.saveButton = saveButton;
            this.timeList = timeList;
            this.buttonLayout = buttonLayout;
    }
}
