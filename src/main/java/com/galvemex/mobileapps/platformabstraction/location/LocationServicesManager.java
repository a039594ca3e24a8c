/*
 * Reports whether device location services are on and asks the user to enable them. It also
 * notifies registered observers when the setting changes. isEnabled reads the secure LOCATION_MODE
 * setting directly. enable posts a runnable to the main thread, and that runnable uses Play
 * services' SettingsClient on the current activity to show the system dialog. A broadcast receiver
 * for provider changes is registered when the first observer arrives and unregistered when the
 * last one leaves. Observers share one list, which both the receiver and the register/unregister
 * methods use.
 */
package com.galvemex.mobileapps.platformabstraction.location;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.galvemex.mobileapps.coreutilities.framework.ActivityProvider;
import com.galvemex.mobileapps.platformabstraction.LocationServicesObserver;
import com.galvemex.mobileapps.platformabstraction.LogLevel;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import java.util.ArrayList;
import java.util.List;

public final class LocationServicesManager extends com.galvemex.mobileapps.platformabstraction.LocationServicesManager {

    /**
     * This request code is passed to startResolutionForResult, so the settings dialog's outcome
     * returns to the activity's result callback tagged with this value.
     */
    public static final int LOCATION_CODE = 1;

    private Context context;
    private BroadcastReceiver receiver;
    private List<LocationServicesObserver> observers = new ArrayList<>();
    private ActivityProvider activityProvider;
    private PlatformLogger platformLogger;

    public LocationServicesManager(Context context, ActivityProvider activityProvider, PlatformLogger platformLogger) {
        this.context = context;
        this.activityProvider = activityProvider;
        this.platformLogger = platformLogger;
    }

    @Override
    public boolean isNeeded() { //check if the user needs to enable location services
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S; //not needed for API level 31 and above
    }

    @Override
    public boolean isEnabled() {
        int locationMode;
        try {
            // A setting that cannot be found is treated as disabled. Any mode other than
            // LOCATION_MODE_OFF, including battery-saving or sensors-only modes, counts as
            // enabled.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            platformLogger.log(LogLevel.ERROR, "LocationServicesManager:  Failed to determine if location services are enabled: " + e.getMessage());
            e.printStackTrace();
            return false;
        }

        return locationMode != android.provider.Settings.Secure.LOCATION_MODE_OFF;
    }

    @Override
    public void enable() {
        // The check runs later on the main looper, so enable returns at once. Any outcome shows up
        // only as the system dialog or a log entry.
        new Handler(Looper.getMainLooper()).post(new EnableLocationServicesRunnable());
    }

    @Override
    public void registerObserver(LocationServicesObserver observer) {
        //start listening if this is the first observer
        if (observers.size() == 0) {
            // The empty check must run before the add, or the receiver would never be registered.
            addListenerToLocationSettingChanges();
        }

        // The list allows duplicates, so an observer registered twice is notified twice per
        // change.
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(LocationServicesObserver observer) {
        // Only the first matching entry is removed. An observer added twice must be unregistered
        // twice before the receiver is released.
        observers.remove(observer);

        //stop listening if there are no remaining observers
        if (observers.size() == 0) {
            // This assumes a matching earlier register call. If the list was already empty before
            // this call, the receiver is not registered, and Android rejects unregistering it.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Asks whether the current settings can satisfy a high-accuracy location request. Only on
     * failure does it try to resolve the problem by showing the system prompt.
     */
    private final class EnableLocationServicesRunnable implements Runnable {
        @Override
        public void run() {
            // The activity scopes the failure listener, which Play services drops when the
            // activity stops, and it also hosts the resolution dialog.
            final Activity activity = activityProvider.getCurrentActivity();

            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            SettingsClient client = LocationServices.getSettingsClient(context);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

            // No success listener is attached; when the settings already satisfy the request,
            // nothing further happens.
            task.addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof ResolvableApiException) {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        int statusCode = resolvable.getStatusCode();

                        // Only RESOLUTION_REQUIRED is acted on. Other resolvable status codes fall
                        // through without logging.
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                // The dialog's result is not seen here; it is delivered to the
                                // activity with LOCATION_CODE.
                                try {
                                    //Show the dialog by calling startResolutionForResult()
                                    resolvable.startResolutionForResult(activity, LOCATION_CODE);
                                } catch (IntentSender.SendIntentException exception) {
                                    platformLogger.log(LogLevel.ERROR, "LocationServicesManager:  Failed to enable location: " + exception.getMessage());
                                    exception.printStackTrace();
                                }
                                break;
                        }
                    } else {
                        // Failures that cannot be resolved are only logged, and observers are not
                        // told.
                        platformLogger.log(LogLevel.ERROR, "LocationServicesManager:  Failed to enable location: " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Uses a broadcast receiver to listen for changes to location service state.
     */
    private void addListenerToLocationSettingChanges() {
        // The receiver checks the setting again for each observer instead of reading any intent
        // data. With three observers, one broadcast causes three LOCATION_MODE reads.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    for (LocationServicesObserver observer: observers) {
                        observer.onEnabledStateChanged(isEnabled());
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);

        // The new receiver replaces the field each time the list goes from empty to non-empty. It
        // stays registered until the matching unregister empties the list.
        context.registerReceiver(receiver, filter);
    }
}
