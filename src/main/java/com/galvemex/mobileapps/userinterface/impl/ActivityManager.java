/*
 * Lets callers start activities from the activity registered last with the container, without
 * holding an Activity themselves. Every call looks that activity up again.
 */
package com.galvemex.mobileapps.userinterface.impl;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galvemex.mobileapps.coreutilities.framework.ActivityProvider;
import com.galvemex.mobileapps.ditutility.ContainerResolver;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityWrapper;

/**
 * The activity registered last by Application.registerCurrentActivity (an ActivityWrapper
 * singleton in the container) is the current one.
 */
public class ActivityManager implements com.galvemex.mobileapps.userinterface.common.utility.ActivityManager, ActivityProvider {
    private final ContainerResolver containerResolver;

    public ActivityManager(ContainerResolver containerResolver) {
        this.containerResolver = containerResolver;
    }

    @NonNull
    @Override
    public Activity getCurrentActivity() {
        // Resolving on every call picks up whatever activity was registered most recently, instead
        // of one cached when this object was built.
        Activity activity = containerResolver.resolve(ActivityWrapper.class).getActivity();
        // Callers get an exception, never a null, if no activity has been registered yet. The same
        // holds for both startActivity overloads.
        if (activity == null) {
            throw new IllegalStateException("No activity has been registered yet");
        }
        return activity;
    }

    @Override
    public void startActivity(@NonNull Class<? extends Activity> activityClass) {
        Activity activity = getCurrentActivity();
        // Builds an explicit intent from the current activity to the given class.
        activity.startActivity(new Intent(activity, activityClass));
    }

    @Override
    public void startActivity(@NonNull Intent intent) {
        getCurrentActivity().startActivity(intent);
    }
}
