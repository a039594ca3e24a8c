/*
 * Maps each property name to a fixed int id, from 0 to 90 with no gaps or repeats, so code can
 * refer to a property by number instead of by string. The class holds only static final int
 * constants and has no methods or instance state.
 */
package com.galvemex.mobileapps.userinterface;

/**
 * Every value is a compile-time constant, so Java copies it into each class that reads it: a class
 * using BR.title holds 63 itself, and renumbering takes effect there only after that class is
 * recompiled.
 */
public class BR {
  /**
   * Id 0, _all, stands for every property at once. The named properties run from 1 to 69, sorted
   * by name; those from 70 on were added after them, also sorted by name.
   */
  public static final int _all = 0;

  /**
   * Order within the first block is by character code, with capitals before lower case:
   * isVideoVisible (44) comes before issueName (45) because 'V' sorts before 's'.
   */
  public static final int actionButtonVisibility = 1;

  public static final int activated = 2;

  public static final int advancedModeDrawableRes = 3;

  public static final int animationResourceId = 4;

  public static final int backButtonVisibility = 5;

  public static final int batteryIndicator = 6;

  public static final int body = 7;

  public static final int bottomMenuVisibility = 8;

  public static final int buildCommitHashVisible = 9;

  public static final int buttonOneText = 10;

  public static final int buttonText = 11;

  public static final int buttonTwoText = 12;

  public static final int canExecuteSetDemoIsEnabled = 13;

  public static final int classicModeDrawableRes = 14;

  public static final int commitHash = 15;

  public static final int confirmButtonVisibility = 16;

  public static final int connectionState = 17;

  public static final int demoModeBarVisibility = 18;

  /**
   * demoModeBarVisibility (18) and demoModeBarVisible (19) are separate ids despite their
   * near-identical names, so code that names one never reaches the other's id.
   */
  public static final int demoModeBarVisible = 19;

  public static final int descriptionResourceId = 20;

  public static final int descriptionTextAlignment = 21;

  public static final int deviceItem = 22;

  public static final int displaySecondaryClose = 23;

  public static final int displayUserControls = 24;

  public static final int displayViewTitle = 25;

  public static final int errorMessage = 26;

  public static final int failedConnection = 27;

  public static final int generatedGtin = 28;

  public static final int generatedRef = 29;

  public static final int hasLeftHi = 30;

  public static final int hasPairingCompletedWithFailure = 31;

  public static final int hasPairingFailureOnAllSides = 32;

  public static final int hasRightHi = 33;

  public static final int hearingDeviceViewModel = 34;

  public static final int imageId = 35;

  public static final int imageVisible = 36;

  public static final int insightsPointText = 37;

  public static final int instructionResourceId = 38;

  public static final int isAdvancedAppModeEnabled = 39;

  public static final int isImageCoverVisible = 40;

  public static final int isImageViewVisible = 41;

  public static final int isInMoreScreen = 42;

  public static final int isLottieVisible = 43;

  public static final int isVideoVisible = 44;

  public static final int issueName = 45;

  public static final int leftHiConnectionState = 46;

  public static final int leftHiName = 47;

  public static final int menuActionButtonResourceId = 48;

  public static final int menuActionButtonVisible = 49;

  public static final int menuBackButtonVisible = 50;

  public static final int message = 51;

  public static final int moreScreenDescriptionVisibility = 52;

  public static final int moreScreenTitleVisibility = 53;

  public static final int nameResourceId = 54;

  public static final int onBoardingCardViewVisibility = 55;

  public static final int rechargeableHi = 56;

  public static final int reconnecting = 57;

  public static final int rightHiConnectionState = 58;

  public static final int rightHiName = 59;

  public static final int showFindYourPairInstructions = 60;

  public static final int spinnerStatusDescription = 61;

  public static final int state = 62;

  public static final int title = 63;

  public static final int titleResourceId = 64;

  public static final int toolbarVisibility = 65;

  /**
   * version (66), versionCode (67) and versionString (68) show that a shorter name sorts before
   * any longer name that starts with it.
   */
  public static final int version = 66;

  public static final int versionCode = 67;

  public static final int versionString = 68;

  public static final int viewModel = 69;

  /**
   * Ids 70 to 90 form a second sorted run that does not interleave with the first: appliedText
   * (71) follows viewModel (69) by number, though by name it would sit near
   * actionButtonVisibility.
   */
  public static final int appliedBackgroundColor = 70;

  public static final int appliedText = 71;

  public static final int appliedTextColor = 72;

  public static final int batteryLevelText = 73;

  public static final int hiStateLeft = 74;

  public static final int hiStateRight = 75;

  public static final int leftSharedClientData = 76;

  public static final int leftSharedClientDataText = 77;

  public static final int leftVisible = 78;

  public static final int messageCenterLoading = 79;

  public static final int progressVisible = 80;

  public static final int queryActive = 81;

  public static final int queryCanExecute = 82;

  public static final int rightSharedClientData = 83;

  public static final int rightSharedClientDataText = 84;

  public static final int rightVisible = 85;

  public static final int showCurrentAdjustment = 86;

  public static final int showNoAdjustmentLayout = 87;

  public static final int showReadyText = 88;

  public static final int showRetryText = 89;

  /**
   * showSpinner holds the highest id, 90; counting _all, that makes 91 ids, dense enough to index
   * an array of that length.
   */
  public static final int showSpinner = 90;
}
