/*
 * Binds a time selection layout with no variables: an 18-slot mapping yields eleven tagged views
 * (slots 0 to 10) and seven id-mapped ones (11 to 17); fifteen go to TimeSelectBinding and this
 * class keeps the root and two titles. The constructor's invalidateAll sets the single dirty bit,
 * and the next executeBindings clears it and writes localized text into ten views: the confirm and
 * reset texts, six radio buttons and the two titles.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import trade.markets.markets.R;

/**
 * Binding implementation for TimeSelect layout
 */
public class TimeSelectBindingImpl extends TimeSelectBinding  {

    /**
     * Ids take slots 11 to 17 after tagged slots 0 to 10; for example R.id.mYearPicker lands in
     * slot 15 and is passed on as yearPicker, and the two RadioGroups come from slots 12 and 13.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.closeView, 11);
        viewIdMap.put(R.id.normalTimeRg, 12);
        viewIdMap.put(R.id.mShowTimeRG, 13);
        viewIdMap.put(R.id.timePickerLay, 14);
        viewIdMap.put(R.id.mYearPicker, 15);
        viewIdMap.put(R.id.mMonthPicker, 16);
        viewIdMap.put(R.id.mDayPicker, 17);
    }
    
    // views
    public final LinearLayout rootLayout;
    public final TextView selectTimeView;
    public final TextView customTimeView;

    public TimeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 18 entries, slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }
    public TimeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: confirmView is slot 10,
        // fiveDaysRadio slot 2, threeMonthsRadioAlt slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.belrovio.customview.NumberPicker) bindings[17]
            , (android.widget.RadioButton) bindings[8]
            , (com.belrovio.customview.NumberPicker) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (com.belrovio.customview.NumberPicker) bindings[15]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Only the eight tagged base views are cleared; the id-mapped close icon, groups, pickers
        // and picker layout are left alone.
        this.confirmView.setTag(null);
        this.endTimeRadio.setTag(null);
        this.resetView.setTag(null);
        this.startTimeRadio.setTag(null);
        this.thirtyDaysRadio.setTag(null);
        this.threeMonthsRadio.setTag(null);
        this.fiveDaysRadio.setTag(null);
        this.threeMonthsRadioAlt.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // selectTimeView and customTimeView, slots 1 and 6, are tagged and get their text only
        // from the localization pass.
        this.selectTimeView = (android.widget.TextView) bindings[1];
        this.selectTimeView.setTag(null);
        this.customTimeView = (android.widget.TextView) bindings[6];
        this.customTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0 rather than OR-ing it in; it is the only bit executeBindings
                // reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, then localize only if bit 0 was set; a second pass with
        // no invalidateAll in between writes nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.text.TextLocalizer.setTextLocalized(this.confirmView, "confirm");
            app.text.TextLocalizer.setTextLocalized(this.endTimeRadio, "end_time");
            app.text.TextLocalizer.setTextLocalized(this.resetView, "reset");
            app.text.TextLocalizer.setTextLocalized(this.startTimeRadio, "start_time");
            app.text.TextLocalizer.setTextLocalized(this.thirtyDaysRadio, "thirty_days");
            app.text.TextLocalizer.setTextLocalized(this.threeMonthsRadio, "three_months");
            app.text.TextLocalizer.setTextLocalized(this.fiveDaysRadio, "five_days");
            // threeMonthsRadioAlt is filled from the six_months key while threeMonthsRadio uses
            // three_months.
            app.text.TextLocalizer.setTextLocalized(this.threeMonthsRadioAlt, "six_months");
            app.text.TextLocalizer.setTextLocalized(this.selectTimeView, "select_time");
            app.text.TextLocalizer.setTextLocalized(this.customTimeView, "custom_time");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
