/*
 * Abstract view binding for an account-application card. It holds one final TextView per labelled
 * or data-bound view in the inflated layout, plus the current ApplyAccountData model. A subclass
 * passes in the concrete views through the constructor and implements setApplyAccountData to store
 * the model and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selraren.business.bean.ApplyAccountData;

public abstract class ApplyAccountBinding extends ViewDataBinding {
    public final TextView accountTypeLabel;

    public final TextView accountTypeName;

    public final TextView applyStatus;

    public final TextView applyTime;

    public final TextView applyTimeLabel;

    public final TextView currency;

    public final TextView currencyLabel;

    public final TextView header;

    public final TextView notesToCustomer;

    public final TextView pryBar;

    public final TextView remark;

    public final TextView reviewStatus;

    /**
     * Last model passed to setApplyAccountData; the subclass binds null text to the data views
     * while it is null.
     */
    public ApplyAccountData mApplyAccountData;

    /**
     * The view parameters come in a different order from the field declarations, so callers must
     * pass them by position as declared here. _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ApplyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView header, TextView applyStatus, TextView applyTime,
                               TextView accountTypeName, TextView currency, TextView notesToCustomer,
                               TextView pryBar, TextView reviewStatus, TextView applyTimeLabel,
                               TextView accountTypeLabel, TextView currencyLabel, TextView remark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountTypeLabel = accountTypeLabel;
        this.accountTypeName = accountTypeName;
        this.applyStatus = applyStatus;
        this.applyTime = applyTime;
        this.applyTimeLabel = applyTimeLabel;
        this.currency = currency;
        this.currencyLabel = currencyLabel;
        this.header = header;
        this.notesToCustomer = notesToCustomer;
        this.pryBar = pryBar;
        this.remark = remark;
        this.reviewStatus = reviewStatus;
    }

    public abstract void setApplyAccountData(ApplyAccountData applyAccountData);
}
