/*
 * Binds the network check screen. mapBindings fills a 26-slot array, twelve views go to the base
 * class, and this class keeps the root layout and thirteen labels from tagged slots 0 to 13.
 * invalidateAll, called at the end of construction, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags and, when that bit is set, puts a localized
 * string into each of fourteen text views. No variables are accepted and no observable fields are
 * watched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.TitleBar;

import app.text.TextLocalizer;

import trade.markets.dlsm.R;

public class NetworkCheckBinding extends NetworkCheckBindingBase {

    /**
     * Only slots 15 to 25 are found through this id table; slots 0 to 14 hold views that carry
     * binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final RelativeLayout rootLayout;
    /**
     * Each label is assigned once in the constructor from a fixed slot: appBanLabel 1, the
     * connection through system-settings labels 2 to 9, the two reminders 10 and 11, wifi 12 and
     * network check 13. Their text is set only in executeBindings.
     */
    public final TextView appBanLabel;
    public final TextView networkReminderOneLabel;
    public final TextView networkReminderTwoLabel;
    public final TextView wifiCheckLabel;
    public final TextView networkCheckLabel;
    public final TextView networkConnectionLabel;
    public final TextView proxyDetectionLabel;
    public final TextView latencyDetectionLabel;
    public final TextView normalResultsLabel;
    public final TextView switchNetworkLabel;
    public final TextView resultsLabel;
    public final TextView networkDisabledLabel;
    public final TextView systemSettingsLabel;

    public NetworkCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    public NetworkCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments follow the base constructor's parameter order, so the slot numbers jump:
        // content layout 16, progress image 17, error layout 25, right layout 24, start label 14,
        // time label 22, title bar 15, step icons 19, 20, 21 and 23, progress label 18.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[16]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[24]
                , (TextView) bindings[14]
                , (TextView) bindings[22]
                , (com.dorvoFen.ui.customview.TitleBar) bindings[15]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[21]
                , (ImageView) bindings[23]
                , (TextView) bindings[18]
        );
        this.mDirtyFlags = -1L;
        // startTestingLabel sits in tagged slot 14, so its tag is cleared here together with those
        // of the labels this class owns.
        this.startTestingLabel.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBanLabel = (TextView) bindings[1];
        this.appBanLabel.setTag(null);
        this.networkReminderOneLabel = (TextView) bindings[10];
        this.networkReminderOneLabel.setTag(null);
        this.networkReminderTwoLabel = (TextView) bindings[11];
        this.networkReminderTwoLabel.setTag(null);
        this.wifiCheckLabel = (TextView) bindings[12];
        this.wifiCheckLabel.setTag(null);
        this.networkCheckLabel = (TextView) bindings[13];
        this.networkCheckLabel.setTag(null);
        this.networkConnectionLabel = (TextView) bindings[2];
        this.networkConnectionLabel.setTag(null);
        this.proxyDetectionLabel = (TextView) bindings[3];
        this.proxyDetectionLabel.setTag(null);
        this.latencyDetectionLabel = (TextView) bindings[4];
        this.latencyDetectionLabel.setTag(null);
        this.normalResultsLabel = (TextView) bindings[5];
        this.normalResultsLabel.setTag(null);
        this.switchNetworkLabel = (TextView) bindings[6];
        this.switchNetworkLabel.setTag(null);
        this.resultsLabel = (TextView) bindings[7];
        this.resultsLabel.setTag(null);
        this.networkDisabledLabel = (TextView) bindings[8];
        this.networkDisabledLabel.setTag(null);
        this.systemSettingsLabel = (TextView) bindings[9];
        this.systemSettingsLabel.setTag(null);
        setRootTag(root);
        // invalidateAll comes last because the rebind it requests runs executeBindings, which
        // reads every label field assigned above.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 15);
        sViewsWithIds.put(R.id.checkContentLay, 16);
        sViewsWithIds.put(R.id.checkProgressImg, 17);
        sViewsWithIds.put(R.id.progressTv, 18);
        sViewsWithIds.put(R.id.networkProgress1, 19);
        sViewsWithIds.put(R.id.networkProgress2, 20);
        sViewsWithIds.put(R.id.networkProgress3, 21);
        sViewsWithIds.put(R.id.mNetworkTime, 22);
        sViewsWithIds.put(R.id.networkProgress4, 23);
        sViewsWithIds.put(R.id.checkResultRight, 24);
        sViewsWithIds.put(R.id.checkResultError, 25);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the same lock that invalidateAll uses, so a
            // concurrent invalidation either lands before the read or leaves the flags nonzero for
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: the flags start at -1L and invalidateAll sets them to 0x1, so the first pass
        // reads 0x1 and fills all fourteen texts; a later pass without invalidation reads 0 and
        // skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.startTestingLabel, "start_testing");
            TextLocalizer.setTextLocalized(this.appBanLabel, "application_ban_detection");
            TextLocalizer.setTextLocalized(this.networkReminderOneLabel, "enable_network_reminder_1");
            TextLocalizer.setTextLocalized(this.networkReminderTwoLabel, "enable_network_reminder_2");
            TextLocalizer.setTextLocalized(this.wifiCheckLabel, "check_the_wifi");
            TextLocalizer.setTextLocalized(this.networkCheckLabel, "check_the_network");
            TextLocalizer.setTextLocalized(this.networkConnectionLabel, "network_connection_detection");
            TextLocalizer.setTextLocalized(this.proxyDetectionLabel, "network_proxy_detection");
            TextLocalizer.setTextLocalized(this.latencyDetectionLabel, "network_latency_detection");
            TextLocalizer.setTextLocalized(this.normalResultsLabel, "results_are_normal");
            TextLocalizer.setTextLocalized(this.switchNetworkLabel, "switch_network");
            TextLocalizer.setTextLocalized(this.resultsLabel, "dlsm_network_detection_results");
            TextLocalizer.setTextLocalized(this.networkDisabledLabel, "network_not_enabled");
            TextLocalizer.setTextLocalized(this.systemSettingsLabel, "system_settings_network");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each invalidation replaces the initial -1L with the single bit, and
            // hasPendingBindings stays true until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted; returning false reports every id as unknown to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
