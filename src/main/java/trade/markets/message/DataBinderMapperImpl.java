/*
 * Resolves this module's two announcement layouts to their binding classes. Each layout id maps to
 * a local code 1 or 2 in layoutIds. getDataBinder checks the view's tag against the one expected
 * string for that layout, builds the binding on a match and throws on a mismatch. getLayoutId does
 * the reverse lookup from tag to layout id, and collectDependencies lists six further mappers.
 */
package trade.markets.message;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.DialogAnnouncementBinding;
import binding.ItemMessageAnnouncementBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get gives 0 for a missing key, and 0 must mean
   * the layout is not from this module.
   */
  private static final int LAYOUT_DIALOGANNOUNCEMENT = 1;

  private static final int LAYOUT_ITEMMESSAGEANNOUNCEMENT = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.dialog_announcement, LAYOUT_DIALOGANNOUNCEMENT);
    layoutIds.put(R.layout.item_message_announcement, LAYOUT_ITEMMESSAGEANNOUNCEMENT);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: the id R.layout.item_message_announcement gives 2, so the tag must equal
    // layout/item_message_announcement_0 to get an ItemMessageAnnouncementBinding; any other tag
    // throws.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGANNOUNCEMENT: {
          if ("layout/dialog_announcement_0".equals(tag)) {
            return new DialogAnnouncementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEANNOUNCEMENT: {
          if ("layout/item_message_announcement_0".equals(tag)) {
            return new ItemMessageAnnouncementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_announcement is invalid. Received: " + tag);
        }
      }
    }
    // Ids not in layoutIds reach here and return null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // For the array form only the first view's tag is checked, and no binding is built for either
    // layout, so the result is null.
    if(layoutIds.get(layoutId) > 0) {
      final Object tag = view[0].getTag();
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
    // Tags other than the two in sKeys yield 0.
    Integer tmpVal = MessageLayoutLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  public abstract static class MessageLayoutLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(2);

    static {
      sKeys.put("layout/dialog_announcement_0", R.layout.dialog_announcement);
      sKeys.put("layout/item_message_announcement_0", R.layout.item_message_announcement);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    result.add(new trade.markets.message_api.DataBinderMapperImpl());
    result.add(new trade.markets.profile_api.DataBinderMapperImpl());
    return result;
  }
}
