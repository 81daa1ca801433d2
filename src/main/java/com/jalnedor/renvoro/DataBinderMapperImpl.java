/*
 * Maps layout resource ids and view tags to generated data binding classes for one layout, and
 * maps binding ids to names for the data binding runtime. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local id, and then the view's tag picks the binding class.
 * getLayoutId works the other way, from a tag string to a layout id. All tables are static and are
 * filled once in static initializers.
 */
package com.jalnedor.renvoro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.renvoro.databinding.FragmentDouyinOrderInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final int LAYOUT_FRAGMENTDOUYINORDERINFO = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so local ids start at 1 and 0 means not
   * mapped.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_douyin_order_info, LAYOUT_FRAGMENTDOUYINORDERINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped layoutId gives 0, which skips the block and returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDOUYINORDERINFO: {
          // Only an exact tag match builds the binding; a mapped layout with any other non-null
          // tag throws IllegalArgumentException.
          if ("layout/fragment_douyin_order_info_0".equals(tag)) {
            return new FragmentDouyinOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_douyin_order_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id not in InnerBrLookup, for example any id above 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_douyin_order_info_0", R.layout.fragment_douyin_order_info);
    }
  }
}
