/*
 * Abstract view-binding holder for the markets pager screen: a search box, notice and tab-more
 * icons, a MagicIndicator tab strip, column header texts, a load-error block with a refresh
 * button, and a ViewPager2 for the pages. The concrete subclass fills every field once through the
 * constructor, and screen code then works with the public final views directly. The class declares
 * no bindable variable, so only the subclass decides what text is applied when bindings run.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MarketsPagerBinding extends ViewDataBinding {
  public final ImageView ivFailImg;

  public final ImageView ivNotice;

  public final ImageView ivTabMore;

  public final LinearLayout llRoot;

  public final LinearLayout llTag;

  public final LinearLayout mGetNetWorkHelp;

  public final LinearLayout mLoadErrorLay;

  public final TextView mRefreshButton;

  public final MagicIndicator magicIndicator;

  public final ShadowLayout slMarketSearch;

  public final TextView tvBuy;

  public final TextView tvInputSymbolTip;

  public final TextView tvProduct;

  public final TextView tvSell;

  public final View viewLine;

  public final ViewPager2 vpMarkets;

  /**
   * Every view comes in positionally and is assigned to the field of the same name. A subclass
   * that reorders its binding-array lookups must keep this parameter order, because views sharing
   * a type, such as the several TextViews and LinearLayouts, would otherwise be swapped without
   * any cast failing.
   */
  public MarketsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFailImg, ImageView ivNotice, ImageView ivTabMore, LinearLayout llRoot,
      LinearLayout llTag, LinearLayout mGetNetWorkHelp, LinearLayout mLoadErrorLay,
      TextView mRefreshButton, MagicIndicator magicIndicator, ShadowLayout slMarketSearch,
      TextView tvBuy, TextView tvInputSymbolTip, TextView tvProduct, TextView tvSell, View viewLine,
      ViewPager2 vpMarkets) {
    // The local field count is the number of observable fields the binding tracks; the
    // implementation in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFailImg = ivFailImg;
    this.ivNotice = ivNotice;
    this.ivTabMore = ivTabMore;
    this.llRoot = llRoot;
    this.llTag = llTag;
    this.mGetNetWorkHelp = mGetNetWorkHelp;
    this.mLoadErrorLay = mLoadErrorLay;
    this.mRefreshButton = mRefreshButton;
    this.magicIndicator = magicIndicator;
    this.slMarketSearch = slMarketSearch;
    this.tvBuy = tvBuy;
    this.tvInputSymbolTip = tvInputSymbolTip;
    this.tvProduct = tvProduct;
    this.tvSell = tvSell;
    this.viewLine = viewLine;
    this.vpMarkets = vpMarkets;
  }
}
