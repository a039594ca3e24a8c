/*
 * Answers the Android data-binding runtime for this module. Both getDataBinder overloads return
 * null, and getLayoutId finds nothing in its empty map and returns 0. convertBrIdToString turns
 * bindable ids 0 to 69 into property names, and collectDependencies names the library's base
 * adapters mapper as the one other mapper.
 */
package com.galvemex.logan.userinterface.android;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This module has no data-binding layouts; it only names its bindable ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With no binding layouts, every layout id gets null here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Same as the single-view overload: null for any layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same answer as an unknown tag, so a caller needs only one check.
    if (tag == null) {
      return 0;
    }
    // The lookup map is empty, so every non-null tag also ends at 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 69 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper of the androidx data-binding library is this module's only listed
    // dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Initial capacity 70 matches the 70 entries put below, keys 0 to 69 in order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(70);

    static {
      // Id 0 is _all, which the data-binding library uses to signal that every property changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionButtonVisibility");
      sKeys.put(2, "activated");
      sKeys.put(3, "advancedModeDrawableRes");
      sKeys.put(4, "animationResourceId");
      sKeys.put(5, "backButtonVisibility");
      sKeys.put(6, "batteryIndicator");
      sKeys.put(7, "body");
      sKeys.put(8, "bottomMenuVisibility");
      sKeys.put(9, "buildCommitHashVisible");
      sKeys.put(10, "buttonOneText");
      sKeys.put(11, "buttonText");
      sKeys.put(12, "buttonTwoText");
      sKeys.put(13, "canExecuteSetDemoIsEnabled");
      sKeys.put(14, "classicModeDrawableRes");
      sKeys.put(15, "commitHash");
      sKeys.put(16, "confirmButtonVisibility");
      sKeys.put(17, "connectionState");
      sKeys.put(18, "demoModeBarVisibility");
      sKeys.put(19, "demoModeBarVisible");
      sKeys.put(20, "descriptionResourceId");
      sKeys.put(21, "descriptionTextAlignment");
      sKeys.put(22, "deviceItem");
      sKeys.put(23, "displaySecondaryClose");
      sKeys.put(24, "displayUserControls");
      sKeys.put(25, "displayViewTitle");
      sKeys.put(26, "errorMessage");
      sKeys.put(27, "failedConnection");
      sKeys.put(28, "generatedGtin");
      sKeys.put(29, "generatedRef");
      sKeys.put(30, "hasLeftHi");
      sKeys.put(31, "hasPairingCompletedWithFailure");
      sKeys.put(32, "hasPairingFailureOnAllSides");
      sKeys.put(33, "hasRightHi");
      sKeys.put(34, "hearingDeviceViewModel");
      sKeys.put(35, "imageId");
      sKeys.put(36, "imageVisible");
      sKeys.put(37, "insightsPointText");
      sKeys.put(38, "instructionResourceId");
      sKeys.put(39, "isAdvancedAppModeEnabled");
      sKeys.put(40, "isImageCoverVisible");
      sKeys.put(41, "isImageViewVisible");
      sKeys.put(42, "isInMoreScreen");
      sKeys.put(43, "isLottieVisible");
      sKeys.put(44, "isVideoVisible");
      sKeys.put(45, "issueName");
      sKeys.put(46, "leftHiConnectionState");
      sKeys.put(47, "leftHiName");
      sKeys.put(48, "menuActionButtonResourceId");
      sKeys.put(49, "menuActionButtonVisible");
      sKeys.put(50, "menuBackButtonVisible");
      sKeys.put(51, "message");
      sKeys.put(52, "moreScreenDescriptionVisibility");
      sKeys.put(53, "moreScreenTitleVisibility");
      sKeys.put(54, "nameResourceId");
      sKeys.put(55, "onBoardingCardViewVisibility");
      sKeys.put(56, "rechargeableHi");
      sKeys.put(57, "reconnecting");
      sKeys.put(58, "rightHiConnectionState");
      sKeys.put(59, "rightHiName");
      sKeys.put(60, "showFindYourPairInstructions");
      sKeys.put(61, "spinnerStatusDescription");
      sKeys.put(62, "state");
      sKeys.put(63, "title");
      sKeys.put(64, "titleResourceId");
      sKeys.put(65, "toolbarVisibility");
      sKeys.put(66, "version");
      sKeys.put(67, "versionCode");
      sKeys.put(68, "versionString");
      sKeys.put(69, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 0, since no layout tags are ever put into this map.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
