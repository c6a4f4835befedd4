/*
 * Maps layout ids to data-binding objects for one known layout, state_layout, and maps tag strings
 * back to layout ids. getDataBinder looks the id up in layoutIds and checks the root view's tag
 * before building StatusLayoutBindingImpl. getLayoutId goes the other way through
 * InnerLayoutIdLookup.sKeys. collectDependencies adds the androidx base-adapters mapper so that
 * its layouts are covered too. Ids that are not known give null, or 0 for tags, rather than an
 * error.
 */
package com.belrovio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding2.StatusLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a resource layout id to a local case number starting at 1; SparseIntArray.get returns 0
     * for a missing key, which is why callers test for a value above 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.state_layout, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.state_layout gives 1 and reaches case 1, while any other id gives
        // 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                    case  1: {
                        // The tag must match this exact string, which must also match the key in
                        // sKeys; a wrong tag throws instead of returning null.
                        if ("layout/state_layout_0".equals(tag)) {
                            return new StatusLayoutBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for state_layout is invalid. Received: " + tag);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // A known id whose first view has no tag throws; every other path returns null.
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 without a map lookup, and a tag that is not in the map
        // also gives 0.
        Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }


  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
    public abstract static class InnerLayoutIdLookup {
        /**
         * Tag string to layout id, the inverse direction of layoutIds.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/state_layout_0", R.layout.state_layout);
        }
    }
}
