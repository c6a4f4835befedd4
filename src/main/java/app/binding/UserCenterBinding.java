/*
 * Binds the user-center screen into a 26-slot array. Fifteen views are found by id, and the root
 * plus ten labels come from binding tags. One label, tvCommon, is held in this class. The root,
 * the other nine labels and the id-found views are handed to UserCenterBindingBase.
 * invalidateAll() at the end of the constructor makes the first executeBindings pass write all ten
 * labels from TextLocalizer keys. No variable or observable field is accepted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextLocalizer;
import trade.markets.profile.R;

public class UserCenterBinding extends UserCenterBindingBase {

    /**
     * Ids fill slots 11 to 25. Slots 1 to 10 are the tagged labels, and slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The one label this class holds itself, taken from slot 6 after super() returns and written
     * with the "common" key.
     */
    public final TextView tvCommon;
    /**
     * -1 during construction. invalidateAll() then sets it to 1, the only bit executeBindings()
     * tests.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.ivBack, 11);
        viewsWithIds.put(R.id.ivHead, 12);
        viewsWithIds.put(R.id.tvName, 13);
        viewsWithIds.put(R.id.clUserInfo, 14);
        viewsWithIds.put(R.id.flAccount, 15);
        viewsWithIds.put(R.id.slAccount, 16);
        viewsWithIds.put(R.id.tvCurrentAccount, 17);
        viewsWithIds.put(R.id.tvAccount, 18);
        viewsWithIds.put(R.id.takeView, 19);
        viewsWithIds.put(R.id.linEvents, 20);
        viewsWithIds.put(R.id.view, 21);
        viewsWithIds.put(R.id.recycleView, 22);
        viewsWithIds.put(R.id.viewLine, 23);
        viewsWithIds.put(R.id.ivSetup, 24);
        viewsWithIds.put(R.id.redDot, 25);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All ten labels are filled together, with no per-label bit. In this class, invalidateAll() is what
        // resets the flags to 1, so the labels are rewritten only after invalidateAll() runs again.
        if ((flags & 1) != 0) {
            TextLocalizer.setTextLocalized(this.tvCommon, "common");
            TextLocalizer.setTextLocalized(this.tvAboutUs, "about_us");
            TextLocalizer.setTextLocalized(this.tvCoupons, "coupons");
            TextLocalizer.setTextLocalized(this.tvWelcome, "welcome_to");
            TextLocalizer.setTextLocalized(this.tvEventsCenter, "events_center");
            TextLocalizer.setTextLocalized(this.tvHelp, "help");
            TextLocalizer.setTextLocalized(this.tvReferral, "referral");
            TextLocalizer.setTextLocalized(this.tvMore, "more");
            TextLocalizer.setTextLocalized(this.tvPointsStore, "points_store");
            TextLocalizer.setTextLocalized(this.tvSetUp, "set_up");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll() until the next executeBindings() clears the flags.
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

    public UserCenterBinding(DataBindingComponent dataBindingComponent, View view) {
        // 26 slots, indexes 0 to 25, which the next constructor reads.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 26, null, viewsWithIds));
    }

    public UserCenterBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot 0 goes to the base as a LinearLayout, and views[14] is cast to a ConstraintLayout
        // Group. A view of another type in either slot would throw ClassCastException here.
        super(dataBindingComponent, view, 0, (LinearLayout) views[0], (Group) views[14], (FrameLayout) views[15], (ImageView) views[11], (TextView) views[12], (ImageView) views[24], (LinearLayout) views[20], (RecyclerView) views[22], (View) views[25], (LinearLayout) views[16], (View) views[19], (TextView) views[10], (TextView) views[18], (TextView) views[4], (TextView) views[17], (TextView) views[1], (TextView) views[2], (TextView) views[9], (TextView) views[5], (TextView) views[7], (TextView) views[13], (TextView) views[3], (TextView) views[8], (View) views[21], (View) views[23]);
        this.dirtyFlags = -1;
        // Every view that executeBindings() writes has its tag cleared here once it is mapped.
        this.rootContainer.setTag(null);
        this.tvCommon = (TextView) views[6];
        this.tvCommon.setTag(null);
        this.tvAboutUs.setTag(null);
        this.tvCoupons.setTag(null);
        this.tvWelcome.setTag(null);
        this.tvEventsCenter.setTag(null);
        this.tvHelp.setTag(null);
        this.tvReferral.setTag(null);
        this.tvMore.setTag(null);
        this.tvPointsStore.setTag(null);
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
