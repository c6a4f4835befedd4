/*
 * Maps this module's eight data-binding layouts to their binding classes. A layout id is first
 * turned into a small index through layoutIdMap, then the root view's tag is checked against the
 * expected "layout/<name>_0" string before the matching binding is built. getLayoutId goes the
 * other way, from tag to layout id, through InnerLayoutIdLookup.sKeys. The two tables and the
 * switch in getDataBinder must list the same layouts with matching tags. Layouts not listed here
 * yield null or 0, and collectDependencies supplies the mappers of other modules that can answer
 * for them.
 */
package trade.markets.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.login.databinding.AreaCodeBindingImpl;
import app.login.databinding.BindAccountBindingImpl;
import app.login.databinding.BindEmailBindingImpl;
import app.login.databinding.BindPhoneBindingImpl;
import app.login.databinding.ItemAreaCodeBinding;
import app.login.databinding.LoginBindingImpl;
import app.login.databinding.RegisterBindingImpl;
import app.login.databinding.ResetPasswordBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index from 1 to 8 used by the switch in getDataBinder;
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of these.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    layoutIdMap.put(R.layout.activity_area_code, 1);
    layoutIdMap.put(R.layout.activity_bind_account, 2);
    layoutIdMap.put(R.layout.activity_bindingemail, 3);
    layoutIdMap.put(R.layout.activity_bindingphone, 4);
    layoutIdMap.put(R.layout.activity_forgetpassword, 5);
    layoutIdMap.put(R.layout.activity_login, 6);
    layoutIdMap.put(R.layout.activity_register, 7);
    layoutIdMap.put(R.layout.item_area_code, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    result.add(new trade.markets.app_api.DataBinderMapperImpl());
    result.add(new trade.markets.profile_api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, activity_login gives index 6, and a root tagged "layout/activity_login_0"
    // yields a LoginBindingImpl; any other layout id gives 0, skips the block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root has no tag fails with a
      // RuntimeException rather than reaching a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag string and otherwise throws
        // IllegalArgumentException naming the tag it received, so a view inflated from a different
        // layout is never bound with the wrong class.
        case  1: {
          if ("layout/activity_area_code_0".equals(tag)) {
            return new AreaCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_code is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_bind_account_0".equals(tag)) {
            return new BindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_bindingemail_0".equals(tag)) {
            return new BindEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bindingemail is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_bindingphone_0".equals(tag)) {
            return new BindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bindingphone is invalid. Received: " + tag);
        }
        // The activity_forgetpassword layout is bound by ResetPasswordBindingImpl, so the layout
        // name and the class name differ here.
        case  5: {
          if ("layout/activity_forgetpassword_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpassword is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_register_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_area_code_0".equals(tag)) {
            return new ItemAreaCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_area_code is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first root's tag is checked; this method returns null for every layout, known or
    // not, once that check passes.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers need only test for 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  @Override
  public String convertBrIdToString(int localId) {
    // Always returns null, so no binding-variable id is turned into a name by this mapper.
    return null;
  }
  /**
   * Holds only the reverse table; the class is abstract and has no members besides sKeys, which is
   * filled the first time the class is used.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Each key must equal the tag string checked in the matching case of getDataBinder; adding a
     * layout means adding an entry here, an index in layoutIdMap and a case in the switch.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_area_code_0", R.layout.activity_area_code);
      sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      sKeys.put("layout/activity_bindingemail_0", R.layout.activity_bindingemail);
      sKeys.put("layout/activity_bindingphone_0", R.layout.activity_bindingphone);
      sKeys.put("layout/activity_forgetpassword_0", R.layout.activity_forgetpassword);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/item_area_code_0", R.layout.item_area_code);
    }
  }
}
