/*
 * Maps Android layout resource ids and root-view tags to data binding classes for fourteen
 * layouts. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a local number from 1 to 14.
 * getDataBinder switches on that number and checks the root view's tag before it builds the
 * matching binding. InnerLayoutIdLookup goes the other way, from a tag string back to the resource
 * id. The lookup table, the switch and the tag map must list the same layouts with the same tag
 * strings; a layout added to one but not the others either yields null or throws.
 */
package com.dorvoFen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.AdBannerBinding;
import app.databinding2.CreateOrderBinding;
import app.databinding2.CaptionTextBinding;
import app.databinding2.DeviceGuideDialogBinding;
import app.databinding2.OrderTypeBinding;
import app.databinding2.OrderTypeBinding2;
import app.databinding2.OrderPanelBinding;
import app.databinding2.PlainTextBinding;
import app.databinding2.QuoteItemBinding;
import app.databinding2.SearchBinding;
import app.databinding2.SelectDialogBinding;
import app.databinding2.SelectItemBinding;
import app.databinding2.SymbolItemBinding;
import app.databinding2.SymbolPickerBinding;

/**
 * Keeps no instance fields: every answer comes from the two static tables, so any instance gives
 * the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves
   * 0 to mean "not a layout of this mapper". Each value must stay unique and have its own case in
   * getDataBinder.
   */
  private static final int LAYOUT_ADAPTERCOMMONSELECTPOPUITEM = 1;

  private static final int LAYOUT_ADAPTERKLINESELECTPOPUITEM = 2;

  private static final int LAYOUT_ADAPTERPRODUCTSELECTITEM = 3;

  private static final int LAYOUT_ADAPTERSELECTORDERTYPEITEM = 4;

  private static final int LAYOUT_ADAPTERSELECTPOPUITEM = 5;

  private static final int LAYOUT_DIALOGAD = 6;

  private static final int LAYOUT_DIALOGNETWORKHELP = 7;

  private static final int LAYOUT_DIALOGPRODUCTLISTSELECT = 8;

  private static final int LAYOUT_DIALOGSELECTORDERTYPE = 9;

  private static final int LAYOUT_ITEMSYMBOLMARKET = 10;

  private static final int LAYOUT_VIEWCREATEORDER = 11;

  private static final int LAYOUT_VIEWPRODUCTSELECTPOPUWINDOW = 12;

  private static final int LAYOUT_VIEWSTRINGSELECTPOPUWINDOW = 13;

  private static final int LAYOUT_VIEWTRADECREATEORDER = 14;

  /**
   * Keyed by R.layout id and valued by the local constants above; the capacity of 14 matches the
   * number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each put pairs a layout resource with its local number; for example R.layout.dialog_ad maps
    // to 6, which getDataBinder routes to the LAYOUT_DIALOGAD case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.adapter_common_select_popu_item, LAYOUT_ADAPTERCOMMONSELECTPOPUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.adapter_kline_select_popu_item, LAYOUT_ADAPTERKLINESELECTPOPUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.adapter_product_select_item, LAYOUT_ADAPTERPRODUCTSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.adapter_select_ordertype_item, LAYOUT_ADAPTERSELECTORDERTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.adapter_select_popu_item, LAYOUT_ADAPTERSELECTPOPUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.dialog_ad, LAYOUT_DIALOGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.dialog_network_help, LAYOUT_DIALOGNETWORKHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.dialog_productlist_select, LAYOUT_DIALOGPRODUCTLISTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.dialog_select_order_type, LAYOUT_DIALOGSELECTORDERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.item_symbol_market, LAYOUT_ITEMSYMBOLMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.view_create_order, LAYOUT_VIEWCREATEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.view_product_select_popuwindow, LAYOUT_VIEWPRODUCTSELECTPOPUWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.view_string_select_popuwindow, LAYOUT_VIEWSTRINGSELECTPOPUWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvoFen.R.layout.view_trade_create_order, LAYOUT_VIEWTRADECREATEORDER);
  }

  /**
   * Lists the other mappers whose layouts are also to be resolved: the androidx base adapters
   * mapper and two mappers from other packages. Each call builds a fresh list holding fresh mapper
   * instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Trace: R.layout.item_symbol_market looks up to
   * 10, the view's tag must be exactly "layout/item_symbol_market_0", and a QuoteItemBinding
   * wrapping that view is returned. An unknown layoutId looks up to 0, so the tag is never read
   * and null is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout id is not enough: a root view without a tag is rejected here, before any
      // binding is constructed.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag ending in _0 for its layout and throws
      // IllegalArgumentException naming the received tag otherwise. The binding class names do not
      // follow the layout names (adapter_common_select_popu_item yields SelectItemBinding), so
      // check this switch when renaming either side.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERCOMMONSELECTPOPUITEM: {
          if ("layout/adapter_common_select_popu_item_0".equals(tag)) {
            return new SelectItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_common_select_popu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERKLINESELECTPOPUITEM: {
          if ("layout/adapter_kline_select_popu_item_0".equals(tag)) {
            return new PlainTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_kline_select_popu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPRODUCTSELECTITEM: {
          if ("layout/adapter_product_select_item_0".equals(tag)) {
            return new SymbolItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSELECTORDERTYPEITEM: {
          if ("layout/adapter_select_ordertype_item_0".equals(tag)) {
            return new OrderTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_ordertype_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSELECTPOPUITEM: {
          if ("layout/adapter_select_popu_item_0".equals(tag)) {
            return new CaptionTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_select_popu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAD: {
          if ("layout/dialog_ad_0".equals(tag)) {
            return new AdBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNETWORKHELP: {
          if ("layout/dialog_network_help_0".equals(tag)) {
            return new DeviceGuideDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_network_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTLISTSELECT: {
          if ("layout/dialog_productlist_select_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_productlist_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTORDERTYPE: {
          if ("layout/dialog_select_order_type_0".equals(tag)) {
            return new OrderTypeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_order_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYMBOLMARKET: {
          if ("layout/item_symbol_market_0".equals(tag)) {
            return new QuoteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_symbol_market is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCREATEORDER: {
          if ("layout/view_create_order_0".equals(tag)) {
            return new OrderPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_create_order is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRODUCTSELECTPOPUWINDOW: {
          if ("layout/view_product_select_popuwindow_0".equals(tag)) {
            return new SymbolPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_product_select_popuwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTRINGSELECTPOPUWINDOW: {
          if ("layout/view_string_select_popuwindow_0".equals(tag)) {
            return new SelectDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_string_select_popuwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADECREATEORDER: {
          if ("layout/view_trade_create_order_0".equals(tag)) {
            return new CreateOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trade_create_order is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every one of the
    // fourteen cases either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null before the lookup. For a known layout
   * it only checks that the first view carries a tag and throws if it does not; every path then
   * returns null, so no binding is built from a views array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to a layout resource id; for example "layout/dialog_ad_0" gives
   * R.layout.dialog_ad. A null tag or one that is not in sKeys gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * As a static nested class, it has its map filled on the first read of sKeys, not when the outer
   * class is initialized. Its tag strings must match the ones compared in getDataBinder character
   * for character.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Tags take the form "layout/<layout name>_0", the same form the switch in getDataBinder
      // compares against.
      sKeys.put("layout/adapter_common_select_popu_item_0", com.dorvoFen.R.layout.adapter_common_select_popu_item);
      sKeys.put("layout/adapter_kline_select_popu_item_0", com.dorvoFen.R.layout.adapter_kline_select_popu_item);
      sKeys.put("layout/adapter_product_select_item_0", com.dorvoFen.R.layout.adapter_product_select_item);
      sKeys.put("layout/adapter_select_ordertype_item_0", com.dorvoFen.R.layout.adapter_select_ordertype_item);
      sKeys.put("layout/adapter_select_popu_item_0", com.dorvoFen.R.layout.adapter_select_popu_item);
      sKeys.put("layout/dialog_ad_0", com.dorvoFen.R.layout.dialog_ad);
      sKeys.put("layout/dialog_network_help_0", com.dorvoFen.R.layout.dialog_network_help);
      sKeys.put("layout/dialog_productlist_select_0", com.dorvoFen.R.layout.dialog_productlist_select);
      sKeys.put("layout/dialog_select_order_type_0", com.dorvoFen.R.layout.dialog_select_order_type);
      sKeys.put("layout/item_symbol_market_0", com.dorvoFen.R.layout.item_symbol_market);
      sKeys.put("layout/view_create_order_0", com.dorvoFen.R.layout.view_create_order);
      sKeys.put("layout/view_product_select_popuwindow_0", com.dorvoFen.R.layout.view_product_select_popuwindow);
      sKeys.put("layout/view_string_select_popuwindow_0", com.dorvoFen.R.layout.view_string_select_popuwindow);
      sKeys.put("layout/view_trade_create_order_0", com.dorvoFen.R.layout.view_trade_create_order);
    }
  }
}
