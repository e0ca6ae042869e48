/*
 * Builds data-binding objects for three app layouts. It maps a resource layout id to a private
 * index, checks that the root view's tag equals the expected tag string, and then constructs the
 * matching binding class. Reverse lookups turn a tag back into a layout id and a variable id back
 * into its name, using tables held in nested holder classes. The listed library mappers are
 * returned as dependencies so their layouts can be resolved alongside these.
 */
package com.welnefen.kuji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnefen.kuji.databinding.ActivityTest3BindingImpl;
import com.welnefen.kuji.databinding.LayoutCommonEmptyBindingImpl;
import com.welnefen.kuji.databinding.LayoutEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes start at 1 because SparseIntArray.get answers 0 for an unknown key, which the
   * > 0 checks treat as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYTEST3 = 1;

  private static final int LAYOUT_LAYOUTCOMMONEMPTY = 2;

  private static final int LAYOUT_LAYOUTEMPTY = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test3, LAYOUT_ACTIVITYTEST3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_empty, LAYOUT_LAYOUTCOMMONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
  }

  /**
   * Returns null for layouts not in the table. For known ones, a null tag throws RuntimeException
   * and any other wrong tag throws IllegalArgumentException; for example, layout_empty requires
   * the tag "layout/layout_empty_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTEST3: {
          if ("layout/activity_test3_0".equals(tag)) {
            return new ActivityTest3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONEMPTY: {
          if ("layout/layout_common_empty_0".equals(tag)) {
            return new LayoutCommonEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Rejects a null or empty array and checks only the first view's tag. Because its switch has no
   * cases, it returns null for every layout after that check.
   */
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
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its resource layout id; a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a variable id, such as model for 1, or null when the id is not in
   * the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jph.takephoto.DataBinderMapperImpl());
    result.add(new com.rhkj.rhkt_lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, this table is built only on its first use, not when the mapper itself
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_test3_0", R.layout.activity_test3);
      sKeys.put("layout/layout_common_empty_0", R.layout.layout_common_empty);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
    }
  }
}
