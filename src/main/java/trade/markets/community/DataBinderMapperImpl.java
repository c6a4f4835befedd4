/*
 * Turns a view inflated from one of this package's layouts into its generated binding object.
 * layoutIds maps the framework's layout id to a local case number from 1 to 18. The root view's
 * tag must then equal the exact string "layout/<name>_0" before the matching binding class is
 * constructed. getLayoutId does the reverse lookup, from tag string to layout id, through
 * CommunityLayoutTags. Unregistered layouts yield null, and collectDependencies names the other
 * mappers. The two static tables must list the same layouts: a layout missing from one of them
 * either never binds or never resolves from its tag.
 */
package trade.markets.community;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.AccountOrdersBinding;
import app.binding2.AccountSelectBinding;
import app.binding2.AccountSelectBinding2;
import app.binding2.CommunityPostBinding;
import app.binding2.CommunityPostItemBinding;
import app.binding2.CommunityPublishBinding;
import app.binding2.ImageItemBinding;
import app.binding2.InsightsBinding;
import app.binding2.LoadingBinding;
import app.binding2.OrderTpSlBinding;
import app.binding2.PagerItemBinding;
import app.binding2.PositionItemBinding;
import app.binding2.PredictAccuracyBinding;
import app.binding2.PublishOrderInfoBinding;
import app.binding2.PublishBinding;
import app.binding2.PublishPredictBinding;
import app.binding2.SymbolItemBinding;
import app.binding2.TopPredictionsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the switch case numbers. The capacity of 18 matches the
   * entries put below. A key that was never put returns 0 from get, which both binder methods
   * treat as not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(18);

  static {
    // The numbers run from 1 to 18 without gaps. Each number must match a case label in
    // getDataBinder, or the known layout passes the tag check, falls out of the switch and returns
    // null.
    layoutIds.put(R.layout.activity_big_image, 1);
    layoutIds.put(R.layout.activity_choose_order, 2);
    layoutIds.put(R.layout.activity_community, 3);
    layoutIds.put(R.layout.activity_community_detail, 4);
    layoutIds.put(R.layout.activity_community_publish, 5);
    layoutIds.put(R.layout.activity_community_share, 6);
    layoutIds.put(R.layout.activity_forum_release, 7);
    layoutIds.put(R.layout.activity_forum_release_self, 8);
    layoutIds.put(R.layout.dialog_community_account_list, 9);
    layoutIds.put(R.layout.fragment_big_image, 10);
    layoutIds.put(R.layout.item_choose_order, 11);
    layoutIds.put(R.layout.item_community_select_account, 12);
    layoutIds.put(R.layout.item_predict_top, 13);
    layoutIds.put(R.layout.item_release_self, 14);
    layoutIds.put(R.layout.view_community, 15);
    layoutIds.put(R.layout.view_release_prediction, 16);
    layoutIds.put(R.layout.view_share_order_info, 17);
    layoutIds.put(R.layout.view_share_prediction, 18);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Five entries: the four mappers that the account_api and app_api mappers also list, plus the
    // account_api mapper itself, whose tables are empty.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    result.add(new trade.markets.account_api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: a view inflated from R.layout.view_community maps to 15. With the tag
    // "layout/view_community_0" it becomes a CommunityPostBinding.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The tag is read only for registered layouts. For any other layout the view may be untagged
    // and the method returns null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout must carry a tag. A null tag is rejected here, before any string
        // comparison.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, because layoutIds only yields 1 to 18. Each case either
      // returns or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so the comparison is null-safe. A tag that is
          // not a String, or any other text, never matches and reaches the throw.
          if ("layout/activity_big_image_0".equals(tag)) {
            // The binding class for each layout is fixed only by this switch. Its name does not
            // follow the layout name, so look the pairing up here.
            return new PagerItemBinding(component, view);
          }
          // A wrong tag on a known layout is an error, not a null return. The message quotes the
          // received value.
          throw new IllegalArgumentException("The tag for activity_big_image is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_choose_order_0".equals(tag)) {
            return new AccountOrdersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_order is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_community_0".equals(tag)) {
            return new PublishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_community_detail_0".equals(tag)) {
            return new CommunityPostItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_community_publish_0".equals(tag)) {
            return new CommunityPublishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_publish is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_community_share_0".equals(tag)) {
            return new PublishOrderInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_share is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_forum_release_0".equals(tag)) {
            return new PublishPredictBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_release is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_forum_release_self_0".equals(tag)) {
            return new InsightsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_release_self is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_community_account_list_0".equals(tag)) {
            return new AccountSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_community_account_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_big_image_0".equals(tag)) {
            return new LoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_image is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_choose_order_0".equals(tag)) {
            return new PositionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_order is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_community_select_account_0".equals(tag)) {
            return new AccountSelectBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_community_select_account is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_predict_top_0".equals(tag)) {
            return new SymbolItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_predict_top is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_release_self_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_release_self is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_community_0".equals(tag)) {
            return new CommunityPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_community is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_release_prediction_0".equals(tag)) {
            return new TopPredictionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_release_prediction is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_share_order_info_0".equals(tag)) {
            // Cases 17 and 18 construct bindings that take a View array, so the single root is
            // wrapped in a one-element array. These two are also the only layouts that the array
            // overload accepts.
            return new OrderTpSlBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_share_order_info is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_share_prediction_0".equals(tag)) {
            return new PredictAccuracyBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_share_prediction is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning early for null or empty input keeps views[0] below from throwing an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the binding as
      // they are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only cases 17 and 18 appear here. Any other registered layout, numbers 1 to 16, still has
      // its tag checked, then leaves the switch and returns null.
      switch(localizedLayoutId) {
        case  17: {
          if ("layout/view_share_order_info_0".equals(tag)) {
            // The whole array is handed to the constructor, not just views[0].
            return new OrderTpSlBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_share_order_info is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_share_prediction_0".equals(tag)) {
            return new PredictAccuracyBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_share_prediction is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unregistered tags both give 0, the value meaning no layout.
    if (tag == null) {
      return 0;
    }
    // Reverse of the switch: "layout/item_predict_top_0" gives R.layout.item_predict_top, which
    // layoutIds turns into 13 and then SymbolItemBinding.
    Integer tmpVal = CommunityLayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  @Override
  public String convertBrIdToString(int localId) {
    // Always null: this mapper supplies no BR id names.
    return null;
  }
  public abstract static class CommunityLayoutTags {
    /**
     * Holds the same 18 layouts as layoutIds, keyed by the exact strings the switch compares
     * against. The 18 is only an initial capacity.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(18);

    static {
      // Every key follows "layout/" + layout name + "_0". A key that differed from the literal in
      // getDataBinder would resolve here but throw IllegalArgumentException there.
      tagToLayoutId.put("layout/activity_big_image_0", R.layout.activity_big_image);
      tagToLayoutId.put("layout/activity_choose_order_0", R.layout.activity_choose_order);
      tagToLayoutId.put("layout/activity_community_0", R.layout.activity_community);
      tagToLayoutId.put("layout/activity_community_detail_0", R.layout.activity_community_detail);
      tagToLayoutId.put("layout/activity_community_publish_0", R.layout.activity_community_publish);
      tagToLayoutId.put("layout/activity_community_share_0", R.layout.activity_community_share);
      tagToLayoutId.put("layout/activity_forum_release_0", R.layout.activity_forum_release);
      tagToLayoutId.put("layout/activity_forum_release_self_0", R.layout.activity_forum_release_self);
      tagToLayoutId.put("layout/dialog_community_account_list_0", R.layout.dialog_community_account_list);
      tagToLayoutId.put("layout/fragment_big_image_0", R.layout.fragment_big_image);
      tagToLayoutId.put("layout/item_choose_order_0", R.layout.item_choose_order);
      tagToLayoutId.put("layout/item_community_select_account_0", R.layout.item_community_select_account);
      tagToLayoutId.put("layout/item_predict_top_0", R.layout.item_predict_top);
      tagToLayoutId.put("layout/item_release_self_0", R.layout.item_release_self);
      tagToLayoutId.put("layout/view_community_0", R.layout.view_community);
      tagToLayoutId.put("layout/view_release_prediction_0", R.layout.view_release_prediction);
      tagToLayoutId.put("layout/view_share_order_info_0", R.layout.view_share_order_info);
      tagToLayoutId.put("layout/view_share_prediction_0", R.layout.view_share_prediction);
    }
  }
}
