/*
 * Concrete binding for the markets pager layout. Its constructor has mapBindings walk the inflated
 * view tree into an 18-slot array, takes the views out of that array by index, and passes most of
 * them to MarketsPagerBinding. It also keeps two extra TextViews of its own. A single dirty bit
 * drives executeBindings, which gives localized strings to the refresh button and to the two
 * no-network texts. No variable is bindable, so that text is applied only after invalidateAll.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import trade.markets.markets.R;

public class MarketsPagerBindingImpl extends MarketsPagerBinding {
  /**
   * Maps a view id to its slot in the bindings array for views found by id rather than by binding
   * tag. Slots 0 to 3 are filled from tagged views. Note that R.id.failImg fills slot 15, which
   * becomes ivFailImg.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.slMarketSearch, 4);
    sViewsWithIds.put(R.id.tvInputSymbolTip, 5);
    sViewsWithIds.put(R.id.ivNotice, 6);
    sViewsWithIds.put(R.id.magicIndicator, 7);
    sViewsWithIds.put(R.id.ivTabMore, 8);
    sViewsWithIds.put(R.id.viewLine, 9);
    sViewsWithIds.put(R.id.llTag, 10);
    sViewsWithIds.put(R.id.tvProduct, 11);
    sViewsWithIds.put(R.id.tvSell, 12);
    sViewsWithIds.put(R.id.tvBuy, 13);
    sViewsWithIds.put(R.id.mLoadErrorLay, 14);
    sViewsWithIds.put(R.id.failImg, 15);
    sViewsWithIds.put(R.id.mGetNetWorkHelp, 16);
    sViewsWithIds.put(R.id.vpMarkets, 17);
  }

  /**
   * The starting all-ones value is replaced at once by invalidateAll in the constructor, so only
   * bit 0x1 is ever meaningful.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public final TextView tvNoNetwork;

  public final TextView tvViewHelp;

  public MarketsPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array size of 18 must stay one more than the highest slot used, 17 for vpMarkets; a view
    // mapped past the end would not fit in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  public MarketsPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order here must match the parent constructor's parameters: slot 0 is the root llRoot,
    // slot 3 is the refresh button, and slots 4 to 17 come from sViewsWithIds.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[8], (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[16], (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[3], (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7], (com.lihang.ShadowLayout) bindings[4], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.view.View) bindings[9], (androidx.viewpager2.widget.ViewPager2) bindings[17]);
    // Clearing the tags that mapBindings used to find these views leaves the tag free for other
    // code and keeps the views from being matched again.
    this.llRoot.setTag(null);
    this.mRefreshButton.setTag(null);
    this.tvNoNetwork = (android.widget.TextView) bindings[1];
    this.tvNoNetwork.setTag(null);
    this.tvViewHelp = (android.widget.TextView) bindings[2];
    this.tvViewHelp.setTag(null);
    // Storing the binding on the root tag lets the root view be mapped back to this binding.
    // invalidateAll must come afterwards so that the first rebind is scheduled once every field is
    // set.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag executeBindings checks, so a full invalidation sets just that
        // bit.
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so that an invalidation arriving during
        // the rebind is kept for the next pass rather than lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      // The localized texts depend on no variable, so they are set only when a full invalidation
      // has raised bit 0x1, which the constructor does once.
      if ((dirtyFlags & 0x1L) != 0) {
        TextLocalizer.setTextLocalized(this.mRefreshButton, "refresh");
        TextLocalizer.setTextLocalized(this.tvNoNetwork, "sc_no_network");
        TextLocalizer.setTextLocalized(this.tvViewHelp, "sc_view_help");
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
