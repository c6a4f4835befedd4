/*
 * Turns the account module's layouts into bindings: a layout resource id becomes a local index
 * through layoutIdLookup, and the inflated root's tag must then match that layout's tag string
 * before a binding is built. getLayoutId maps a tag back to its resource id, and
 * collectDependencies returns four further mappers.
 */
package trade.markets.account;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.binding.AccountCancelBinding;
import account.binding.AccountItemBinding;

/**
 * Binding mapper for the account module's two layouts: the account list dialog and its rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get gives 0 for a missing key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_DIALOGACCOUNTLIST = 1;

  private static final int LAYOUT_ITEMSELECTACCOUNT = 2;

  private static final SparseIntArray layoutIdLookup = new SparseIntArray(2);

  private static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(2);

  static {
    layoutIdLookup.put(R.layout.dialog_account_list, LAYOUT_DIALOGACCOUNTLIST);
    layoutIdLookup.put(R.layout.item_select_account, LAYOUT_ITEMSELECTACCOUNT);
    layoutTagIds.put("layout/dialog_account_list_0", R.layout.dialog_account_list);
    layoutTagIds.put("layout/item_select_account_0", R.layout.item_select_account);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // A layout id not in layoutIdLookup gives 0, skips the switch and returns null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be checked against its layout, so this throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DIALOGACCOUNTLIST: {
          if ("layout/dialog_account_list_0".equals(tag)) {
            // The dialog_account_list layout is bound by AccountCancelBinding.
            return new AccountCancelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_list is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSELECTACCOUNT: {
          if ("layout/item_select_account_0".equals(tag)) {
            return new AccountItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_account is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several roots are not handled, so every view array yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same not-found value getDataBinder uses.
    Integer tmpVal = tag == null ? null : layoutTagIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
