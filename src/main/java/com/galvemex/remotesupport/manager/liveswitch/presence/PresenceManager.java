/*
 * Tracks presence state and room entry for remote support, running every public call as a task on
 * one private handler thread, so the stored configuration and the listener list are only touched
 * there. `start` stores the signaling URL, API key, user agent and token, and `enterRoom` later
 * reads them. `start` must be posted before `enterRoom`, or the room is reported as LEFT with an
 * error. Entering a room notifies ENTERED twice on success: first locally, then as remote with the
 * fetched configuration. If the fetch fails, ENTERED is followed by LEFT with an error.
 */
package com.galvemex.remotesupport.manager.liveswitch.presence;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.manager.liveswitch.configuration.ClientIdGenerator;
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationManager;
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationResponse;
import com.galvemex.remotesupport.manager.liveswitch.configuration.Result;
import com.galvemex.remotesupport.manager.liveswitch.fitting.FittingApp;
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReporter;
import com.galvemex.remotesupport.manager.presence.PresenceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.getPlaceholder;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPrivate;
import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

public class PresenceManager implements com.galvemex.remotesupport.manager.presence.PresenceManager {

    private static final String TAG = PresenceManager.class.getSimpleName();

    private final PrivacyLogger log;
    private final FittingSessionReporter fittingSessionReporter;
    private final Handler handler;
    /**
     * A plain ArrayList with no locking; it is read and changed only inside tasks posted to
     * `handler`.
     */
    private final List<PresenceListener> listeners;
    private final FittingApp fittingApp;
    private final ConfigurationManager configurationManager;
    private final ContentResolver contentResolver;
    /**
     * These four values are null until a posted `start` has run; `enterRoom` reports LEFT with an
     * error if the API key, URL or token is still null.
     */
    private String url;
    private String apiKey;
    private String authenticationToken;
    private String userAgent;

    public PresenceManager(@NonNull final PrivacyLogger log,
                           @NonNull final FittingSessionReporter fittingSessionReporter,
                           final FittingApp fittingApp,
                           final ConfigurationManager configurationManager,
                           final ContentResolver contentResolver) {
        this.log = log;
        this.fittingSessionReporter = fittingSessionReporter;

        // The thread runs the tasks posted by every public method one at a time and in posting
        // order, so `start` followed by `enterRoom` from one caller always runs in that order.
        final @NonNull HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());

