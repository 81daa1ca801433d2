/*
 * Data-binding mapper for this module. It binds no layouts of its own and leaves real binding to
 * its dependencies' mappers. getDataBinder returns null for every layout, getLayoutId finds
 * nothing because its tag map is empty, and collectDependencies lists the base-adapters mapper and
 * two module mappers for the framework to ask next. BrIdMap turns binding variable ids back into
 * their names.
 */
package com.jalnedor.staff;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray EMPTY_ID_MAP = new SparseIntArray(0);
  @Override
  public String convertBrIdToString(int id) {
    // An id that is not in the map gives null.
    return BrIdMap.brIds.get(id);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views != null && views.length != 0 && EMPTY_ID_MAP.get(layoutId) > 0) {
          if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
          }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (EMPTY_ID_MAP.get(layoutId) > 0) {
          if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
          }
    }
    return null;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalnedor.education_center.DataBinderMapperImpl());
    result.add(new com.jalnedor.renvoro.DataBinderMapperImpl());
    return result;
  }
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  public static class BrIdMap {
    public static final SparseArray<String> brIds;

    static {
      brIds = new SparseArray<String>(5);
      // Ids 0 to 4 map to variable names, with 0 as the data-binding "_all" id.
      brIds.put(0, "_all");
      brIds.put(1, "agree");
      brIds.put(2, "bean");
      brIds.put(3, "model");
      brIds.put(4, "viewModel");
    }
  }
}
