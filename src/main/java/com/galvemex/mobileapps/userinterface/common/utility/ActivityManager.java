package com.galvemex.mobileapps.userinterface.common.utility;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Gives the activity in the foreground and starts activities from it. Java, so callers may read
 * the activity both as {@code currentActivity} and as {@code getCurrentActivity()}.
 */
public interface ActivityManager {
    @NonNull
    Activity getCurrentActivity();

    void startActivity(@NonNull Class<? extends Activity> activityClass);

    void startActivity(@NonNull Intent intent);
}
