/*
 * Maps the layout resource ids and view tags of ten trade layouts to their generated binding
 * classes. A layout id is first turned into a small local code through layoutCodes. The view's tag
 * is then checked against the one string expected for that code before the matching binding is
 * built. getLayoutId runs the reverse path, from a tag through TradeLayoutNames back to a layout
 * id, so the constants, both tables and the switch cases must be kept in step.
 */
package trade.markets.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trade.order.binding.AccountBalanceBinding;
import trade.order.binding.AccountSummaryBinding;
import trade.order.binding.ClosePositionBinding;
import trade.order.binding.OrderDetailBinding;
import trade.order.binding.PendingOrderBinding;
import trade.order.binding.PositionItemBinding;
import trade.order.binding.StopOrderBinding;
import trade.order.binding.TradeEditBinding;
import trade.order.binding.TradeListBinding;
import trade.order.binding.TradeMainBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
    extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of these layouts". The ten codes run from 1 to 10, and each is used once.
   */
  private static final int LAYOUT_ACTIVITYTRADEORDERINFO = 1;

  private static final int LAYOUT_DIALOGTRADEDIT = 2;

  private static final int LAYOUT_FRAGMENTTRADE = 3;

  private static final int LAYOUT_FRAGMENTTRADEITEM = 4;

  private static final int LAYOUT_ITEMRVTRAD = 5;

  private static final int LAYOUT_VIEWTRADEACCOUNTINFO = 6;

  private static final int LAYOUT_VIEWTRADEACCOUNTINFOHIDE = 7;

  private static final int LAYOUT_VIEWTRADEORDERCLOSE = 8;

  private static final int LAYOUT_VIEWTRADEORDERLIMIT = 9;

  private static final int LAYOUT_VIEWTRADEORDERPRICE = 10;

  /**
   * Keyed by layout resource id and valued by local code. SparseIntArray keeps its keys sorted and
   * finds them by binary search, and a capacity of 10 holds the ten entries put below without
   * growing.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(10);

  static {
    // Filled once when the class loads, before any getDataBinder call reads it. Each layout added
    // here also needs a case in the switch, or its lookup returns null.
    layoutCodes.put(R.layout.activity_trade_order_info, LAYOUT_ACTIVITYTRADEORDERINFO);
    layoutCodes.put(R.layout.dialog_trad_edit, LAYOUT_DIALOGTRADEDIT);
    layoutCodes.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    layoutCodes.put(R.layout.fragment_trade_item, LAYOUT_FRAGMENTTRADEITEM);
    layoutCodes.put(R.layout.item_rv_trad, LAYOUT_ITEMRVTRAD);
    layoutCodes.put(R.layout.view_trade_account_info, LAYOUT_VIEWTRADEACCOUNTINFO);
    layoutCodes.put(R.layout.view_trade_account_info_hide, LAYOUT_VIEWTRADEACCOUNTINFOHIDE);
    layoutCodes.put(R.layout.view_trade_order_close, LAYOUT_VIEWTRADEORDERCLOSE);
    layoutCodes.put(R.layout.view_trade_order_limit, LAYOUT_VIEWTRADEORDERLIMIT);
    layoutCodes.put(R.layout.view_trade_order_price, LAYOUT_VIEWTRADEORDERPRICE);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_trade maps to code 3, so a view tagged "layout/fragment_trade_0"
    // becomes a TradeMainBinding.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // An id missing from the table gives 0 and goes straight to return null, so layouts not listed
    // here get no binding from this mapper.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the id has matched, a view without a tag is an error that throws rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTRADEORDERINFO: {
          // The tag must equal the whole string, including the "_0" suffix. Any other tag, such as
          // "layout/activity_trade_order_info_1", throws IllegalArgumentException instead of
          // returning null.
          if ("layout/activity_trade_order_info_0".equals(tag)) {
            return new OrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADEDIT: {
          if ("layout/dialog_trad_edit_0".equals(tag)) {
            return new TradeEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trad_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADE: {
          if ("layout/fragment_trade_0".equals(tag)) {
            return new TradeMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEITEM: {
          if ("layout/fragment_trade_item_0".equals(tag)) {
            return new TradeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVTRAD: {
          if ("layout/item_rv_trad_0".equals(tag)) {
            return new PositionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_trad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADEACCOUNTINFO: {
          if ("layout/view_trade_account_info_0".equals(tag)) {
            // This binding's constructor takes a view array, so the single view is wrapped in a
            // one-element array; the array overload below passes its own views through.
            return new AccountSummaryBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_trade_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADEACCOUNTINFOHIDE: {
          if ("layout/view_trade_account_info_hide_0".equals(tag)) {
            // The same one-element wrapping as above, for the hidden-info layout's binding.
            return new AccountBalanceBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_trade_account_info_hide is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADEORDERCLOSE: {
          if ("layout/view_trade_order_close_0".equals(tag)) {
            return new ClosePositionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trade_order_close is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADEORDERLIMIT: {
          if ("layout/view_trade_order_limit_0".equals(tag)) {
            return new StopOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trade_order_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADEORDERPRICE: {
          if ("layout/view_trade_order_price_0".equals(tag)) {
            return new PendingOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trade_order_price is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in layoutCodes, because every one of the ten codes either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only codes 6 and 7 have cases here, so the other eight layouts fall out of the switch and
    // return null. For example, view_trade_order_close maps to 8 and gets no binding from this
    // overload.
    if (localizedLayoutId > 0) {
      // The tag is read from the first view only; the rest of the array goes unchecked to the
      // binding constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWTRADEACCOUNTINFO: {
          if ("layout/view_trade_account_info_0".equals(tag)) {
            return new AccountSummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_trade_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADEACCOUNTINFOHIDE: {
          if ("layout/view_trade_account_info_hide_0".equals(tag)) {
            return new AccountBalanceBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_trade_account_info_hide is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Turns a view tag back into its layout id: "layout/item_rv_trad_0" gives R.layout.item_rv_trad,
   * while null or any unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TradeLayoutNames.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seven mappers, one for each add below, built anew on every call rather than reused; the
    // profile_api mapper is among them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    result.add(new trade.markets.account_api.DataBinderMapperImpl());
    result.add(new trade.markets.markets_api.DataBinderMapperImpl());
    result.add(new trade.markets.profile_api.DataBinderMapperImpl());
    return result;
  }


  /**
   * Returns null for every id, since this mapper keeps no id-to-name table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * The reverse of the tag checks in getDataBinder: each key is the exact tag accepted there,
   * paired with the same layout id that layoutCodes uses.
   */
  public abstract static class TradeLayoutNames {
    /**
     * An initial capacity of 10 rounds up to a 16-slot table with a resize threshold of 12 at the
     * default load factor, so the ten puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(10);

    static {
      nameToId.put("layout/activity_trade_order_info_0", R.layout.activity_trade_order_info);
      nameToId.put("layout/dialog_trad_edit_0", R.layout.dialog_trad_edit);
      nameToId.put("layout/fragment_trade_0", R.layout.fragment_trade);
      nameToId.put("layout/fragment_trade_item_0", R.layout.fragment_trade_item);
      nameToId.put("layout/item_rv_trad_0", R.layout.item_rv_trad);
      nameToId.put("layout/view_trade_account_info_0", R.layout.view_trade_account_info);
      nameToId.put("layout/view_trade_account_info_hide_0", R.layout.view_trade_account_info_hide);
      nameToId.put("layout/view_trade_order_close_0", R.layout.view_trade_order_close);
      nameToId.put("layout/view_trade_order_limit_0", R.layout.view_trade_order_limit);
      nameToId.put("layout/view_trade_order_price_0", R.layout.view_trade_order_price);
    }
  }
}
