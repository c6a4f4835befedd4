/*
 * Binds the settings screen into a 32-slot array. Seventeen views are found by id, and the root
 * and fourteen labels are found through binding tags. Ten of those labels are fields of this
 * class, and four live in SettingsBindingBase. Whenever bit 1 is set, executeBindings writes all
 * fourteen labels from TextLocalizer keys; bit 1 is set by invalidateAll() at the end of the
 * constructor and on any later call. The checkbox, rows, red dot and other views are exposed
 * through the base and never written here. No variable or observable field is accepted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;

import app.text.TextLocalizer;
import trade.markets.profile.R;

public class SettingsBinding extends SettingsBindingBase {

    /**
     * Assigned in the static block and maps ids to slots 15 to 31. This leaves 0 to 14 for the
     * root and the tagged labels.
     */
    public static final SparseIntArray viewsWithIds;

    public final LinearLayout rootLayout;
    public final TextView tvNotifySet;
    public final TextView tvClearCache;
    public final TextView tvVersionNumber;
    public final TextView tvLogInformation;
    public final TextView tvChangePassword;
    public final TextView tvChangePhone;
    public final TextView tvChangeEmail;
    public final TextView tvLogOff;
    public final TextView tvFastClose;
    public final TextView tvSetLanguage;
    /**
     * Only bit 1 is read. The value is -1 during construction and 1 after invalidateAll().
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivSettingBack, 15);
        viewsWithIds.put(R.id.linPassword, 16);
        viewsWithIds.put(R.id.linChangePhone, 17);
        viewsWithIds.put(R.id.linChangeEmail, 18);
        viewsWithIds.put(R.id.linLoginOff, 19);
        viewsWithIds.put(R.id.linClosingPosition, 20);
        viewsWithIds.put(R.id.cbStopProfit, 21);
        viewsWithIds.put(R.id.linLanguage, 22);
        viewsWithIds.put(R.id.tvLanguage, 23);
        viewsWithIds.put(R.id.pushSetLl, 24);
        viewsWithIds.put(R.id.linCache, 25);
        viewsWithIds.put(R.id.tvCache, 26);
        viewsWithIds.put(R.id.linVersion, 27);
        viewsWithIds.put(R.id.tvVersion, 28);
        viewsWithIds.put(R.id.redDot, 29);
        viewsWithIds.put(R.id.linOperationLog, 30);
        viewsWithIds.put(R.id.slLoginOut, 31);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            // tvLoginSettings, tvOther, tvLogOut and tvSetUp are base-class fields, and the other
            // ten labels written here are fields of this class.
            TextLocalizer.setTextLocalized(this.tvLoginSettings, "login_settings");
            TextLocalizer.setTextLocalized(this.tvNotifySet, "notify_set");
            TextLocalizer.setTextLocalized(this.tvClearCache, "clear_cache");
            TextLocalizer.setTextLocalized(this.tvVersionNumber, "version_number");
            TextLocalizer.setTextLocalized(this.tvLogInformation, "log_information");
            TextLocalizer.setTextLocalized(this.tvChangePassword, "change_password");
            TextLocalizer.setTextLocalized(this.tvChangePhone, "change_phone");
            TextLocalizer.setTextLocalized(this.tvChangeEmail, "change_email");
            TextLocalizer.setTextLocalized(this.tvLogOff, "log_off");
            TextLocalizer.setTextLocalized(this.tvFastClose, "fast_close");
            TextLocalizer.setTextLocalized(this.tvSetLanguage, "set_language");
            TextLocalizer.setTextLocalized(this.tvOther, "other");
            TextLocalizer.setTextLocalized(this.tvLogOut, "log_out");
            TextLocalizer.setTextLocalized(this.tvSetUp, "set_up");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public SettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 32 slots: the root at 0, the tagged labels at 1 to 14, and the id-found views at 15 to
        // 31.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 32, null, viewsWithIds));
    }

    public SettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots go in the base parameter order. For example, views[2] becomes tvLoginSettings,
        // views[7] tvOther, views[14] tvLogOut and views[1] tvSetUp.
        super(dataBindingComponent, view, 0, (CheckBox) views[21], (ImageView) views[15], (LinearLayout) views[25], (LinearLayout) views[18], (LinearLayout) views[17], (LinearLayout) views[20], (LinearLayout) views[22], (LinearLayout) views[19], (LinearLayout) views[30], (LinearLayout) views[16], (LinearLayout) views[27], (TextView) views[2], (TextView) views[7], (LinearLayout) views[24], (View) views[29], (ShadowLayout) views[31], (TextView) views[26], (TextView) views[23], (TextView) views[14], (TextView) views[1], (TextView) views[28]);
        // Every bit starts dirty. invalidateAll() at the end of the constructor then resets the flags to 1.
        this.dirtyFlags = -1;
        // Each label that executeBindings() writes has its tag cleared once mapped. All these fields must be
        // assigned before invalidateAll() runs at the end.
        this.tvLoginSettings.setTag(null);
        // Final fields of this class can only be assigned after super() returns. So the root (slot
        // 0) and ten labels (slots 3 to 13, except 7) are cast here.
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvNotifySet = (TextView) views[10];
        this.tvNotifySet.setTag(null);
        this.tvClearCache = (TextView) views[11];
        this.tvClearCache.setTag(null);
        this.tvVersionNumber = (TextView) views[12];
        this.tvVersionNumber.setTag(null);
        this.tvLogInformation = (TextView) views[13];
        this.tvLogInformation.setTag(null);
        this.tvChangePassword = (TextView) views[3];
        this.tvChangePassword.setTag(null);
        this.tvChangePhone = (TextView) views[4];
        this.tvChangePhone.setTag(null);
        this.tvChangeEmail = (TextView) views[5];
        this.tvChangeEmail.setTag(null);
        this.tvLogOff = (TextView) views[6];
        this.tvLogOff.setTag(null);
        this.tvFastClose = (TextView) views[8];
        this.tvFastClose.setTag(null);
        this.tvSetLanguage = (TextView) views[9];
        this.tvSetLanguage.setTag(null);
        // The remaining three base-class labels get the same tag clearing as tvLoginSettings.
        this.tvOther.setTag(null);
        this.tvLogOut.setTag(null);
        this.tvSetUp.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }
}
