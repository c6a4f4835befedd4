/*
 * Holds the views of the profile center layout as public final fields, so pages reach them without
 * lookups. A subclass passes the views in through the constructor, which stores them unchanged.
 * The superclass gets the binding component, the root view and the count of observed local fields.
 * The class adds no behaviour beyond keeping these references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the profile center (view_profile_center), set once from the constructor in the order
 * UserCenterBinding passes them.
 */
public abstract class UserCenterBindingBase extends ViewDataBinding {

    public final LinearLayout rootContainer;
    /**
     * A ConstraintLayout Group: setting its visibility shows or hides every view it references at
     * once.
     */
    public final Group clUserInfo;
    public final FrameLayout flAccount;
    public final ImageView ivBack;
    public final TextView ivHead;
    public final ImageView ivSetup;
    public final LinearLayout linEvents;
    public final RecyclerView recyclerView;
    public final View redDot;
    public final LinearLayout slAccount;
    public final View takeView;
    public final TextView tvAboutUs;
    public final TextView tvAccount;
    public final TextView tvCoupons;
    public final TextView tvCurrentAccount;
    public final TextView tvEventsCenter;
    public final TextView tvHelp;
    public final TextView tvMore;
    public final TextView tvPointsStore;
    public final TextView tvReferral;
    public final TextView tvName;
    public final TextView tvSetUp;
    public final TextView tvWelcome;
    public final View view;
    public final View viewLine;

    /**
     * Parameters follow the field order one for one. A subclass passing them in another order
     * would store the views under the wrong names with no error, wherever the types match.
     */
    protected UserCenterBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout rootContainer, Group clUserInfo, FrameLayout flAccount, ImageView ivBack, TextView ivHead, ImageView ivSetup, LinearLayout linEvents, RecyclerView recyclerView, View redDot, LinearLayout slAccount, View takeView, TextView tvAboutUs, TextView tvAccount, TextView tvCoupons, TextView tvCurrentAccount, TextView tvEventsCenter, TextView tvHelp, TextView tvMore, TextView tvPointsStore, TextView tvReferral, TextView tvName, TextView tvSetUp, TextView tvWelcome, View view, View viewLine) {
        // The superclass is set up first with the binding component, the root and localFieldCount,
        // which is the number of observable fields the binding watches.
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.clUserInfo = clUserInfo;
        this.flAccount = flAccount;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivSetup = ivSetup;
        this.linEvents = linEvents;
        this.recyclerView = recyclerView;
        this.redDot = redDot;
        this.slAccount = slAccount;
        this.takeView = takeView;
        this.tvAboutUs = tvAboutUs;
        this.tvAccount = tvAccount;
        this.tvCoupons = tvCoupons;
        this.tvCurrentAccount = tvCurrentAccount;
        this.tvEventsCenter = tvEventsCenter;
        this.tvHelp = tvHelp;
        this.tvMore = tvMore;
        this.tvPointsStore = tvPointsStore;
        this.tvReferral = tvReferral;
        this.tvName = tvName;
        this.tvSetUp = tvSetUp;
        this.tvWelcome = tvWelcome;
        this.view = view;
        this.viewLine = viewLine;
    }
}
