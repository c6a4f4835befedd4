/*
 * Declares the settings screen's views as final public fields, so code using the binding can reach
 * the rows, the stop-profit checkbox, the red-dot marker and the labels by name. The subclass
 * constructor supplies each field from its mapped slot in parameter order. None of these fields
 * can be reassigned after construction. Of these, only tvLoginSettings, tvOther, tvLogOut and
 * tvSetUp receive localized text from the subclass's executeBindings().
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public final CheckBox cbStopProfit;
    public final ImageView ivSettingBack;
    public final LinearLayout linCache;
    public final LinearLayout linChangeEmail;
    public final LinearLayout linChangePhone;
    public final LinearLayout linClosingPosition;
    public final LinearLayout linLanguage;
    public final LinearLayout linLoginOff;
    public final LinearLayout linOperationLog;
    public final LinearLayout linPassword;
    public final LinearLayout linVersion;
    /**
     * Filled by the subclass with the "login_settings" key on each pass with bit 1 set.
     */
    public final TextView tvLoginSettings;
    public final TextView tvOther;
    public final LinearLayout pushSetLl;
    /**
     * Typed as a plain View, so without a cast only View methods such as setVisibility apply.
     */
    public final View redDot;
    public final ShadowLayout slLoginOut;
    public final TextView tvCache;
    public final TextView tvLanguage;
    /**
     * Filled with the "log_out" key, while the separate tvLogOff in the subclass gets "log_off".
     */
    public final TextView tvLogOut;
    public final TextView tvSetUp;
    public final TextView tvVersion;

    public SettingsBindingBase(Object obj, View view, int i, CheckBox cbStopProfit, ImageView ivSettingBack, LinearLayout linCache, LinearLayout linChangeEmail, LinearLayout linChangePhone, LinearLayout linClosingPosition, LinearLayout linLanguage, LinearLayout linLoginOff, LinearLayout linOperationLog, LinearLayout linPassword, LinearLayout linVersion, TextView tvLoginSettings, TextView tvOther, LinearLayout pushSetLl, View redDot, ShadowLayout slLoginOut, TextView tvCache, TextView tvLanguage, TextView tvLogOut, TextView tvSetUp, TextView tvVersion) {
        // i is the number of observed local fields, and SettingsBinding passes 0.
        super(obj, view, i);
        this.cbStopProfit = cbStopProfit;
        this.ivSettingBack = ivSettingBack;
        this.linCache = linCache;
        this.linChangeEmail = linChangeEmail;
        this.linChangePhone = linChangePhone;
        this.linClosingPosition = linClosingPosition;
        this.linLanguage = linLanguage;
        this.linLoginOff = linLoginOff;
        this.linOperationLog = linOperationLog;
        this.linPassword = linPassword;
        this.linVersion = linVersion;
        this.tvLoginSettings = tvLoginSettings;
        this.tvOther = tvOther;
        this.pushSetLl = pushSetLl;
        this.redDot = redDot;
        this.slLoginOut = slLoginOut;
        this.tvCache = tvCache;
        this.tvLanguage = tvLanguage;
        this.tvLogOut = tvLogOut;
        this.tvSetUp = tvSetUp;
        this.tvVersion = tvVersion;
    }
}
