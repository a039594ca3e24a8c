/*
 * Turns a layout resource id and an inflated view into the matching binding object, and converts
 * layout tags and variable ids in both directions. Only find_my_hearing_aids_fragment is mapped,
 * and its view must carry the expected tag before FindMyHearingAidsFragmentBindingImpl is built.
 * collectDependencies supplies the base adapters mapper.
 */
package com.galvemex.hdfinder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.hdfinder.databinding.FindMyHearingAidsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay positive, because getDataBinder treats 0, which SparseIntArray returns for a missing
   * key, as "not mapped".
   */
  private static final int LAYOUT_FINDMYHEARINGAIDSFRAGMENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_my_hearing_aids_fragment, LAYOUT_FINDMYHEARINGAIDSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId yields 0 here, so the method returns null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FINDMYHEARINGAIDSFRAGMENT: {
          // The tag must match exactly; any other non-null tag on this layout is rejected with
          // IllegalArgumentException.
          if ("layout/find_my_hearing_aids_fragment_0".equals(tag)) {
            return new FindMyHearingAidsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_my_hearing_aids_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup; otherwise only views[0]'s tag is
    // checked, and every path that does not throw returns null.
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
    // An unmapped tag gets null from the HashMap, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder classes are initialised on first use, so each table is filled only when its
   * method first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/find_my_hearing_aids_fragment_0", R.layout.find_my_hearing_aids_fragment);
    }
  }
}
