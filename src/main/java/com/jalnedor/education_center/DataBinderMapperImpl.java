/*
 * Maps layout resource ids and view tags to the data-binding classes of eight layouts. A layout id
 * is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch then uses
 * that number to pick the binding class, after checking the root view's tag against the expected
 * "layout/<name>_0" string. InnerLayoutIdLookup runs the other way, from tag to layout id, and
 * InnerBrLookup turns binding variable ids into their names. collectDependencies adds the
 * base-adapters mapper, so layouts it knows are resolved as well.
 */
package com.jalnedor.education_center;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.education_center.databinding.ActivityDouYinLiveMessageBindingImpl;
import com.jalnedor.education_center.databinding.ActivityDouYinVideoMessageBindingImpl;
import com.jalnedor.education_center.databinding.ActivityDyApplyRefundBindingImpl;
import com.jalnedor.education_center.databinding.ActivityDyRefundDetailBindingImpl;
import com.jalnedor.education_center.databinding.ActivityDyRefundHandleBindingImpl;
import com.jalnedor.education_center.databinding.ActivityOfflineAssignmentDetailBindingImpl;
import com.jalnedor.education_center.databinding.FragmentDouYinLiveFilterBindingImpl;
import com.jalnedor.education_center.databinding.FragmentDouYinVideoFilterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids for the switch in getDataBinder start at 1, not 0, because SparseIntArray.get
   * returns 0 for a missing key; 0 therefore means the layout is not one of these eight.
   */
  public static final int LAYOUT_ACTIVITYDOUYINLIVEMESSAGE = 1;

  public static final int LAYOUT_ACTIVITYDOUYINVIDEOMESSAGE = 2;

  public static final int LAYOUT_ACTIVITYDYAPPLYREFUND = 3;

  public static final int LAYOUT_ACTIVITYDYREFUNDDETAIL = 4;

  public static final int LAYOUT_ACTIVITYDYREFUNDHANDLE = 5;

  public static final int LAYOUT_ACTIVITYOFFLINEASSIGNMENTDETAIL = 6;

  public static final int LAYOUT_FRAGMENTDOUYINLIVEFILTER = 7;

  public static final int LAYOUT_FRAGMENTDOUYINVIDEOFILTER = 8;

  /**
   * Keyed by R.layout id with the local id as value, and sized for the eight entries put in the
   * static block. A new layout needs an entry here, a constant, a switch case and a tag in
   * InnerLayoutIdLookup; without them it falls through to null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dou_yin_live_message, LAYOUT_ACTIVITYDOUYINLIVEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dou_yin_video_message, LAYOUT_ACTIVITYDOUYINVIDEOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dy_apply_refund, LAYOUT_ACTIVITYDYAPPLYREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dy_refund_detail, LAYOUT_ACTIVITYDYREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dy_refund_handle, LAYOUT_ACTIVITYDYREFUNDHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_assignment_detail, LAYOUT_ACTIVITYOFFLINEASSIGNMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dou_yin_live_filter, LAYOUT_FRAGMENTDOUYINLIVEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dou_yin_video_filter, LAYOUT_FRAGMENTDOUYINVIDEOFILTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id reads back as 0, skips the whole block and returns null, which tells
    // the caller this mapper has no binding for that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is required to choose a binding, so a view without a tag fails here
      // with a RuntimeException before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must match exactly, including the "_0" suffix. For example,
      // R.layout.activity_dy_refund_detail with a view tagged "layout/activity_dy_apply_refund_0"
      // gets local id 4 and throws IllegalArgumentException naming the layout and the received
      // tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOUYINLIVEMESSAGE: {
          if ("layout/activity_dou_yin_live_message_0".equals(tag)) {
            return new ActivityDouYinLiveMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dou_yin_live_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOUYINVIDEOMESSAGE: {
          if ("layout/activity_dou_yin_video_message_0".equals(tag)) {
            return new ActivityDouYinVideoMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dou_yin_video_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYAPPLYREFUND: {
          if ("layout/activity_dy_apply_refund_0".equals(tag)) {
            return new ActivityDyApplyRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dy_apply_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYREFUNDDETAIL: {
          if ("layout/activity_dy_refund_detail_0".equals(tag)) {
            return new ActivityDyRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dy_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYREFUNDHANDLE: {
          if ("layout/activity_dy_refund_handle_0".equals(tag)) {
            return new ActivityDyRefundHandleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dy_refund_handle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINEASSIGNMENTDETAIL: {
          if ("layout/activity_offline_assignment_detail_0".equals(tag)) {
            return new ActivityOfflineAssignmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_assignment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOUYINLIVEFILTER: {
          if ("layout/fragment_dou_yin_live_filter_0".equals(tag)) {
            return new FragmentDouYinLiveFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dou_yin_live_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOUYINVIDEOFILTER: {
          if ("layout/fragment_dou_yin_video_filter_0".equals(tag)) {
            return new FragmentDouYinVideoFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dou_yin_video_filter is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before views[0] is read. For a known layout only
    // the first view's tag is checked, and a missing tag still throws; none of the eight layouts
    // has a case here, so every other path returns null.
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
    // Reverse of the tag check in getDataBinder: an exact tag string yields its R.layout id, and a
    // null or unlisted tag yields 0, the same value used for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id without an entry, so any id outside 0 to 4 produces
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds that one mapper, for the data-binding base adapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Ids run densely from 0 to 4, so the initial capacity of 5 holds every entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "agree");
      sKeys.put(2, "bean");
      sKeys.put(3, "model");
      sKeys.put(4, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each key here is the same tag string that getDataBinder expects for that layout. The two
     * tables must stay in step, or getLayoutId and getDataBinder disagree about a layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_dou_yin_live_message_0", R.layout.activity_dou_yin_live_message);
      sKeys.put("layout/activity_dou_yin_video_message_0", R.layout.activity_dou_yin_video_message);
      sKeys.put("layout/activity_dy_apply_refund_0", R.layout.activity_dy_apply_refund);
      sKeys.put("layout/activity_dy_refund_detail_0", R.layout.activity_dy_refund_detail);
      sKeys.put("layout/activity_dy_refund_handle_0", R.layout.activity_dy_refund_handle);
      sKeys.put("layout/activity_offline_assignment_detail_0", R.layout.activity_offline_assignment_detail);
      sKeys.put("layout/fragment_dou_yin_live_filter_0", R.layout.fragment_dou_yin_live_filter);
      sKeys.put("layout/fragment_dou_yin_video_filter_0", R.layout.fragment_dou_yin_video_filter);
    }
  }
}
