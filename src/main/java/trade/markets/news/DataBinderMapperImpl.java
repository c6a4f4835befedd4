/*
 * Turns a layout resource id and an inflated root view into the generated binding for six news
 * layouts. layoutIdLookup first maps the resource id to a local code from 1 to 6. getDataBinder
 * then checks that the view's tag names that same layout and builds the binding class paired with
 * it. LayoutIdLookup.layoutTagIds maps the other way, from tag text back to resource id, for
 * getLayoutId. Unknown ids give null or 0.
 */
package trade.markets.news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import news.NewsDetailBindingImpl;
import news.NewsSelectedBindingImpl;
import news.NewsTimelineBindingImpl;
import news.ProductItemBindingImpl;
import news.RefreshBindingImpl;
import news.SearchResultBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYNEWSCONSULTATION = 1;

  private static final int LAYOUT_ACTIVITYNEWSDETAILS = 2;

  private static final int LAYOUT_ITEMNEWSCONSULTATION = 3;

  private static final int LAYOUT_ITEMNEWSHEADER = 4;

  private static final int LAYOUT_ITEMNEWSPRODUCT = 5;

  private static final int LAYOUT_ITEMNEWSSELECTED = 6;

  /**
   * Keys are resource ids and values are the local codes above; it is sized for its six entries.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(6);

  static {
    layoutIdLookup.put(R.layout.activity_news_consultation, LAYOUT_ACTIVITYNEWSCONSULTATION);
    layoutIdLookup.put(R.layout.activity_news_details, LAYOUT_ACTIVITYNEWSDETAILS);
    layoutIdLookup.put(R.layout.item_news_consultation, LAYOUT_ITEMNEWSCONSULTATION);
    layoutIdLookup.put(R.layout.item_news_header, LAYOUT_ITEMNEWSHEADER);
    layoutIdLookup.put(R.layout.item_news_product, LAYOUT_ITEMNEWSPRODUCT);
    layoutIdLookup.put(R.layout.item_news_selected, LAYOUT_ITEMNEWSSELECTED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the table holds is one of the six cases, so control reaches the final null
      // only when the id was not found.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWSCONSULTATION: {
          // equals is called on the literal, so a tag of any other type or text fails the match
          // and reaches the throw.
          if ("layout/activity_news_consultation_0".equals(tag)) {
            return new SearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_consultation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAILS: {
          // Example: layoutId R.layout.activity_news_details maps to 2, and a tag equal to
          // layout/activity_news_details_0 yields NewsDetailBindingImpl. Any other tag throws
          // IllegalArgumentException.
          if ("layout/activity_news_details_0".equals(tag)) {
            return new NewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSCONSULTATION: {
          if ("layout/item_news_consultation_0".equals(tag)) {
            return new NewsTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_consultation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSHEADER: {
          if ("layout/item_news_header_0".equals(tag)) {
            return new RefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSPRODUCT: {
          if ("layout/item_news_product_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSSELECTED: {
          if ("layout/item_news_selected_0".equals(tag)) {
            return new NewsSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_selected is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant that checks only the first view's tag and never builds a binding. It
   * returns null for null or empty arrays, unknown ids and known ids alike. A known id whose first
   * view has no tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the getDataBinder lookup. For example, layout/item_news_header_0 gives
   * R.layout.item_news_header, while null or an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutTagIds.get(tag);
    // The null test avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers from other modules, base adapters first; capacity 4 fits them exactly.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    return result;
  }


  /**
   * Always null, because this mapper converts no BR ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  public abstract static class LayoutIdLookup {

    /**
     * Capacity 6 rounds up to an 8-slot table with resize threshold 6, so the six entries reach
     * that threshold without passing it and no resize happens.
     */
    public static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(6);

    static {
      layoutTagIds.put("layout/activity_news_consultation_0", R.layout.activity_news_consultation);
      layoutTagIds.put("layout/activity_news_details_0", R.layout.activity_news_details);
      layoutTagIds.put("layout/item_news_consultation_0", R.layout.item_news_consultation);
      layoutTagIds.put("layout/item_news_header_0", R.layout.item_news_header);
      layoutTagIds.put("layout/item_news_product_0", R.layout.item_news_product);
      layoutTagIds.put("layout/item_news_selected_0", R.layout.item_news_selected);
    }
  }
}
