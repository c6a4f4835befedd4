/*
 * Fills an account-application card from an ApplyAccountData model. The constructor maps the
 * inflated layout into a 13-slot array, casts the slots into the base fields and marks everything
 * dirty. Setters only record dirty bits and request a rebind: setApplyAccountData sets 0x1 and
 * invalidateAll sets 0x2. executeBindings later swaps the bits out under the instance lock. Either
 * bit pushes model text and visibility, and 0x2 alone sets the fixed localized labels.
 */
package app.binding;

import android.view.View;

import trade.markets.profile.R;

import variables.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.text.TextLocalizer;

public class ApplyAccountBindingImpl extends ApplyAccountBinding  {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.applyStatus, 11);
        sViewsWithIds.put(R.id.applyTime, 12);
    }
    public final com.lihang.ShadowLayout rootShadow;

    /**
     * Pending-work bits: 0x1 means the model changed and 0x2 means a full refresh. The value
     * starts at -1 until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public ApplyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-entry array with the layout's views, and sViewsWithIds places
        // applyStatus and applyTime at slots 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public ApplyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, e.g. slot 7 becomes header and
        // slot 6 becomes pryBar. Changing a slot changes which view receives which text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // applyStatus and applyTime, located through sViewsWithIds, are not cleared here.
        this.accountTypeName.setTag(null);
        this.currency.setTag(null);
        this.header.setTag(null);
        this.notesToCustomer.setTag(null);
        this.rootShadow = (com.lihang.ShadowLayout) bindings[0];
        this.rootShadow.setTag(null);
        this.pryBar.setTag(null);
        this.reviewStatus.setTag(null);
        this.applyTimeLabel.setTag(null);
        this.accountTypeLabel.setTag(null);
        this.currencyLabel.setTag(null);
        this.remark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 still passes the
                // 0x3 test, so the model views are rebound anyway.
                mDirtyFlags = 2;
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
    public void setApplyAccountData(com.selraren.business.bean.ApplyAccountData ApplyAccountData) {
        this.mApplyAccountData = ApplyAccountData;
        synchronized(this) {
            // ORing keeps a pending 0x2 full refresh. The lock keeps this in step with
            // executeBindings, which swaps the flags out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.applyAccountData);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together means a setter that runs during binding leaves fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int applyAccountDataIsDemoAccountRemarkRemarkVisibility = 0;
        java.lang.String applyAccountDataStatus = null;
        java.lang.String applyAccountDataAccountTypeName = null;
        java.lang.String applyAccountDataLeverage = null;
        java.lang.String applyAccountDataNotesToCustomer = null;
        com.selraren.business.bean.ApplyAccountData applyAccountData = mApplyAccountData;
        boolean applyAccountDataIsDemoAccount = false;
        java.lang.String applyAccountDataCurrency = null;

        // A null model leaves every string null, so the status is not "4" and notes and remark get
        // visibility 8 (View.GONE).
        if ((dirtyFlags & 0x3L) != 0) {

            // The leverage is prefixed below, so a model leverage "100" shows as "1:100" in
            // header. A null leverage stays null.
            if (applyAccountData != null) {
                // read applyAccountData.status
                applyAccountDataStatus = applyAccountData.getStatus();
                // read applyAccountData.leverage
                applyAccountDataLeverage = applyAccountData.getLeverage();
                // read applyAccountData.accountTypeName
                applyAccountDataAccountTypeName = applyAccountData.getAccountTypeName();
                // read applyAccountData.notesToCustomer
                applyAccountDataNotesToCustomer = applyAccountData.getNotesToCustomer();
                // read applyAccountData.currency
                applyAccountDataCurrency = applyAccountData.getCurrency();
            }

                // read applyAccountData.status == "4"
                applyAccountDataIsDemoAccount = "4".equals(applyAccountDataStatus);
                // read "1:" + applyAccountData.leverage
                applyAccountDataLeverage = (applyAccountDataLeverage == null) ? null : "1:" + applyAccountDataLeverage;
            if((dirtyFlags & 0x3L) != 0) {
                if(applyAccountDataIsDemoAccount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // notes and remark are only shown for status "4"
                applyAccountDataIsDemoAccountRemarkRemarkVisibility = ((applyAccountDataIsDemoAccount) ? (0) : (8));
        }
        // Writes the four model strings and gives notesToCustomer and remark the same visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.accountTypeName, applyAccountDataAccountTypeName);
            TextViewBindingAdapter.setText(this.currency, applyAccountDataCurrency);
            TextViewBindingAdapter.setText(this.header, applyAccountDataLeverage);
            this.notesToCustomer.setVisibility(applyAccountDataIsDemoAccountRemarkRemarkVisibility);
            TextViewBindingAdapter.setText(this.notesToCustomer, applyAccountDataNotesToCustomer);
            this.remark.setVisibility(applyAccountDataIsDemoAccountRemarkRemarkVisibility);
        }
        // The fixed labels depend only on bit 0x2, so they are set at construction and on
        // invalidateAll, not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {
                    TextLocalizer.setTextLocalized(this.remark, "remark");
                    TextLocalizer.setTextLocalized(this.reviewStatus, "review_status");
                    TextLocalizer.setTextLocalized(this.pryBar, "pry_bar");
                    TextLocalizer.setTextLocalized(this.applyTimeLabel, "apply_time");
                    TextLocalizer.setTextLocalized(this.accountTypeLabel, "account_type");
                    TextLocalizer.setTextLocalized(this.currencyLabel, "currency");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type makes the cast throw ClassCastException. Any other variable id
        // returns false.
        if (BR.applyAccountData == variableId) {
            setApplyAccountData((com.selraren.business.bean.ApplyAccountData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field callbacks never trigger
        // a rebind.
        return false;
    }
}
