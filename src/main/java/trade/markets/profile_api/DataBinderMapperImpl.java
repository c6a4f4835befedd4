/*
 * A data binding mapper whose lookup tables are empty: layoutCodes and ProfileLayoutNames.nameToId
 * start with no entries, and nothing here fills them. As a result, every getDataBinder call
 * returns null and getLayoutId returns 0. Its one real output is the list of four mappers that
 * collectDependencies returns.
 */
package trade.markets.profile_api;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
    extends DataBinderMapper {
  public static final SparseIntArray layoutCodes = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // With an empty table, get returns 0 for every id, so this branch is skipped. Its switch also
    // has no cases, so even a match would end at return null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = ProfileLayoutNames.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers, one for each add below, created anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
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
  public abstract static class ProfileLayoutNames {
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }
}
