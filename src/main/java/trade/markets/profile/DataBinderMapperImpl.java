/*
 * Maps layout resource ids and inflated root views to generated bindings for 18 profile layouts,
 * covering accounts, application records, feedback, settings, language and update dialogs, and
 * list items. getDataBinder turns the resource id into a local code from 1 to 18 through
 * layoutIdLookup. It then requires the root view's tag to name that layout and constructs the
 * paired binding class. LayoutIdLookup.layoutTagIds maps tag text back to resource ids for
 * getLayoutId. Unknown ids give null or 0, and collectDependencies returns eight other mappers.
 */
package trade.markets.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AccountListBinding;
import app.binding.AddAccountBinding;
import app.binding.AddImageBinding;
import app.binding.ApplyAccountBindingImpl;
import app.binding.ApplyRecordBinding;
import app.binding.ExclusiveBindingImpl;
import app.binding.FeedbackActivityBinding;
import app.binding.InformationItemBinding;
import app.binding.ItemAccountBindingImpl;
import app.binding.ItemContentBinding;
import app.binding.LanguageDialogBinding;
import app.binding.TabItemBinding;
import app.binding.ReminderBinding;
import app.binding.SettingsBinding;
import app.binding.SingleTextBinding;
import app.binding.TypeNameBindingImpl;
import app.binding.UpdateDialogBinding;
import app.binding.UserCenterBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 18 with no gaps. 0 is left out because SparseIntArray.get returns 0
   * for an absent key, which getDataBinder reads as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTLIST = 1;

  private static final int LAYOUT_ACTIVITYADDACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYAPPLICATIONRECORD = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYSETTING = 5;

  private static final int LAYOUT_ADAPTERFEEDBACKIMGITEM = 6;

  private static final int LAYOUT_DIALOGLANGUAGESET = 7;

  private static final int LAYOUT_DIALOGUPDATE = 8;

  private static final int LAYOUT_DIALOGUPDATETIP = 9;

  private static final int LAYOUT_ITEMACCOUNT = 10;

  private static final int LAYOUT_ITEMAPPLICATIONRECORD = 11;

  private static final int LAYOUT_ITEMEXCLUSIVEACCOUNT = 12;

  private static final int LAYOUT_ITEMFEEDBACKTYPE = 13;

  private static final int LAYOUT_ITEMLANGUAGESET = 14;

  private static final int LAYOUT_ITEMLOGINFORMATION = 15;

  private static final int LAYOUT_ITEMPROFILECENTERLIST = 16;

  private static final int LAYOUT_ITEMSELECTBOTTOM = 17;

  private static final int LAYOUT_VIEWPROFILECENTER = 18;

  /**
   * Maps resource id to local code. Capacity 18 matches the 18 puts below, so the backing arrays
   * need not grow while the static block runs.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(18);

  static {
    // Each resource id must be distinct, because a repeated key would overwrite the earlier code
    // and leave one layout unreachable.
    layoutIdLookup.put(R.layout.activity_account_list, LAYOUT_ACTIVITYACCOUNTLIST);
    layoutIdLookup.put(R.layout.activity_add_account, LAYOUT_ACTIVITYADDACCOUNT);
    layoutIdLookup.put(R.layout.activity_application_record, LAYOUT_ACTIVITYAPPLICATIONRECORD);
    layoutIdLookup.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIdLookup.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIdLookup.put(R.layout.adapter_feedback_img_item, LAYOUT_ADAPTERFEEDBACKIMGITEM);
    layoutIdLookup.put(R.layout.dialog_language_set, LAYOUT_DIALOGLANGUAGESET);
    layoutIdLookup.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    layoutIdLookup.put(R.layout.dialog_update_tip, LAYOUT_DIALOGUPDATETIP);
    layoutIdLookup.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    layoutIdLookup.put(R.layout.item_application_record, LAYOUT_ITEMAPPLICATIONRECORD);
    layoutIdLookup.put(R.layout.item_exclusive_account, LAYOUT_ITEMEXCLUSIVEACCOUNT);
    layoutIdLookup.put(R.layout.item_feedback_type, LAYOUT_ITEMFEEDBACKTYPE);
    layoutIdLookup.put(R.layout.item_language_set, LAYOUT_ITEMLANGUAGESET);
    layoutIdLookup.put(R.layout.item_log_information, LAYOUT_ITEMLOGINFORMATION);
    layoutIdLookup.put(R.layout.item_profile_center_list, LAYOUT_ITEMPROFILECENTERLIST);
    layoutIdLookup.put(R.layout.item_select_bottom, LAYOUT_ITEMSELECTBOTTOM);
    layoutIdLookup.put(R.layout.view_profile_center, LAYOUT_VIEWPROFILECENTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.dialog_update_tip gives code 9, while an id this table lacks
    // gives 0 and the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag throws RuntimeException here, before any binding
      // class is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 18 codes have a case, so a value from the table always matches one. The null return is
      // reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTLIST: {
          // Only the exact text layout/activity_account_list_0 matches. Because equals is called
          // on the literal, a tag of another type also reaches the throw.
          if ("layout/activity_account_list_0".equals(tag)) {
            return new AccountListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDACCOUNT: {
          if ("layout/activity_add_account_0".equals(tag)) {
            return new AddAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLICATIONRECORD: {
          if ("layout/activity_application_record_0".equals(tag)) {
            return new ApplyRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_application_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFEEDBACKIMGITEM: {
          if ("layout/adapter_feedback_img_item_0".equals(tag)) {
            return new AddImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_feedback_img_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGESET: {
          if ("layout/dialog_language_set_0".equals(tag)) {
            return new LanguageDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new UpdateDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        // Case 9: a root tagged layout/dialog_update_tip_0 becomes a ReminderBinding. A root
        // tagged layout/dialog_update_0 would throw here, since each case accepts only its own
        // tag.
        case  LAYOUT_DIALOGUPDATETIP: {
          if ("layout/dialog_update_tip_0".equals(tag)) {
            return new ReminderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNT: {
          if ("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        // Binding class names need not echo the layout names: item_application_record pairs with
        // ApplyAccountBindingImpl, while activity_application_record pairs with
        // ApplyRecordBinding.
        case  LAYOUT_ITEMAPPLICATIONRECORD: {
          if ("layout/item_application_record_0".equals(tag)) {
            return new ApplyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCLUSIVEACCOUNT: {
          if ("layout/item_exclusive_account_0".equals(tag)) {
            return new ExclusiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exclusive_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKTYPE: {
          if ("layout/item_feedback_type_0".equals(tag)) {
            // Case 13 returns a TypeNameBindingImpl and, as in every case, passes on the same
            // component and view it received.
            return new TypeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGESET: {
          if ("layout/item_language_set_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINFORMATION: {
          if ("layout/item_log_information_0".equals(tag)) {
            return new InformationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILECENTERLIST: {
          if ("layout/item_profile_center_list_0".equals(tag)) {
            return new TabItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_center_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTBOTTOM: {
          if ("layout/item_select_bottom_0".equals(tag)) {
            return new ItemContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_bottom is invalid. Received: " + tag);
        }
        // Adding a layout means keeping four places in step: a code constant, a layoutIdLookup
        // put, a case here and a layoutTagIds entry. If the case is left out, the new code falls
        // out of the switch and the id returns null.
        case  LAYOUT_VIEWPROFILECENTER: {
          if ("layout/view_profile_center_0".equals(tag)) {
            return new UserCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile_center is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unlike the single-view method, a known id here is only checked for a tag on its first view
    // and still yields null, so none of the 18 layouts gets a multi-root binding.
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
   * For example, layout/item_account_0 returns R.layout.item_account, while null, an unknown tag
   * or one with another suffix such as _1 returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutTagIds.get(tag);
    // Unboxing only when the entry exists keeps a missing tag from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added. The first four repeat the news mapper's list and
    // the last four come from trade.markets modules.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    // Among these is the message_api mapper, whose tables are empty and which itself lists the
    // same four base mappers again.
    result.add(new trade.markets.app_api.DataBinderMapperImpl());
    result.add(new trade.markets.home.DataBinderMapperImpl());
    result.add(new trade.markets.message_api.DataBinderMapperImpl());
    result.add(new trade.markets.profile_api.DataBinderMapperImpl());
    return result;
  }


  /**
   * Returns null for every id, because no BR id names are provided here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * Holds the reverse table from tag text to resource id, the inverse of the tags tested in
   * getDataBinder.
   */
  public abstract static class LayoutIdLookup {

    /**
     * Capacity 18 rounds up to a 32-slot table with resize threshold 24, so the 18 entries fit
     * without a resize.
     */
    public static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(18);

    static {
      // Each value reads R.layout at class init, so the map keeps the id as it was then.
      layoutTagIds.put("layout/activity_account_list_0", R.layout.activity_account_list);
      // Keys here must match the literals in getDataBinder exactly; a tag listed in one place but
      // not the other resolves in only one direction.
      layoutTagIds.put("layout/activity_add_account_0", R.layout.activity_add_account);
      layoutTagIds.put("layout/activity_application_record_0", R.layout.activity_application_record);
      layoutTagIds.put("layout/activity_feedback_0", R.layout.activity_feedback);
      layoutTagIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutTagIds.put("layout/adapter_feedback_img_item_0", R.layout.adapter_feedback_img_item);
      layoutTagIds.put("layout/dialog_language_set_0", R.layout.dialog_language_set);
      layoutTagIds.put("layout/dialog_update_0", R.layout.dialog_update);
      layoutTagIds.put("layout/dialog_update_tip_0", R.layout.dialog_update_tip);
      layoutTagIds.put("layout/item_account_0", R.layout.item_account);
      layoutTagIds.put("layout/item_application_record_0", R.layout.item_application_record);
      layoutTagIds.put("layout/item_exclusive_account_0", R.layout.item_exclusive_account);
      layoutTagIds.put("layout/item_feedback_type_0", R.layout.item_feedback_type);
      layoutTagIds.put("layout/item_language_set_0", R.layout.item_language_set);
      layoutTagIds.put("layout/item_log_information_0", R.layout.item_log_information);
      layoutTagIds.put("layout/item_profile_center_list_0", R.layout.item_profile_center_list);
      layoutTagIds.put("layout/item_select_bottom_0", R.layout.item_select_bottom);
      // Last of the 18 entries, one per local code, in the same order as the constants and the
      // layoutIdLookup puts.
      layoutTagIds.put("layout/view_profile_center_0", R.layout.view_profile_center);
    }
  }
}
