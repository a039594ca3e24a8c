/*
 * Maps this module's layout resources to data-binding classes and back. A static SparseIntArray
 * first turns a layout resource id into a dense internal id from 1 to 55. getDataBinder then reads
 * the root view's tag and picks one of two helper methods by the internal id's block of 50, and
 * that helper builds the binding only if the tag equals the exact "layout/<name>_0" string for the
 * layout. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a binding variable id into its name; each uses a table in a nested
 * class. collectDependencies hands back three further mappers, and every table is filled once in a
 * static initialiser and only read by this class afterwards.
 */
package com.galvemex.mobileapps.userinterface;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.databinding.AboutFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.ActivityNavigationBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.AdsInsightsNotEnabledFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.AdsMessageAvailableDialogFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.AllSinglefragmentActivityBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.AnalyticsFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.AppModeHelpFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.AppsettingsPrivacypolicyFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.BatterystateDialogfragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.DatasharingFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.DemobarEmulationdatasetselectionActivityBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.DemomodeexitDialogBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.DeveloperInsightsFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.ErrorDialogfragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.FdaWarningFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.FxDialogFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusContainerBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusLeftBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusRightBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.FilesystemFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.HistateFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.InsightsActivationFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.InsightsActivationPrivacypolicyFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.InsightsPointBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.IntroductionPrivacypolicyFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.LocationErrorFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.LocationFdaWarningFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.ManageDevicesFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.ManageDevicesItemBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.MessageboxDialogfragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.MetricsFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.NavigationToolbarBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.NoconnectionFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.NotificationsPermissionFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.OnboardingActivityNavigationBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.OnboardingFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingBluetoothinstructionsFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingCompletedFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingConnectingFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingDiscoveryFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingDiscoveryhelpDialogfragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingEnablebluetoothFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingErrorFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingIncompatibledeviceDialogfragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingInstructionsFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PairingIntroductionFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.PrivacypolicyCommonBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.ProgramCustomisationFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.RemotecontrolFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.SelectAppModeFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.SettingsSpinnerFragmentBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.SinglefragmentToolbarActivityBindingImpl;
import com.galvemex.mobileapps.userinterface.databinding.SinglefragmentToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class declares no instance fields and works only through static tables, so any two instances
 * behave the same. A layout works end to end only when four things agree: its R.layout id, its
 * internal id, the case label in the right helper, and its tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and run without gaps up to 54. Zero is never used, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
   * ours". Renumbering one constant also moves which helper method handles it, since the helper is
   * picked from the id's position in blocks of 50.
   */
  private static final int LAYOUT_ABOUTFRAGMENT = 1;

  /**
   * Each constant is a compile-time constant used as a case label. The helper is chosen from the
   * value, so two constants with the same value always land in the same switch, where the compiler
   * rejects the duplicate case label.
   */
  private static final int LAYOUT_ACTIVITYNAVIGATION = 2;

  private static final int LAYOUT_ADSINSIGHTSNOTENABLEDFRAGMENT = 3;

  private static final int LAYOUT_ADSMESSAGEAVAILABLEDIALOGFRAGMENT = 4;

  private static final int LAYOUT_ALLSINGLEFRAGMENTACTIVITY = 5;

  private static final int LAYOUT_ANALYTICSFRAGMENT = 6;

  private static final int LAYOUT_APPMODEHELPFRAGMENT = 7;

  private static final int LAYOUT_APPSETTINGSPRIVACYPOLICYFRAGMENT = 8;

  private static final int LAYOUT_BATTERYSTATEDIALOGFRAGMENT = 9;

  private static final int LAYOUT_DATASHARINGFRAGMENT = 10;

  private static final int LAYOUT_DEMOBAREMULATIONDATASETSELECTIONACTIVITY = 11;

  private static final int LAYOUT_DEMOMODEEXITDIALOG = 12;

  private static final int LAYOUT_ERRORDIALOGFRAGMENT = 13;

  private static final int LAYOUT_FDAWARNINGFRAGMENT = 14;

  private static final int LAYOUT_FXDIALOGFRAGMENT = 15;

  private static final int LAYOUT_HEARINGDEVICESTATUSCONTAINER = 16;

  private static final int LAYOUT_HEARINGDEVICESTATUSFRAGMENT = 17;

  private static final int LAYOUT_HEARINGDEVICESTATUSLEFT = 18;

  private static final int LAYOUT_HEARINGDEVICESTATUSRIGHT = 19;

  private static final int LAYOUT_INSIGHTSACTIVATIONFRAGMENT = 20;

  private static final int LAYOUT_INSIGHTSACTIVATIONPRIVACYPOLICYFRAGMENT = 21;

  private static final int LAYOUT_INSIGHTSPOINT = 22;

  private static final int LAYOUT_INTRODUCTIONPRIVACYPOLICYFRAGMENT = 23;

  private static final int LAYOUT_LOCATIONERRORFRAGMENT = 24;

  private static final int LAYOUT_LOCATIONFDAWARNINGFRAGMENT = 25;

  private static final int LAYOUT_LOCATIONPERMISSIONFRAGMENT = 26;

  private static final int LAYOUT_MANAGEDEVICESFRAGMENT = 27;

  private static final int LAYOUT_MANAGEDEVICESITEM = 28;

  private static final int LAYOUT_MESSAGEBOXDIALOGFRAGMENT = 29;

  private static final int LAYOUT_NAVIGATIONTOOLBAR = 30;

  private static final int LAYOUT_NOCONNECTIONFRAGMENT = 31;

  private static final int LAYOUT_NOTIFICATIONSPERMISSIONFRAGMENT = 32;

  private static final int LAYOUT_ONBOARDINGACTIVITYNAVIGATION = 33;

  private static final int LAYOUT_ONBOARDINGFRAGMENT = 34;

  private static final int LAYOUT_PAIRINGBLUETOOTHINSTRUCTIONSFRAGMENT = 35;

  private static final int LAYOUT_PAIRINGCOMPLETEDFRAGMENT = 36;

  private static final int LAYOUT_PAIRINGCONNECTINGFRAGMENT = 37;

  private static final int LAYOUT_PAIRINGDISCOVERYFRAGMENT = 38;

  private static final int LAYOUT_PAIRINGDISCOVERYHELPDIALOGFRAGMENT = 39;

  private static final int LAYOUT_PAIRINGENABLEBLUETOOTHFRAGMENT = 40;

  private static final int LAYOUT_PAIRINGERRORFRAGMENT = 41;

  private static final int LAYOUT_PAIRINGINCOMPATIBLEDEVICEDIALOGFRAGMENT = 42;

  private static final int LAYOUT_PAIRINGINSTRUCTIONSFRAGMENT = 43;

  private static final int LAYOUT_PAIRINGINTRODUCTIONFRAGMENT = 44;

  /**
   * Internal id 45 is the only one used by both getDataBinder overloads. The View[] overload
   * accepts no other id, and helper 0 serves the single-view path by wrapping the view into a
   * one-element array.
   */
  private static final int LAYOUT_PRIVACYPOLICYCOMMON = 45;

  private static final int LAYOUT_PROGRAMCUSTOMISATIONFRAGMENT = 46;

  private static final int LAYOUT_REMOTECONTROLFRAGMENT = 47;

  private static final int LAYOUT_SELECTAPPMODEFRAGMENT = 48;

  private static final int LAYOUT_SETTINGSSPINNERFRAGMENT = 49;

  /**
   * Id 50 is the last id that helper 0 receives, since (50 - 1) / 50 = 0 under integer division.
   */
  private static final int LAYOUT_SINGLEFRAGMENTTOOLBAR = 50;

  /**
   * Id 51 opens the second block, since (51 - 1) / 50 = 1. This constant and every higher one must
   * have its case in internalGetViewDataBinding1. A case placed in the other helper still
   * compiles, but getDataBinder then returns null for that layout.
   */
  private static final int LAYOUT_SINGLEFRAGMENTTOOLBARACTIVITY = 51;

  private static final int LAYOUT_DEVELOPERINSIGHTSFRAGMENT = 52;

  private static final int LAYOUT_HISTATEFRAGMENT = 53;

  private static final int LAYOUT_METRICSFRAGMENT = 54;

  /**
   * The highest internal id in use is 55, so the second block holds ids 51 to 55, five in all, and
   * (55 - 1) / 50 = 1. A new layout numbered 56 would still go to helper 1. Ids up to 100 fit
   * before a third helper and a new switch case would be needed.
   */
  private static final int LAYOUT_FILESYSTEMFRAGMENT = 55;

  /**
   * The initial capacity of 55 matches the number of put calls below, so filling the table never
   * has to grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Keys are the app-wide R.layout resource ids that callers pass in, and values are the
    // internal ids. The dense internal range is what lets getDataBinder split ids into blocks of
    // 50. SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
    // these put calls does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_insights_not_enabled_fragment, LAYOUT_ADSINSIGHTSNOTENABLEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_message_available_dialog_fragment, LAYOUT_ADSMESSAGEAVAILABLEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_singlefragment_activity, LAYOUT_ALLSINGLEFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.analytics_fragment, LAYOUT_ANALYTICSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_mode_help_fragment, LAYOUT_APPMODEHELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appsettings_privacypolicy_fragment, LAYOUT_APPSETTINGSPRIVACYPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.batterystate_dialogfragment, LAYOUT_BATTERYSTATEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.datasharing_fragment, LAYOUT_DATASHARINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demobar_emulationdatasetselection_activity, LAYOUT_DEMOBAREMULATIONDATASETSELECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demomodeexit_dialog, LAYOUT_DEMOMODEEXITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_dialogfragment, LAYOUT_ERRORDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fda_warning_fragment, LAYOUT_FDAWARNINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fx_dialog_fragment, LAYOUT_FXDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hearingdevicestatus_container, LAYOUT_HEARINGDEVICESTATUSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hearingdevicestatus_fragment, LAYOUT_HEARINGDEVICESTATUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hearingdevicestatus_left, LAYOUT_HEARINGDEVICESTATUSLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hearingdevicestatus_right, LAYOUT_HEARINGDEVICESTATUSRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insights_activation_fragment, LAYOUT_INSIGHTSACTIVATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insights_activation_privacypolicy_fragment, LAYOUT_INSIGHTSACTIVATIONPRIVACYPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insights_point, LAYOUT_INSIGHTSPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introduction_privacypolicy_fragment, LAYOUT_INTRODUCTIONPRIVACYPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_error_fragment, LAYOUT_LOCATIONERRORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_fda_warning_fragment, LAYOUT_LOCATIONFDAWARNINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_permission_fragment, LAYOUT_LOCATIONPERMISSIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_devices_fragment, LAYOUT_MANAGEDEVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_devices_item, LAYOUT_MANAGEDEVICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messagebox_dialogfragment, LAYOUT_MESSAGEBOXDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_toolbar, LAYOUT_NAVIGATIONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.noconnection_fragment, LAYOUT_NOCONNECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_permission_fragment, LAYOUT_NOTIFICATIONSPERMISSIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_activity_navigation, LAYOUT_ONBOARDINGACTIVITYNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_fragment, LAYOUT_ONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_bluetoothinstructions_fragment, LAYOUT_PAIRINGBLUETOOTHINSTRUCTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_completed_fragment, LAYOUT_PAIRINGCOMPLETEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_connecting_fragment, LAYOUT_PAIRINGCONNECTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_discovery_fragment, LAYOUT_PAIRINGDISCOVERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_discoveryhelp_dialogfragment, LAYOUT_PAIRINGDISCOVERYHELPDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_enablebluetooth_fragment, LAYOUT_PAIRINGENABLEBLUETOOTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_error_fragment, LAYOUT_PAIRINGERRORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_incompatibledevice_dialogfragment, LAYOUT_PAIRINGINCOMPATIBLEDEVICEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_instructions_fragment, LAYOUT_PAIRINGINSTRUCTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pairing_introduction_fragment, LAYOUT_PAIRINGINTRODUCTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacypolicy_common, LAYOUT_PRIVACYPOLICYCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_customisation_fragment, LAYOUT_PROGRAMCUSTOMISATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remotecontrol_fragment, LAYOUT_REMOTECONTROLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_app_mode_fragment, LAYOUT_SELECTAPPMODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_spinner_fragment, LAYOUT_SETTINGSSPINNERFRAGMENT);
    // singlefragment_toolbar (50) and singlefragment_toolbar_activity (51) sit on opposite sides
    // of the block boundary. Their bindings are therefore built in different helpers, even though
    // their names differ only by a suffix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.singlefragment_toolbar, LAYOUT_SINGLEFRAGMENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.singlefragment_toolbar_activity, LAYOUT_SINGLEFRAGMENTTOOLBARACTIVITY);
    // These last four entries take ids 52 to 55 out of name order. The internal value decides
    // which helper handles each one, not the position of the put call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_insights_fragment, LAYOUT_DEVELOPERINSIGHTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.histate_fragment, LAYOUT_HISTATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.metrics_fragment, LAYOUT_METRICSFRAGMENT);
    // If a layout has no put here, its resource id reads back as 0. getDataBinder then returns
    // null for it, even when one of the helpers has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filesystem_fragment, LAYOUT_FILESYSTEMFRAGMENT);
  }

  /**
   * For a single root view the steps are: resource id to internal id, a check that the tag is
   * present, block selection, then the helper's exact tag comparison and construction. There are
   * three outcomes: a new binding, null for a layout this table does not hold, or an exception
   * when the tag is absent or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.metrics_fragment reads back 54, and (54 - 1) / 50 = 1 picks
    // internalGetViewDataBinding1. Its LAYOUT_METRICSFRAGMENT case then builds
    // MetricsFragmentBindingImpl once the tag equals "layout/metrics_fragment_0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown resource id skips straight to the final return, and the view's tag is never read.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the helpers compare this value instead of
      // reading the view's tag again.
      final Object tag = view.getTag();
      // A missing tag fails here with a plain RuntimeException before any helper runs. A tag that
      // is present but different reaches a helper and fails there with IllegalArgumentException.
      // That class extends RuntimeException, so catching RuntimeException covers both cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers: internal id 1 gives (1-1)/50 = 0, id 50 gives 49/50 = 0, and id 51 gives
      // 50/50 = 1. So ids 51 to 54 go to helper 1. An id of 101 or
      // more would give index 2, which has no case, so the method would return null for a known
      // layout.
      switch(methodIndex) {
        // Index 0 serves ids 1 to 50 and index 1 serves ids 51 to 100. The largest id put into the
        // table is 55, so no other index arises, and the switch has no default branch.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returning null instead of throwing tells the caller that this mapper does not know the
    // layout. At this level an unknown id is not an error.
    return null;
  }

  /**
   * This overload is for a layout whose content is several root views. Only the first view's tag
   * is checked, and only internal id 45 produces a binding. Every other layout, known or unknown,
   * gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays are turned away before views[0] is read, so that index is always in
    // range below.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same resource-id lookup as in the single-view overload. No block-of-50 step is
    // needed, because one switch holds the only supported case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of views[0] is compared; this method never looks at the tags of the other
      // views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Known layouts other than privacypolicy_common have no case here and end at the null below.
      // Asking this overload for about_fragment, for example, returns null instead of throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_PRIVACYPOLICYCOMMON: {
          // This is the same literal the matching case in internalGetViewDataBinding0 compares
          // against, so a view tagged for privacypolicy_common is accepted by either overload.
          if ("layout/privacypolicy_common_0".equals(tag)) {
            // The whole array is passed on, so the binding receives every root view, not just the
            // one whose tag was checked.
            return new PrivacypolicyCommonBindingImpl(component, views);
          }
          // As in the single-view path, a known layout with a wrong tag is an error, not a null
          // result.
          throw new IllegalArgumentException("The tag for privacypolicy_common is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to the public R.layout id. The result is the same kind of id
   * that getDataBinder takes as layoutId, so the two methods can be chained.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 before the table is touched. An unknown tag also yields 0, so callers
    // cannot tell the two cases apart from the result.
    if (tag == null) {
      return 0;
    }
    // Worked example: "layout/about_fragment_0" yields R.layout.about_fragment, which
    // getDataBinder then maps to internal id 1. A tag that differs in any character, such as one
    // ending in "_1", is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key cannot cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. The first call initialises that
   * nested class and fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. Ids 0 to 69 give a name, and any other id,
    // including negative ones, gives null, which is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates a new list and new mapper objects. The capacity of 3 matches the three add
    // calls, so the list never grows, and the returned list keeps the order of the adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the base-adapters mapper from the androidx data binding library. The
    // other two come from the packages named in their constructor calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galvemex.hdfinder.DataBinderMapperImpl());
    result.add(new com.galvemex.logan.userinterface.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50. The caller has already checked that the id is positive and in
   * this block, and that the tag is not null. Every case has the same shape: compare the tag with
   * its layout's one literal, build the binding on a match, and otherwise throw
   * IllegalArgumentException naming the layout and the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
        case  LAYOUT_ABOUTFRAGMENT: {
          // The literal is the receiver of equals, so a tag of any type can be compared. A
          // non-String tag, such as an Integer, simply fails the comparison and leads to the
          // exception below, not a ClassCastException.
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows the value that was
          // actually found on the view.
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATION: {
          if ("layout/activity_navigation_0".equals(tag)) {
            return new ActivityNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSINSIGHTSNOTENABLEDFRAGMENT: {
          if ("layout/ads_insights_not_enabled_fragment_0".equals(tag)) {
            return new AdsInsightsNotEnabledFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_insights_not_enabled_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSMESSAGEAVAILABLEDIALOGFRAGMENT: {
          if ("layout/ads_message_available_dialog_fragment_0".equals(tag)) {
            return new AdsMessageAvailableDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_message_available_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLSINGLEFRAGMENTACTIVITY: {
          if ("layout/all_singlefragment_activity_0".equals(tag)) {
            return new AllSinglefragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_singlefragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ANALYTICSFRAGMENT: {
          if ("layout/analytics_fragment_0".equals(tag)) {
            return new AnalyticsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for analytics_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPMODEHELPFRAGMENT: {
          if ("layout/app_mode_help_fragment_0".equals(tag)) {
            return new AppModeHelpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_mode_help_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSETTINGSPRIVACYPOLICYFRAGMENT: {
          if ("layout/appsettings_privacypolicy_fragment_0".equals(tag)) {
            return new AppsettingsPrivacypolicyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appsettings_privacypolicy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BATTERYSTATEDIALOGFRAGMENT: {
          if ("layout/batterystate_dialogfragment_0".equals(tag)) {
            return new BatterystateDialogfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for batterystate_dialogfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DATASHARINGFRAGMENT: {
          if ("layout/datasharing_fragment_0".equals(tag)) {
            return new DatasharingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for datasharing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEMOBAREMULATIONDATASETSELECTIONACTIVITY: {
          if ("layout/demobar_emulationdatasetselection_activity_0".equals(tag)) {
            return new DemobarEmulationdatasetselectionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for demobar_emulationdatasetselection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEMOMODEEXITDIALOG: {
          if ("layout/demomodeexit_dialog_0".equals(tag)) {
            return new DemomodeexitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for demomodeexit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORDIALOGFRAGMENT: {
          if ("layout/error_dialogfragment_0".equals(tag)) {
            return new ErrorDialogfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_dialogfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FDAWARNINGFRAGMENT: {
          if ("layout/fda_warning_fragment_0".equals(tag)) {
            return new FdaWarningFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fda_warning_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FXDIALOGFRAGMENT: {
          if ("layout/fx_dialog_fragment_0".equals(tag)) {
            return new FxDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fx_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARINGDEVICESTATUSCONTAINER: {
          if ("layout/hearingdevicestatus_container_0".equals(tag)) {
            return new HearingdevicestatusContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hearingdevicestatus_container is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARINGDEVICESTATUSFRAGMENT: {
          if ("layout/hearingdevicestatus_fragment_0".equals(tag)) {
            return new HearingdevicestatusFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hearingdevicestatus_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARINGDEVICESTATUSLEFT: {
          if ("layout/hearingdevicestatus_left_0".equals(tag)) {
            return new HearingdevicestatusLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hearingdevicestatus_left is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARINGDEVICESTATUSRIGHT: {
          if ("layout/hearingdevicestatus_right_0".equals(tag)) {
            return new HearingdevicestatusRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hearingdevicestatus_right is invalid. Received: " + tag);
        }
        case  LAYOUT_INSIGHTSACTIVATIONFRAGMENT: {
          if ("layout/insights_activation_fragment_0".equals(tag)) {
            return new InsightsActivationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insights_activation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INSIGHTSACTIVATIONPRIVACYPOLICYFRAGMENT: {
          if ("layout/insights_activation_privacypolicy_fragment_0".equals(tag)) {
            return new InsightsActivationPrivacypolicyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insights_activation_privacypolicy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INSIGHTSPOINT: {
          if ("layout/insights_point_0".equals(tag)) {
            return new InsightsPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for insights_point is invalid. Received: " + tag);
        }
        case  LAYOUT_INTRODUCTIONPRIVACYPOLICYFRAGMENT: {
          if ("layout/introduction_privacypolicy_fragment_0".equals(tag)) {
            return new IntroductionPrivacypolicyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for introduction_privacypolicy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONERRORFRAGMENT: {
          if ("layout/location_error_fragment_0".equals(tag)) {
            return new LocationErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_error_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFDAWARNINGFRAGMENT: {
          if ("layout/location_fda_warning_fragment_0".equals(tag)) {
            return new LocationFdaWarningFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_fda_warning_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONPERMISSIONFRAGMENT: {
          if ("layout/location_permission_fragment_0".equals(tag)) {
            return new LocationPermissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_permission_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDEVICESFRAGMENT: {
          if ("layout/manage_devices_fragment_0".equals(tag)) {
            return new ManageDevicesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_devices_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDEVICESITEM: {
          if ("layout/manage_devices_item_0".equals(tag)) {
            return new ManageDevicesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_devices_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEBOXDIALOGFRAGMENT: {
          if ("layout/messagebox_dialogfragment_0".equals(tag)) {
            return new MessageboxDialogfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messagebox_dialogfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONTOOLBAR: {
          if ("layout/navigation_toolbar_0".equals(tag)) {
            return new NavigationToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_NOCONNECTIONFRAGMENT: {
          if ("layout/noconnection_fragment_0".equals(tag)) {
            return new NoconnectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for noconnection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSPERMISSIONFRAGMENT: {
          if ("layout/notifications_permission_fragment_0".equals(tag)) {
            return new NotificationsPermissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_permission_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGACTIVITYNAVIGATION: {
          if ("layout/onboarding_activity_navigation_0".equals(tag)) {
            return new OnboardingActivityNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_activity_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGFRAGMENT: {
          if ("layout/onboarding_fragment_0".equals(tag)) {
            return new OnboardingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGBLUETOOTHINSTRUCTIONSFRAGMENT: {
          if ("layout/pairing_bluetoothinstructions_fragment_0".equals(tag)) {
            return new PairingBluetoothinstructionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_bluetoothinstructions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGCOMPLETEDFRAGMENT: {
          if ("layout/pairing_completed_fragment_0".equals(tag)) {
            return new PairingCompletedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_completed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGCONNECTINGFRAGMENT: {
          if ("layout/pairing_connecting_fragment_0".equals(tag)) {
            return new PairingConnectingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_connecting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGDISCOVERYFRAGMENT: {
          if ("layout/pairing_discovery_fragment_0".equals(tag)) {
            return new PairingDiscoveryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_discovery_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGDISCOVERYHELPDIALOGFRAGMENT: {
          if ("layout/pairing_discoveryhelp_dialogfragment_0".equals(tag)) {
            return new PairingDiscoveryhelpDialogfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_discoveryhelp_dialogfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGENABLEBLUETOOTHFRAGMENT: {
          if ("layout/pairing_enablebluetooth_fragment_0".equals(tag)) {
            return new PairingEnablebluetoothFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_enablebluetooth_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGERRORFRAGMENT: {
          if ("layout/pairing_error_fragment_0".equals(tag)) {
            return new PairingErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_error_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGINCOMPATIBLEDEVICEDIALOGFRAGMENT: {
          if ("layout/pairing_incompatibledevice_dialogfragment_0".equals(tag)) {
            return new PairingIncompatibledeviceDialogfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_incompatibledevice_dialogfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGINSTRUCTIONSFRAGMENT: {
          if ("layout/pairing_instructions_fragment_0".equals(tag)) {
            return new PairingInstructionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_instructions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAIRINGINTRODUCTIONFRAGMENT: {
          if ("layout/pairing_introduction_fragment_0".equals(tag)) {
            return new PairingIntroductionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_introduction_fragment is invalid. Received: " + tag);
        }
        // The constructor for privacypolicy_common's binding takes an array of views, as the
        // View[] overload shows. The single root view is therefore wrapped in a one-element array,
        // so the same class serves one root here and several roots in the other overload.
        case  LAYOUT_PRIVACYPOLICYCOMMON: {
          if ("layout/privacypolicy_common_0".equals(tag)) {
            return new PrivacypolicyCommonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for privacypolicy_common is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMCUSTOMISATIONFRAGMENT: {
          if ("layout/program_customisation_fragment_0".equals(tag)) {
            return new ProgramCustomisationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_customisation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOTECONTROLFRAGMENT: {
          if ("layout/remotecontrol_fragment_0".equals(tag)) {
            return new RemotecontrolFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remotecontrol_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTAPPMODEFRAGMENT: {
          if ("layout/select_app_mode_fragment_0".equals(tag)) {
            return new SelectAppModeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_app_mode_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSSPINNERFRAGMENT: {
          if ("layout/settings_spinner_fragment_0".equals(tag)) {
            return new SettingsSpinnerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_spinner_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEFRAGMENTTOOLBAR: {
          if ("layout/singlefragment_toolbar_0".equals(tag)) {
            return new SinglefragmentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for singlefragment_toolbar is invalid. Received: " + tag);
        }
    }
    // Every id from 1 to 50 has a case above, so this return is reached only for an id outside
    // that range, which getDataBinder does not pass here.
    return null;
  }

  /**
   * Handles the second block of 50 internal ids (51 to 100). Only ids 51 to 54 are in use, so any
   * other id here returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids 51 to 55 each have a case here, so the final return null is reached only for ids 56 to
    // 100, none of which are assigned. The caller guarantees the tag is not null.
    switch(internalId) {
        case  LAYOUT_SINGLEFRAGMENTTOOLBARACTIVITY: {
          if ("layout/singlefragment_toolbar_activity_0".equals(tag)) {
            // As in helper 0, a tag that does not match throws instead of returning null. Once a
            // layout id is known, a wrong tag is always an error.
            return new SinglefragmentToolbarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for singlefragment_toolbar_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVELOPERINSIGHTSFRAGMENT: {
          if ("layout/developer_insights_fragment_0".equals(tag)) {
            return new DeveloperInsightsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for developer_insights_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTATEFRAGMENT: {
          if ("layout/histate_fragment_0".equals(tag)) {
            return new HistateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for histate_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_METRICSFRAGMENT: {
          if ("layout/metrics_fragment_0".equals(tag)) {
            return new MetricsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for metrics_fragment is invalid. Received: " + tag);
        }
        // This case handles the highest internal id, 55. A layout added after it with id 56 would
        // need its own case here, or getDataBinder would return null for it.
        case  LAYOUT_FILESYSTEMFRAGMENT: {
          if ("layout/filesystem_fragment_0".equals(tag)) {
            return new FilesystemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filesystem_fragment is invalid. Received: " + tag);
        }
    }
    // Reached for ids 55 to 100, none of which are assigned.
    return null;
  }

  /**
   * Holds binding variable names indexed by their numeric ids 0 to 69. As a static nested class,
   * it is initialised only when sKeys is first used, which happens in convertBrIdToString. The
   * strings are therefore not built when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 70 equals the number of put calls, which use keys 0 through 69 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(70);

    static {
      // Id 0 is named "_all". It is a real key, so convertBrIdToString(0) returns that string and
      // not null.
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
      // Key 69 is the last one, so convertBrIdToString(70) returns null.
      sKeys.put(69, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId. Its keys are the same "layout/<name>_0" literals the helpers
   * compare against, and its values are the public R.layout ids. Like InnerBrLookup, it is built
   * when sKeys is first accessed. Adding or renaming a layout means keeping four places in step:
   * this key, the helper's literal, the INTERNAL_LAYOUT_ID_LOOKUP entry and the internal constant.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 54 is the entry count, not a size limit. A HashMap created this way still
     * resizes once its load factor is exceeded, and that is harmless.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Worked example: getLayoutId("layout/about_fragment_0") returns R.layout.about_fragment.
      // Keys are compared with String.equals, so letter case and the "_0" suffix must match
      // exactly.
      sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
      sKeys.put("layout/activity_navigation_0", R.layout.activity_navigation);
      sKeys.put("layout/ads_insights_not_enabled_fragment_0", R.layout.ads_insights_not_enabled_fragment);
      sKeys.put("layout/ads_message_available_dialog_fragment_0", R.layout.ads_message_available_dialog_fragment);
      sKeys.put("layout/all_singlefragment_activity_0", R.layout.all_singlefragment_activity);
      sKeys.put("layout/analytics_fragment_0", R.layout.analytics_fragment);
      sKeys.put("layout/app_mode_help_fragment_0", R.layout.app_mode_help_fragment);
      sKeys.put("layout/appsettings_privacypolicy_fragment_0", R.layout.appsettings_privacypolicy_fragment);
      sKeys.put("layout/batterystate_dialogfragment_0", R.layout.batterystate_dialogfragment);
      sKeys.put("layout/datasharing_fragment_0", R.layout.datasharing_fragment);
      sKeys.put("layout/demobar_emulationdatasetselection_activity_0", R.layout.demobar_emulationdatasetselection_activity);
      sKeys.put("layout/demomodeexit_dialog_0", R.layout.demomodeexit_dialog);
      sKeys.put("layout/error_dialogfragment_0", R.layout.error_dialogfragment);
      sKeys.put("layout/fda_warning_fragment_0", R.layout.fda_warning_fragment);
      sKeys.put("layout/fx_dialog_fragment_0", R.layout.fx_dialog_fragment);
      sKeys.put("layout/hearingdevicestatus_container_0", R.layout.hearingdevicestatus_container);
      sKeys.put("layout/hearingdevicestatus_fragment_0", R.layout.hearingdevicestatus_fragment);
      sKeys.put("layout/hearingdevicestatus_left_0", R.layout.hearingdevicestatus_left);
      sKeys.put("layout/hearingdevicestatus_right_0", R.layout.hearingdevicestatus_right);
      sKeys.put("layout/insights_activation_fragment_0", R.layout.insights_activation_fragment);
      sKeys.put("layout/insights_activation_privacypolicy_fragment_0", R.layout.insights_activation_privacypolicy_fragment);
      sKeys.put("layout/insights_point_0", R.layout.insights_point);
      sKeys.put("layout/introduction_privacypolicy_fragment_0", R.layout.introduction_privacypolicy_fragment);
      sKeys.put("layout/location_error_fragment_0", R.layout.location_error_fragment);
      sKeys.put("layout/location_fda_warning_fragment_0", R.layout.location_fda_warning_fragment);
      sKeys.put("layout/location_permission_fragment_0", R.layout.location_permission_fragment);
      sKeys.put("layout/manage_devices_fragment_0", R.layout.manage_devices_fragment);
      sKeys.put("layout/manage_devices_item_0", R.layout.manage_devices_item);
      sKeys.put("layout/messagebox_dialogfragment_0", R.layout.messagebox_dialogfragment);
      sKeys.put("layout/navigation_toolbar_0", R.layout.navigation_toolbar);
      sKeys.put("layout/noconnection_fragment_0", R.layout.noconnection_fragment);
      sKeys.put("layout/notifications_permission_fragment_0", R.layout.notifications_permission_fragment);
      sKeys.put("layout/onboarding_activity_navigation_0", R.layout.onboarding_activity_navigation);
      sKeys.put("layout/onboarding_fragment_0", R.layout.onboarding_fragment);
      sKeys.put("layout/pairing_bluetoothinstructions_fragment_0", R.layout.pairing_bluetoothinstructions_fragment);
      sKeys.put("layout/pairing_completed_fragment_0", R.layout.pairing_completed_fragment);
      sKeys.put("layout/pairing_connecting_fragment_0", R.layout.pairing_connecting_fragment);
      sKeys.put("layout/pairing_discovery_fragment_0", R.layout.pairing_discovery_fragment);
      sKeys.put("layout/pairing_discoveryhelp_dialogfragment_0", R.layout.pairing_discoveryhelp_dialogfragment);
      sKeys.put("layout/pairing_enablebluetooth_fragment_0", R.layout.pairing_enablebluetooth_fragment);
      sKeys.put("layout/pairing_error_fragment_0", R.layout.pairing_error_fragment);
      sKeys.put("layout/pairing_incompatibledevice_dialogfragment_0", R.layout.pairing_incompatibledevice_dialogfragment);
      sKeys.put("layout/pairing_instructions_fragment_0", R.layout.pairing_instructions_fragment);
      sKeys.put("layout/pairing_introduction_fragment_0", R.layout.pairing_introduction_fragment);
      sKeys.put("layout/privacypolicy_common_0", R.layout.privacypolicy_common);
      sKeys.put("layout/program_customisation_fragment_0", R.layout.program_customisation_fragment);
      sKeys.put("layout/remotecontrol_fragment_0", R.layout.remotecontrol_fragment);
      sKeys.put("layout/select_app_mode_fragment_0", R.layout.select_app_mode_fragment);
      // This is the 49th entry. The capacity of 55 rounds up to a table of 64, and at the default
      // load factor of 0.75 the threshold is 48, so this put makes the table double to 128.
      sKeys.put("layout/settings_spinner_fragment_0", R.layout.settings_spinner_fragment);
      sKeys.put("layout/singlefragment_toolbar_0", R.layout.singlefragment_toolbar);
      sKeys.put("layout/singlefragment_toolbar_activity_0", R.layout.singlefragment_toolbar_activity);
      sKeys.put("layout/developer_insights_fragment_0", R.layout.developer_insights_fragment);
      sKeys.put("layout/histate_fragment_0", R.layout.histate_fragment);
      sKeys.put("layout/metrics_fragment_0", R.layout.metrics_fragment);
      // This is the last of 55 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout
      // listed there but missing here can still be bound by getDataBinder, but getLayoutId returns
      // 0 for its tag.
      sKeys.put("layout/filesystem_fragment_0", R.layout.filesystem_fragment);
    }
  }
}
