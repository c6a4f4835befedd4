/*
 * Maps twelve layouts to their data binding classes. A layout resource id is first turned into a
 * small index through layoutIds, and the view's tag string must then equal "layout/<name>_0"
 * before the matching binding class is built. InnerLayoutIdLookup keeps the reverse direction,
 * from tag string back to layout id, for getLayoutId. Ids this class does not know give null or 0,
 * and collectDependencies lists five other mappers that the data binding library can consult as
 * well.
 */
package trade.markets.web;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trade.chart.databinding.CaptureBindingImpl;
import trade.chart.databinding.ChartSettingBindingImpl;
import trade.chart.databinding.DrawLineBindingImpl;
import trade.chart.databinding.DrawLineItemBindingImpl;
import trade.chart.databinding.IndexItemBindingImpl;
import trade.chart.databinding.IndexNameBindingImpl;
import trade.chart.databinding.MainIndexSettingBindingImpl;
import trade.chart.databinding.ScanActivityBindingImpl;
import trade.chart.databinding.TimeEditBindingImpl;
import trade.chart.databinding.TimeItemBindingImpl;
import trade.chart.databinding.TradingViewLayoutBindingImpl;
import trade.chart.databinding.WebActivityBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Translates a layout resource id to a fixed index from 1 to 12. R.layout fields are not final
   * and cannot be case labels, so getDataBinder switches on this index instead. A capacity of 12
   * matches the twelve entries below.
   */
  public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(12);

  static {
    layoutIds.put(R.layout.activity_custom_scanner, 1);
    layoutIds.put(R.layout.activity_webview, 2);
    layoutIds.put(R.layout.adapter_tradingview_draw_line_item, 3);
    layoutIds.put(R.layout.adapter_tradingview_index_item, 4);
    layoutIds.put(R.layout.adapter_tradingview_right_index_item, 5);
    layoutIds.put(R.layout.adapter_tradingview_time_item, 6);
    layoutIds.put(R.layout.custom_barcode_scanner, 7);
    layoutIds.put(R.layout.dialog_tradingview_draw_line, 8);
    layoutIds.put(R.layout.dialog_tradingview_index_set, 9);
    layoutIds.put(R.layout.dialog_tradingview_set, 10);
    layoutIds.put(R.layout.dialog_tradingview_time_set, 11);
    layoutIds.put(R.layout.fragment_tradingview_webview, 12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    result.add(new trade.markets.app_api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it has never seen, and every stored index starts at
    // 1. The greater-than-zero test therefore separates these twelve layouts from any other id.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch because every case compares it as a string. A known
      // layout whose view carries no tag throws here rather than reaching a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag. For example, the id for activity_webview maps to index
      // 2, so the tag must be "layout/activity_webview_0" to yield a WebActivityBindingImpl. Any
      // other tag, even one naming a different known layout or an object that is not a String,
      // throws IllegalArgumentException with the received tag in the message.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_custom_scanner_0".equals(tag)) {
            return new ScanActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_scanner is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/adapter_tradingview_draw_line_item_0".equals(tag)) {
            return new DrawLineItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_draw_line_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/adapter_tradingview_index_item_0".equals(tag)) {
            return new IndexItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_index_item is invalid. Received: " + tag);
        }
        // Binding class names do not follow layout names here:
        // adapter_tradingview_right_index_item yields IndexNameBindingImpl, and in case 9
        // dialog_tradingview_index_set yields MainIndexSettingBindingImpl. The pairing has to be
        // read from each case.
        case  5: {
          if ("layout/adapter_tradingview_right_index_item_0".equals(tag)) {
            return new IndexNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_right_index_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/adapter_tradingview_time_item_0".equals(tag)) {
            return new TimeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_time_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/custom_barcode_scanner_0".equals(tag)) {
            return new CaptureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_barcode_scanner is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_tradingview_draw_line_0".equals(tag)) {
            return new DrawLineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_draw_line is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_tradingview_index_set_0".equals(tag)) {
            return new MainIndexSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_index_set is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_tradingview_set_0".equals(tag)) {
            return new ChartSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_set is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_tradingview_time_set_0".equals(tag)) {
            return new TimeEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_time_set is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_tradingview_webview_0".equals(tag)) {
            return new TradingViewLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tradingview_webview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the twelve, so the caller gets null rather than an
    // exception, meaning this mapper has no binding for that id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array ends the call with null before any lookup, so views[0] below is only
    // read when at least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a missing tag throws, but a
      // present tag still leads to the null return below, since no layout is bound from a view
      // array here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Looks the tag up in the reverse table. A tag not among the twelve keys gives null, which
    // becomes 0, the same result as a null tag. For example, "layout/activity_webview_0" returns
    // the activity_webview layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id, so this mapper supplies no name for a binding variable id.
    return null;
  }

  /**
   * Holds the tag-to-id table that getLayoutId reads, sized for its twelve entries. Its keys must
   * match, character for character, the tag strings getDataBinder compares against, or the two
   * directions would disagree about which tags are known.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_custom_scanner_0", R.layout.activity_custom_scanner);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/adapter_tradingview_draw_line_item_0", R.layout.adapter_tradingview_draw_line_item);
      sKeys.put("layout/adapter_tradingview_index_item_0", R.layout.adapter_tradingview_index_item);
      sKeys.put("layout/adapter_tradingview_right_index_item_0", R.layout.adapter_tradingview_right_index_item);
      sKeys.put("layout/adapter_tradingview_time_item_0", R.layout.adapter_tradingview_time_item);
      sKeys.put("layout/custom_barcode_scanner_0", R.layout.custom_barcode_scanner);
      sKeys.put("layout/dialog_tradingview_draw_line_0", R.layout.dialog_tradingview_draw_line);
      sKeys.put("layout/dialog_tradingview_index_set_0", R.layout.dialog_tradingview_index_set);
      sKeys.put("layout/dialog_tradingview_set_0", R.layout.dialog_tradingview_set);
      sKeys.put("layout/dialog_tradingview_time_set_0", R.layout.dialog_tradingview_time_set);
      sKeys.put("layout/fragment_tradingview_webview_0", R.layout.fragment_tradingview_webview);
    }
  }
}
