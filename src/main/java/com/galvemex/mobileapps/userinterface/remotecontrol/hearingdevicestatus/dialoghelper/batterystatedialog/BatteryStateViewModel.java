package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase;
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

/**
 * View model for the battery state dialog. It holds the caller-set title, message and warning
 * flag, and dismisses its own fragment when OK is pressed.
 */
public final class BatteryStateViewModel extends ViewModelBase {

    @Nullable
    private String title;
    @Nullable
    private String message;
    @Nullable
    private Boolean showWarning;

    private ActivityManager activityManager;
    private boolean areViewsInitialized;

    /** This property is used to dismiss the fragment. Needs to be set in the initialize method. */
    private DialogFragmentBase<BatteryStateViewModel> dialogFragment;

    /**
     * Throws if the view has not called initializeViews first, so a missing fragment reference
     * shows up at start rather than at the OK click.
     */
    @Override
    public void start() {
        super.start();
        ensureViewsAreInitialized();
    }

    /**
     * Initialize method, only to be called from within the view. The view reference is used to dismiss the view
     * explicitly.
     *
     * @param dialogFragment The fragment displaying the battery state dialog.
     */
    public void initializeViews(@NonNull DialogFragmentBase<BatteryStateViewModel> dialogFragment) {
        this.dialogFragment = dialogFragment;
        this.areViewsInitialized = true;
    }

    /**
     * The flag is never reset, so one initializeViews call satisfies every later start.
     */
    private void ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw new RuntimeException("initializeViews must be called before the viewModel is started");
        }
    }

    /**
     * dialogFragment is null until initializeViews has run, so this relies on start having passed
     * its check.
     */
    public void onOKButtonClicked(View view) {
        dialogFragment.dismiss();
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Null is accepted and getShowWarning returns it unchanged; callers reading it must handle
     * null as well as true and false.
     */
    public void setShowWarning(@Nullable Boolean showWarning) {
        this.showWarning = showWarning;
    }

    public @Nullable String getMessage() {
        return message;
    }

    public @Nullable String getTitle() {
        return title;
    }

    public @Nullable Boolean getShowWarning() {
        return showWarning;
    }
}
