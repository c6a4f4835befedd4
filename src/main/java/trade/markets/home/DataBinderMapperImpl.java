/*
 * Maps the home module's layout ids to their generated binding classes for the data binding
 * runtime. A layout id is first turned into a local index through layoutIdLookup. The root view's
 * tag, of the form layout/<name>_0, is then checked before the binding is built, and a wrong tag
 * throws instead of binding the wrong class. getLayoutId goes the other way, from tag to layout
 * id, through LayoutIdLookup. Layouts this mapper does not know are left to the mapper that
 * collectDependencies returns.
 */
package trade.markets.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.BannerBinding;
import app.databinding.FuturesBinding;
import app.databinding.HomeBinding;
import app.databinding.QuoteItemBinding;
import app.databinding.SearchBinding;
import app.databinding.TradeBinding;
import app.databinding.WatchlistItemBinding;
import homebinding.ViewHomeTopInfoSmallBinding;

/**
 * Binding mapper of the home module's layouts: the home tab and the market search screen. view_home_top_banner has two roots (the banner and
 * the small top info) and is bound from both.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local indices start at 1 because SparseIntArray.get answers 0 for a missing key, so 0
   * always means the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYMARKETSEARCH = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_FRAGMENTHOMEFUTURES = 3;

  private static final int LAYOUT_ITEMMARKETSEARCH = 4;

  private static final int LAYOUT_ITEMSYMBOLCOLLECT = 5;

  private static final int LAYOUT_VIEWHOMETOPBANNER = 6;

  private static final int LAYOUT_VIEWHOMETOPINFO = 7;

  private static final int LAYOUT_VIEWHOMETOPINFOSMALL = 8;

  /**
   * Maps each layout resource id to its local index; it is filled once in the static block below
   * and sized for its eight entries.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(8);

  static {
    layoutIdLookup.put(R.layout.activity_market_search, LAYOUT_ACTIVITYMARKETSEARCH);
    layoutIdLookup.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdLookup.put(R.layout.fragment_home_futures, LAYOUT_FRAGMENTHOMEFUTURES);
    layoutIdLookup.put(R.layout.item_market_search, LAYOUT_ITEMMARKETSEARCH);
    layoutIdLookup.put(R.layout.item_symbol_collect, LAYOUT_ITEMSYMBOLCOLLECT);
    layoutIdLookup.put(R.layout.view_home_top_banner, LAYOUT_VIEWHOMETOPBANNER);
    layoutIdLookup.put(R.layout.view_home_top_info, LAYOUT_VIEWHOMETOPINFO);
    layoutIdLookup.put(R.layout.view_home_top_info_small, LAYOUT_VIEWHOMETOPINFOSMALL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home gives 2, so a root tagged layout/fragment_home_0 yields a
    // HomeBinding; a layout id from another module gives 0 and the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws before its index is switched on.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // view_home_top_banner has no case here, so its index falls through to the null return; only
      // the View[] overload below builds it.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMARKETSEARCH: {
          if ("layout/activity_market_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFUTURES: {
          if ("layout/fragment_home_futures_0".equals(tag)) {
            return new FuturesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_futures is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETSEARCH: {
          if ("layout/item_market_search_0".equals(tag)) {
            return new QuoteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYMBOLCOLLECT: {
          if ("layout/item_symbol_collect_0".equals(tag)) {
            return new WatchlistItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_symbol_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMETOPINFO: {
          if ("layout/view_home_top_info_0".equals(tag)) {
            return new TradeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMETOPINFOSMALL: {
          if ("layout/view_home_top_info_small_0".equals(tag)) {
            return new ViewHomeTopInfoSmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_info_small is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty roots give null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other roots go to BannerBinding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every other known index ends in null here once its first root has a tag, the single-root
      // layouts included.
      if (localizedLayoutId == LAYOUT_VIEWHOMETOPBANNER) {
        if ("layout/view_home_top_banner_0".equals(tag)) {
          return new BannerBinding(component, views);
        }
        throw new IllegalArgumentException("The tag for view_home_top_banner is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "not this module's" value the lookups above use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts this mapper does not know are tried against the base adapters mapper that is
    // returned here.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper names no BR ids, so every id gives null.
    return null;
  }

  public abstract static class LayoutIdLookup {

    /**
     * Maps each tag to its layout id, the reverse of layoutIdLookup; the keys are the exact tags
     * that the getDataBinder checks compare against.
     */
    public static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(8);

    static {
      layoutTagIds.put("layout/activity_market_search_0", R.layout.activity_market_search);
      layoutTagIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutTagIds.put("layout/fragment_home_futures_0", R.layout.fragment_home_futures);
      layoutTagIds.put("layout/item_market_search_0", R.layout.item_market_search);
      layoutTagIds.put("layout/item_symbol_collect_0", R.layout.item_symbol_collect);
      layoutTagIds.put("layout/view_home_top_banner_0", R.layout.view_home_top_banner);
      layoutTagIds.put("layout/view_home_top_info_0", R.layout.view_home_top_info);
      layoutTagIds.put("layout/view_home_top_info_small_0", R.layout.view_home_top_info_small);
    }
  }
}