        this.listeners = new ArrayList<>();
        this.fittingApp = fittingApp;
        this.configurationManager = configurationManager;
        this.contentResolver = contentResolver;
    }

    @Override
    public void addListener(@NonNull final PresenceListener listener) {
        // The add is posted rather than done directly, so a listener calling this from inside a
        // notification cannot change the list while it is being iterated. No duplicate check is
        // made: a listener added twice is notified twice.
        handler.post(() -> listeners.add(listener));
    }

    @Override
    public void start(@NonNull final Map<String, Object> config, final String authenticationToken) {
        handler.post(() -> {
            log.debug(TAG,
                    toPublic("start() authenticationToken:"), toPrivate(authenticationToken),
                    toPublic("parameters:"),toPrivate(config));

            // A missing key yields null here, and `enterRoom` reports that. A value that is not a
            // String makes the cast throw a ClassCastException on the handler thread.
            url = (String) config.get("ESOL_SIGNALING_URL");
            apiKey = (String) config.get("BACKEND_API_KEY");
            userAgent = (String) config.get("USER_AGENT");
            this.authenticationToken = authenticationToken;
            notifyPresenceStatus(
                new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
        });
    }

    @Override
    public void enterRoom(final String roomId) {
        handler.post(() -> {
            // The checks run in the order API key, URL, token, and only the first missing value is
            // reported. Each failure returns before the reporter or configuration manager is
            // touched.
            if (apiKey == null) {
                final @NonNull RemoteSupportError error =
                    new RemoteSupportError("apiKey missing from configuration");
                notifyRoomStatus(new PresenceRoomStatus(
                        roomId,
                        false,
                        PresenceRoomStatus.PresenceRoomState.LEFT,
                        null,
                        null,
                        null,
                        error));
                log.error(TAG,
                        toPublic("enterRoom() apiKey: null, roomId:"),
                        toPrivate(roomId));
                return;
            }

            if (url == null) {
                final @NonNull RemoteSupportError error =
                    new RemoteSupportError("base url missing from configuration");
                notifyRoomStatus(new PresenceRoomStatus(
                        roomId,
                        false,
                        PresenceRoomStatus.PresenceRoomState.LEFT,
                        null,
                        null,
                        null,
                        error));
                log.error(TAG,
                        toPublic("enterRoom() url: null, roomId:"),
                        toPrivate(roomId));
                return;
            }

            if (authenticationToken == null) {
                final @NonNull RemoteSupportError error = new RemoteSupportError("authenticationToken is missing");
                log.error(TAG,
                        toPublic("enterRoom() authenticationToken: null, roomId:"),
                        toPrivate(roomId));
                notifyRoomStatus(new PresenceRoomStatus(
                        roomId,
                        false,
                        PresenceRoomStatus.PresenceRoomState.LEFT,
                        null,
                        null,
                        null,
                        error));
                return;
            }

            log.info(TAG, toPublic("enterRoom() roomId: "), toPrivate(roomId));
            // This first ENTERED has remote false and no configuration. On success a second
            // ENTERED with remote true follows; on failure, LEFT with an error follows.
            notifyRoomStatus(new PresenceRoomStatus(
                    roomId,
                    false,
                    PresenceRoomStatus.PresenceRoomState.ENTERED,
                    null,
                    null,
                    null,
                    null));

            // The room id is given to the reporter before the fetch, so it is set even when the
            // fetch fails.
            fittingSessionReporter.setRid(roomId);

            // The client id is derived via the content resolver and injected along with the values
            // stored by `start`, before the fetch is started.
            final String clientId = ClientIdGenerator.Companion.getClientId(contentResolver);
            configurationManager.inject(apiKey, url, authenticationToken, roomId, clientId, userAgent);
            // Returning null ends the callback; the outcome is delivered only through the reposted
            // task.
            configurationManager.fetchConfiguration(result -> {
                // Reposting keeps listener notification and list access on the handler thread,
                // whatever thread the callback is invoked on.
                handler.post(() -> {
                    if (result instanceof Result.Success) {
                        final @NonNull ConfigurationResponse configuration =
                            ((Result.Success<ConfigurationResponse>) result).getValue();
                        notifyRoomStatus(new PresenceRoomStatus(
                                roomId,
                                true,
                                PresenceRoomStatus.PresenceRoomState.ENTERED,
                                null,
                                configuration,
                                null,
                                null));
                    } else {
                        log.error(TAG,
                                toPublic("enterRoom() roomId:"),
                                toPrivate(roomId),
                                toPublic("result:"),
                                toPrivate(result));

                        final RemoteSupportError error;
                        // A GenericError adds its code and message to the error text, using "?"
                        // for whichever is null. For example, code 401 with message "Unauthorized"
                        // gives "roomId: " + getPlaceholder(roomId) + ", code: 401, message:
                        // Unauthorized". Any other failure gives only the room part.
                        if (result instanceof Result.GenericError) {
                            final @NonNull Result.GenericError genericError =
                                ((Result.GenericError) result);
                            String errorCode = genericError.getCode() != null
                                ? genericError.getCode().toString() : "?";
                            String errorMessage = genericError.getError() != null
                                ? genericError.getError().getMessage() : "?";
                            error = new RemoteSupportError(
                                "roomId: " +
                                    getPlaceholder(roomId) +
                                    ", code: " + errorCode +
                                    ", message: " + errorMessage);
                        } else {
                            error = new RemoteSupportError(
                                "roomId: " + getPlaceholder(roomId));
                        }

                        notifyRoomStatus(new PresenceRoomStatus(
                                roomId,
                                false,
                                PresenceRoomStatus.PresenceRoomState.LEFT,
                                null,
                                null,
                                null,
                                error));
                    }
                });
                return null;
            });
        });
    }

    @Override
    public void leaveRoom(final String roomId) {
        // This only notifies LEFT. A fetch that `enterRoom` started earlier can still post its own
        // ENTERED or LEFT status later for the same room.
        handler.post(() -> {
            log.info(TAG, toPublic("leaveRoom() roomId:"), toPrivate(roomId));
            notifyRoomStatus(new PresenceRoomStatus(
                roomId,
                false,
                PresenceRoomStatus.PresenceRoomState.LEFT,
                null,
                null,
                null,
                null));
        });
    }

    @Override
    public void stop() {
        // This only notifies STOPPED and keeps the stored URL, key and token, so a later
        // `enterRoom` can still pass its checks.
        handler.post(() -> {
            log.info(TAG, toPublic("stop()"));
            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
        });
    }

    @Override
    public void sendConnectionInfo(
            final @NonNull ConnectionInfo info,
            final String roomId) {
        // The text is built on the calling thread when the call is made, so later changes to
        // `info` do not affect what is sent. The text is logged as public, while the room id is
        // logged as private.
        final String infoText = info.toString();
        handler.post(() -> {
            log.info(TAG, toPublic("sendConnectionInfo(): info: " +
                infoText + ", roomId:"), toPrivate(roomId));
            fittingApp.sendMessage(infoText);
        });
    }

    /**
     * Every caller runs inside a posted task, so this iteration never overlaps an `addListener`.
     * Listeners are called synchronously, in the order they were added.
     */
    private void notifyPresenceStatus(final @NonNull GeneralStatus generalStatus) {
        log.info(TAG, toPublic("notifyPresenceStatus() state: " + generalStatus.getState() +
            ", error: " + generalStatus.getError()));
        for (final PresenceListener listener : listeners) {
            listener.didChangeState(generalStatus);
        }
    }

    /**
     * The room id is logged as private, and the remote flag, state and error are logged as public.
     * Each listener receives the same status object.
     */
    private void notifyRoomStatus(final @NonNull PresenceRoomStatus presenceRoomStatus) {
        log.info(TAG, toPublic("notifyRoomStatus() roomId: "),
                toPrivate(presenceRoomStatus.getRoomId()), toPublic(", remote: " +
                presenceRoomStatus.isRemote() + ", state: " +
                presenceRoomStatus.getPresenceRoomState() +
                ", error: " + presenceRoomStatus.getError()));
        for (final PresenceListener listener : listeners) {
            listener.didChangeRoomState(presenceRoomStatus);
        }
    }
}
