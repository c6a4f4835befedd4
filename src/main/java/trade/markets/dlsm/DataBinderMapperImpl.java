/*
 * Resolves data-binding classes for this module's seven layouts. A layout resource id is first
 * turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then match
 * that layout's expected tag string before the matching binding is built. LayoutTagLookup holds
 * the reverse map, from tag string to resource id, which getLayoutId reads. collectDependencies
 * hands the data-binding runtime nineteen more mappers from other packages. Both tables are filled
 * once in static initializers and must list the same seven layouts.
 */
package trade.markets.dlsm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.FrameContainerBinding;
import app.ui.binding.DualContentBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.NetworkCheckBinding;
import app.ui.binding.SplashAdBinding;
import app.ui.binding.TransactionProcedureBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout keys run from 1 to 7, and none may be 0. SparseIntArray.get returns 0 for an
   * unknown id, and getDataBinder treats 0 as not mapped.
   */
  private static final int LAYOUT_ACTIVITYGUIDE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYNETWORKCHECK = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYSTART = 5;

  private static final int LAYOUT_DIALOGOPENACCOUNTTIPS = 6;

  private static final int LAYOUT_FRAGMENTGUIDE = 7;

  /**
   * Maps a resource id to one of the LAYOUT_ constants. The R.layout fields are not final, so they
   * cannot be used as switch labels directly.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // The seven puts match the capacity of 7. Adding a layout needs four changes together: a new
    // constant, a put here, a case in getDataBinder and a tag in LayoutTagLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_check, LAYOUT_ACTIVITYNETWORKCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_account_tips, LAYOUT_DIALOGOPENACCOUNTTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
  }

  /**
   * Builds a new list on every call, with an initial capacity of 19 that equals the number of
   * mappers added. Each entry is a fresh instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    result.add(new trade.markets.account.DataBinderMapperImpl());
    result.add(new trade.markets.account_api.DataBinderMapperImpl());
    result.add(new trade.markets.app_api.DataBinderMapperImpl());
    result.add(new trade.markets.community.DataBinderMapperImpl());
    result.add(new trade.markets.home.DataBinderMapperImpl());
    result.add(new trade.markets.login.DataBinderMapperImpl());
    result.add(new trade.markets.markets.DataBinderMapperImpl());
    result.add(new trade.markets.markets_api.DataBinderMapperImpl());
    result.add(new trade.markets.message.DataBinderMapperImpl());
    result.add(new trade.markets.message_api.DataBinderMapperImpl());
    result.add(new trade.markets.news.DataBinderMapperImpl());
    result.add(new trade.markets.profile.DataBinderMapperImpl());
    result.add(new trade.markets.profile_api.DataBinderMapperImpl());
    result.add(new trade.markets.trade.DataBinderMapperImpl());
    result.add(new trade.markets.web.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: for R.layout.activity_main the lookup gives 2, so the tag must equal
   * "layout/activity_main_0" and a MainBinding is returned. On a mapped layout, a null tag throws
   * RuntimeException and any other tag throws IllegalArgumentException. An unmapped layout id
   * skips the tag check and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag ending in _0, and the binding class it returns is fixed
      // per case; for example, activity_start yields FrameContainerBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETWORKCHECK: {
          if ("layout/activity_network_check_0".equals(tag)) {
            return new NetworkCheckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_network_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENACCOUNTTIPS: {
          if ("layout/dialog_open_account_tips_0".equals(tag)) {
            return new TransactionProcedureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_account_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDE: {
          if ("layout/fragment_guide_0".equals(tag)) {
            return new DualContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for every input. A null or empty array returns early. For a mapped layout, only
   * the first view's tag is read, and the method throws RuntimeException when that tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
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
   * Reverses the tag check in getDataBinder: "layout/fragment_guide_0" gives the fragment_guide
   * resource id, while a null or unknown tag gives 0. The null test on tmpVal guards the unboxing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutTagLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  /**
   * This mapper names no binding-variable ids, so every localId gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * Abstract, with no instance members; only its static sKeys table is used, by getLayoutId.
   */
  public abstract static class LayoutTagLookup {

    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // The keys are the same seven tag strings that getDataBinder compares against, each mapped
      // to its layout resource id. A tag renamed in one place must be renamed in the other.
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_network_check_0", R.layout.activity_network_check);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_start_0", R.layout.activity_start);
            sKeys.put("layout/dialog_open_account_tips_0", R.layout.dialog_open_account_tips);
            sKeys.put("layout/fragment_guide_0", R.layout.fragment_guide);
    }
  }
}
