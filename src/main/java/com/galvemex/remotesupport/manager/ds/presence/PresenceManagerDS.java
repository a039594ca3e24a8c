/*
 * Connects a shared WebSync client, subscribes and unsubscribes room channels, publishes
 * connection info and reports connection and room states to registered listeners. Every public
 * method posts its work to one background HandlerThread, so fields and the listener list are
 * written only from those posted tasks, and most client callbacks post back to the same thread.
 * start has to run first: it stores the channel-name prefix that enterRoom, leaveRoom and
 * publishing read, and it creates the client kept in WebSyncClientHolder when none exists.
 * enterRoom subscribes three channels per room (room, listener and peer info), leaveRoom
 * unsubscribes the same three, and stop disconnects and clears the shared client.
 */
package com.galvemex.remotesupport.manager.ds.presence;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Manager;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.ds.shared.WebSyncClientHolder;
import com.galvemex.remotesupport.manager.presence.PresenceListener;
import com.galvemex.remotesupport.manager.presence.PresenceManager;

import fm.NullableBoolean;
import fm.SingleAction;
import fm.websync.Client;
import fm.websync.ConnectArgs;
import fm.websync.ConnectFailureArgs;
import fm.websync.ConnectSuccessArgs;
import fm.websync.DisconnectArgs;
import fm.websync.DisconnectCompleteArgs;
import fm.websync.PublishArgs;
import fm.websync.PublishFailureArgs;
import fm.websync.PublishSuccessArgs;
import fm.websync.SubscribeArgs;
import fm.websync.SubscribeFailureArgs;
import fm.websync.SubscribeReceiveArgs;
import fm.websync.SubscribeSuccessArgs;
import fm.websync.UnsubscribeArgs;
import fm.websync.UnsubscribeFailureArgs;
import fm.websync.UnsubscribeSuccessArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connection states reach listeners through notifyPresenceStatus and per-room states through
 * notifyPresenceRoomStatus; listeners can be added but this class offers no way to remove one.
 */
public class PresenceManagerDS implements PresenceManager {
    /**
     * Also used as the name of the worker thread created in the constructor.
     */
    private final static String TAG = "PresenceManagerDS";

    /**
     * Bound to the worker thread's looper; posting to it runs tasks one at a time in posting
     * order, which keeps the fields below from being written concurrently.
     */
    private final Handler handler;
    /**
     * Plain ArrayList, mutated only inside tasks posted to handler.
     */
    private final List<PresenceListener> listeners;

    /**
     * The three values below are set by start and are not reset by stop, so a later enterRoom
     * keeps using the last prefix read.
     */
    private String url;
    private String instanceId;
    private String ridChannelNamePrefix;



    /**
     * The worker thread is started here, so posting works as soon as the object exists.
     */
    public PresenceManagerDS() {
        HandlerThread workerThread = new HandlerThread(TAG);
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
        listeners = new ArrayList<>();
    }

    @Override
    public void addListener(final PresenceListener listener) {
        // Posted rather than added directly, so ordering follows call order: a listener added
        // before start() receives STARTING, while one added after start() was called may miss it.
        handler.post(() -> listeners.add(listener));
    }

    /**
     * Reads the signaling parameters and connects the shared client if it is not connected yet.
     * Missing keys leave the fields null, and String.format then writes "null" into the URL. A
     * wrong value type throws ClassCastException, which the outer catch logs and reports as
     * STOPPING with the error.
     */
    @Override
    public void start(final Map<String, Object> parameters, final String authenticationToken) {
        // Everything runs on the worker thread; the caller returns before any connection attempt.
        handler.post(() -> {
            Manager.Log.d(TAG, ExtensionsKt.toPublic("start() authenticationToken: "),
                    ExtensionsKt.toPrivate(authenticationToken),
                    ExtensionsKt.toPublic(", parameters: " + ExtensionsKt.getPlaceholder(parameters)));
            try {
                // Sent before the parameters are read, so a bad parameter map still yields
                // STARTING followed by STOPPING.
                notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTING, null));
                url = (String) parameters.get("ESOL_SIGNALING_URL");
                instanceId = (String) parameters.get("DSM_PARAM_PRESENCE_INSTANCE_ID_KEY");

                ridChannelNamePrefix = (String) parameters.get("ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX");

                final String connectUrl = String
                        .format("%s?access_token=%s&instance_id=%s", url, authenticationToken, instanceId);
                // A new Client is only made when the holder has none; an existing shared client
                // keeps the URL it was created with, so a new token or instance id is not applied
                // to it.
                if (client() == null) {
                    WebSyncClientHolder.setClient(new Client(connectUrl));
                }
                // Connecting is skipped when the shared client is already connected.
                if (!client().getIsConnected()) {
                    Manager.Log.i(TAG, ExtensionsKt.toPublic("start() url: " + url), ExtensionsKt.toPublic("instanceId:"),
                            ExtensionsKt.toPrivate(instanceId));
                    client().connect(new ConnectArgs() {{
                        setSynchronous(NullableBoolean.trueValue());
                        setOnSuccess(new SingleAction<ConnectSuccessArgs>() {
                            @Override
                            public void invoke(ConnectSuccessArgs args) {
                                // Posted back to the worker thread so STARTED is delivered there,
                                // in order with other queued work.
                                handler.post(() -> {
                                    Manager.Log.i(TAG, ExtensionsKt.toPublic("start() success"));
                                    notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STARTED, null));
                                });
                            }
                        });
                        setOnFailure(new SingleAction<ConnectFailureArgs>() {
                            @Override
                            public void invoke(ConnectFailureArgs args) {
                                // Tells the client not to retry this connect; the STOPPING status
                                // below is the only report of the failure.
                                args.setRetry(false);
                                try {
                                    Manager.Log.e(TAG, ExtensionsKt.toPublic("start() error: " + args.getErrorMessage()));
                                    // Called directly on the thread that runs the callback, not
                                    // posted to handler.
                                    notifyPresenceStatus(
                                            new GeneralStatus(GeneralStatus.GeneralState.STOPPING, new RemoteSupportError(
                                                    args.getErrorMessage())));
                                } catch (Exception e) {
                                    Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                                }
                            }
                        });
                    }});
                }
            } catch (Exception e) {
                // Catches failures from the parameter casts, Client creation or connect, and
                // reports them as STOPPING carrying the exception.
                Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                notifyPresenceStatus(
                        new GeneralStatus(GeneralStatus.GeneralState.STOPPING, new RemoteSupportError(e)));
            }
        });
    }

    @Override
    public void enterRoom(String roomId) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("enterRoom() roomId:"), ExtensionsKt.toPrivate(roomId));
            // ENTERING is reported before the channel name is built or the subscribe is attempted.
            notifyPresenceRoomStatus(
                    new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.ENTERING, null, null, null,
                            null));
            // The prefix comes from start; if start has not run, it is null here.
            final String channelNameTopic = WebSyncClientHolder.buildChannelName(evaluateChannelNamePrefix(), roomId);

            try {
                Manager.Log.i(TAG, ExtensionsKt.toPublic("enterRoom() channelName: " + channelNameTopic));
                client().subscribe(new SubscribeArgs(channelNameTopic) {{
                    setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                        @Override
                        public void invoke(SubscribeSuccessArgs args) {
                            // Success is posted back to the worker thread before reporting
                            // ENTERED.
                            handler.post(() -> {
                                Manager.Log.i(TAG, ExtensionsKt.toPublic("enterRoom() channelName: " + channelNameTopic
                                        + ", success"));
                                notifyPresenceRoomStatus(
                                        new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.ENTERED,
                                                null, null, null, null));
                            });
                        }
                    });
                    setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                        @Override
                        public void invoke(SubscribeFailureArgs args) {
                            // No automatic retry; a failed subscribe is reported as LEFT with the
                            // error instead of a separate failure state.
                            args.setRetry(false);
                            handler.post(() -> {
                                try {
                                    Manager.Log.i(TAG, ExtensionsKt.toPublic("enterRoom() channelName: " + channelNameTopic
                                            + ", error: " + args.getErrorMessage()));
                                    notifyPresenceRoomStatus(
                                            new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT,
                                                    null, null, null,
                                                    new RemoteSupportError(args.getErrorMessage())));
                                } catch (Exception e) {
                                    Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                                }
                            });
                        }
                    });
                    setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                        @Override
                        public void invoke(final SubscribeReceiveArgs args) {
                            // Each received message is handled on the worker thread, in arrival
                            // order.
                            handler.post(() -> {
                                try {
                                    // Messages this client published itself are ignored.
                                    if (!args.getWasSentByMe()) {
                                        Manager.Log.i(TAG, ExtensionsKt.toPublic("enterRoom() channelName: " + args.getChannel()
                                                + ", data:"), ExtensionsKt.toPrivate(args.getDataJson()));

                                        if (args.getDataJson() != null) {
                                            // Any parse failure is caught below and only logged,
                                            // so no room status is sent for that message.
                                            final PresenceResponse presenceResponse = PresenceResponse.fromString(args.getDataJson());
                                            // Flattens the parsed response into string entries for
                                            // listeners alongside the parsed object.
                                            final HashMap<String, String> map = new HashMap<>();
                                            map.put("PRESENCE_INFO_SESSION_ID", presenceResponse.getSessionId());
                                            map.put("PRESENCE_INFO_FIRST_NAME", presenceResponse.getFirstName());
                                            map.put("PRESENCE_INFO_LAST_NAME", presenceResponse.getLastName());
                                            map.put("PRESENCE_INFO_IMAGE_URL", presenceResponse.getImageUrl());
                                            // A null anonymous flag throws here; the catch below
                                            // only logs it and the message produces no status.
                                            map.put("PRESENCE_INFO_IS_ANONYMOUS", presenceResponse.getAnonymous().toString());
                                            // Statuses built from received messages pass true as
                                            // the second argument, while local progress statuses
                                            // pass false.
                                            notifyPresenceRoomStatus(
                                                    new PresenceRoomStatus(roomId, true, PresenceRoomStatus.PresenceRoomState.ENTERED,
                                                            null, presenceResponse, map, null));
                                        } else {
                                            // A message without JSON data is reported as LEFT for
                                            // the room.
                                            notifyPresenceRoomStatus(
                                                    new PresenceRoomStatus(roomId, true, PresenceRoomStatus.PresenceRoomState.LEFT,
                                                            null, null, null, null));
                                        }
                                    }
                                } catch (Exception e) {
                                    Manager.Log.e(TAG, ExtensionsKt.toPublic("enterRoom() channelName: " + args.getChannel()
                                            + ", error: " + e.getMessage()));
                                }
                            });
                        }
                    });
                }});
            } catch (Exception e) {
                // A subscribe exception is only logged: listeners see ENTERING with no follow-up,
                // and the two subscriptions below still run.
                Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
            }

            // Subscribes the listener and peer-info channels right after the room channel, without
            // waiting for the room subscribe to succeed.
            startListenToRoomEvents(roomId, evaluateChannelNamePrefix());
            startPeerInfoChannel(roomId, evaluateChannelNamePrefix());
        });
    }

    /**
     * Latest connection info JSON waiting to be published, or null when nothing is queued.
     */
    private String currentJsonConnectionInformation;
    /**
     * JSON of the publish currently in flight; non-null means a publish is outstanding and new
     * info must wait.
     */
    private String pendingJsonConnectionInformation;

    @Override
    public void sendConnectionInfo(ConnectionInfo info, String roomId) {
        // Serialized on the caller's thread, so changes made to info after this call do not affect
        // what is sent.
        final String infoJson = info.toString();
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("sendConnectionInfo(): info: " + infoJson),
                    ExtensionsKt.toPrivate("roomId: " + roomId));

            // Overwrites any queued value, so only the newest info waits behind an in-flight
            // publish.
            currentJsonConnectionInformation = infoJson;
            publishConnectionInfo(roomId);
        });
    }

    /**
     * Keeps at most one publish in flight. Example: sending A, then B, then C while A is still in
     * flight publishes A; B is queued and then replaced by C; when A's callback runs, C is
     * published and B is not sent.
     */
    private void publishConnectionInfo(final String roomId) {
        // A publish is outstanding; the queued value is sent from that publish's callback.
        if (pendingJsonConnectionInformation != null) {
            return;
        }
        // Nothing queued, nothing to send.
        if (currentJsonConnectionInformation == null) {
            return;
        }
        // Moves the value from queued to in flight before publishing, so a call arriving meanwhile
        // queues instead of publishing twice.
        pendingJsonConnectionInformation = currentJsonConnectionInformation;
        currentJsonConnectionInformation = null;



        try {
            String channelName = WebSyncClientHolder.buildPeerInfoChannelName(evaluateChannelNamePrefix(), roomId);
            Manager.Log.i(TAG, ExtensionsKt.toPublic("publishConnectionInfo() channelName: " + channelName));
            client().publish(new PublishArgs(channelName, pendingJsonConnectionInformation) {{
                // Asynchronous publish; completion is reported only through the callbacks below.
                setSynchronous(new NullableBoolean(false));
                setOnFailure(new SingleAction<PublishFailureArgs>() {
                    @Override
                    public void invoke(final PublishFailureArgs args) {
                        // The failed value is not resent; clearing the in-flight slot lets the
                        // next queued value, if any, go out.
                        args.setRetry(false);
                        handler.post(() -> {
                            Manager.Log.e(TAG, ExtensionsKt.toPublic("publishConnectionInfo() channelName: " + channelName + ", error: " + String.valueOf(args.getException())));

                            // Both callbacks clear the in-flight slot and call
                            // publishConnectionInfo again to drain what was queued while this
                            // publish ran.
                            pendingJsonConnectionInformation = null;
                            publishConnectionInfo(roomId);
                        });
                    }
                });
                setOnSuccess(new SingleAction<PublishSuccessArgs>() {
                    @Override
                    public void invoke(final PublishSuccessArgs args) {
                        handler.post(() -> {
                            // The in-flight slot still holds the value just sent, because nothing
                            // else can publish until this slot is cleared.
                            Manager.Log.i(TAG, ExtensionsKt.toPublic("publishConnectionInfo() channelName: " + channelName + ", info: " + pendingJsonConnectionInformation));

                            pendingJsonConnectionInformation = null;
                            publishConnectionInfo(roomId);
                        });
                    }
                });
            }});
        } catch (Exception e) {
            Manager.Log.e(TAG, ExtensionsKt.toPublic("publishConnectionInfo() error: " + e.getMessage()));
            // Clears the in-flight slot so a later sendConnectionInfo can publish again; the value
            // taken from the queue is dropped.
            pendingJsonConnectionInformation = null;
        }
    }

    /**
     * Runs inside enterRoom's worker task; subscribe failures are only logged and do not change
     * any room status.
     */
    private void startListenToRoomEvents(String roomId, String channelNamePrefix) {
        final String channelName = WebSyncClientHolder.buildListenerChannelName(channelNamePrefix, roomId);
        Manager.Log.i(TAG, ExtensionsKt.toPublic("startListenToRoomEvents() channelName: " + channelName));

        try {
            client().subscribe(new SubscribeArgs(channelName) {{
                setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                    @Override
                    public void invoke(SubscribeSuccessArgs args) {
                        // Runs on the client's callback thread; it only logs.
                        Manager.Log.i(TAG, ExtensionsKt.toPublic("startListenToRoomEvents() channelName: " + channelName
                                + ", success"));
                    }
                });
                setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                    @Override
                    public void invoke(SubscribeFailureArgs args) {
                        // Retry is turned off here as for the other subscriptions.
                        args.setRetry(false);
                        try {
                            Manager.Log.e(TAG, ExtensionsKt.toPublic("startListenToRoomEvents() channelName: " + channelName
                                    + ", error: " + args.getErrorMessage()));
                        } catch (Exception e) {
                            Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                        }
                    }
                });
                setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                    @Override
                    public void invoke(final SubscribeReceiveArgs args) {
                        // Posted so received messages are logged in order on the worker thread.
                        handler.post(() -> {
                            try {
                                // Received messages are only logged
                                if (!args.getWasSentByMe()) {
                                    Manager.Log.i(TAG, ExtensionsKt.toPublic("startListenToRoomEvents() channelName: " + args
                                            .getChannel() + " data: " + args.getDataJson()));
                                }
                            } catch (Exception e) {
                                Manager.Log.e(TAG, ExtensionsKt.toPublic("startListenToRoomEvents() channelName: " + args
                                        .getChannel() + ", error: " + e.getMessage()));
                            }
                        });
                    }
                });
            }});
        } catch (Exception e) {
            Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
        }
    }

    /**
     * Uses the same channel name that publishConnectionInfo publishes to for this prefix and room,
     * so the getWasSentByMe check skips this client's own published info.
     */
    private void startPeerInfoChannel(String roomId, String channelNamePrefix) {
        final String channelName = WebSyncClientHolder.buildPeerInfoChannelName(channelNamePrefix, roomId);
        Manager.Log.i(TAG, ExtensionsKt.toPublic("startPeerInfoChannel() channelName: " + channelName));

        try {
            client().subscribe(new SubscribeArgs(channelName) {{
                setOnSuccess(new SingleAction<SubscribeSuccessArgs>() {
                    @Override
                    public void invoke(SubscribeSuccessArgs args) {
                        Manager.Log.i(TAG, ExtensionsKt.toPublic("startPeerInfoChannel() channelName: " + channelName
                                + ", success"));
                    }
                });
                setOnFailure(new SingleAction<SubscribeFailureArgs>() {
                    @Override
                    public void invoke(SubscribeFailureArgs args) {
                        args.setRetry(false);
                        try {
                            Manager.Log.e(TAG, ExtensionsKt.toPublic("startPeerInfoChannel() channelName: " + channelName
                                    + ", error: " + args.getErrorMessage()));
                        } catch (Exception e) {
                            Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                        }
                    }
                });
                // Peers' info is only logged; nothing is forwarded to listeners.
                setOnReceive(new SingleAction<SubscribeReceiveArgs>() {
                    @Override
                    public void invoke(final SubscribeReceiveArgs args) {
                        handler.post(() -> {
                            try {
                                // Received messages are only logged
                                if (!args.getWasSentByMe()) {
                                    Manager.Log.i(TAG, ExtensionsKt.toPublic("startPeerInfoChannel() channelName:" + args.getChannel()
                                            + " data: " + args.getDataJson()));
                                }
                            } catch (Exception e) {
                                Manager.Log.e(TAG, ExtensionsKt.toPublic("startPeerInfoChannel() channelName: " + args.getChannel()
                                        + ", error: " + e.getMessage()));
                            }
                        });
                    }
                });
            }});
        } catch (Exception e) {
            Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
        }
    }

    @Override
    public void leaveRoom(String roomId) {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("leaveRoom() roomId:"), ExtensionsKt.toPrivate(roomId));
            // LEAVING is reported first; when there is no client or no client id, nothing is
            // unsubscribed and listeners receive only LEAVING.
            notifyPresenceRoomStatus(
                    new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEAVING, null, null, null,
                            null));

            // The listener and peer-info channels are unsubscribed before the room channel, each
            // with its own client and client-id check.
            stopListenToRoomEvents(roomId, evaluateChannelNamePrefix());
            stopPeerInfoChannel(roomId, evaluateChannelNamePrefix());

            // Unsubscribing is attempted only when the shared client exists and has a client id.
            if (client() != null && client().getClientId() != null) {
                final String channelName = WebSyncClientHolder.buildChannelName(evaluateChannelNamePrefix(), roomId);
                Manager.Log.i(TAG, ExtensionsKt.toPublic("leaveRoom() channelName: " + channelName));

                try {
                    client().unsubscribe(new UnsubscribeArgs(channelName) {{
                        // Unsubscribe is requested synchronously from the library.
                        setSynchronous(NullableBoolean.trueValue());
                        setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                            @Override
                            public void invoke(UnsubscribeSuccessArgs args) {
                                Manager.Log.i(TAG, ExtensionsKt.toPublic("leaveRoom() channelName: " + channelName
                                        + ", success"));
                                // Unlike enterRoom's callbacks, this notifies directly on the
                                // callback's thread instead of posting to handler.
                                notifyPresenceRoomStatus(
                                        new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT,
                                                null, null, null, null));
                            }
                        });
                        setOnFailure(new SingleAction<UnsubscribeFailureArgs>() {
                            @Override
                            public void invoke(UnsubscribeFailureArgs args) {
                                // No retry; the room is still reported as LEFT, carrying the
                                // error.
                                args.setRetry(false);
                                try {
                                    Manager.Log.e(TAG, ExtensionsKt.toPublic("leaveRoom() channelName: " + channelName
                                            + ", error: " + args.getErrorMessage()));
                                    notifyPresenceRoomStatus(
                                            new PresenceRoomStatus(roomId, false, PresenceRoomStatus.PresenceRoomState.LEFT,
                                                    null, null, null,
                                                    new RemoteSupportError(args.getErrorMessage())));
                                } catch (Exception e) {
                                    Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                                }
                            }
                        });
                    }});
                } catch (Exception e) {
                    // An exception thrown by unsubscribe is only logged and no LEFT status
                    // follows.
                    Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                }
            }
        });
    }

    /**
     * Removes the subscription made by startListenToRoomEvents; failures are only logged and
     * report no status.
     */
    private void stopListenToRoomEvents(String roomId, String channelNamePrefix) {
        if (client() != null && client().getClientId() != null) {

            final String channelName = WebSyncClientHolder.buildListenerChannelName(channelNamePrefix, roomId);
            Manager.Log.i(TAG, ExtensionsKt.toPublic("stopListenToRoomEvents() channelName: " + channelName));
            try {
                client().unsubscribe(new UnsubscribeArgs(channelName) {{
                    // Requested synchronously, like the other unsubscribes in this class.
                    setSynchronous(NullableBoolean.trueValue());
                    setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                        @Override
                        public void invoke(UnsubscribeSuccessArgs args) {
                            Manager.Log.i(TAG, ExtensionsKt.toPublic("stopListenToRoomEvents() channelName: " + channelName
                                    + ", success"));
                        }
                    });
                    setOnFailure(new SingleAction<UnsubscribeFailureArgs>() {
                        @Override
                        public void invoke(UnsubscribeFailureArgs args) {
                            args.setRetry(false);
                            try {
                                Manager.Log.e(TAG, ExtensionsKt.toPublic("stopListenToRoomEvents() channelName: " + channelName
                                        + ", error: " + args.getErrorMessage()));
                            } catch (Exception e) {
                                Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                            }
                        }
                    });
                }});
            } catch (Exception e) {
                Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
            }
        }
    }

    /**
     * Removes the subscription made by startPeerInfoChannel; it is skipped when there is no client
     * or no client id.
     */
    private void stopPeerInfoChannel(String roomId, String channelNamePrefix) {
        if (client() != null && client().getClientId() != null) {
            final String channelName = WebSyncClientHolder.buildPeerInfoChannelName(channelNamePrefix, roomId);
            Manager.Log.i(TAG, ExtensionsKt.toPublic("stopPeerInfoChannel() channelName: " + channelName));

            try {
                client().unsubscribe(new UnsubscribeArgs(channelName) {{
                    // Requested synchronously from the library.
                    setSynchronous(NullableBoolean.trueValue());
                    setOnSuccess(new SingleAction<UnsubscribeSuccessArgs>() {
                        @Override
                        public void invoke(UnsubscribeSuccessArgs args) {
                            Manager.Log.i(TAG, ExtensionsKt.toPublic("stopPeerInfoChannel() channelName: " + channelName
                                    + ", success"));
                        }
                    });
                    setOnFailure(new SingleAction<UnsubscribeFailureArgs>() {
                        @Override
                        public void invoke(UnsubscribeFailureArgs args) {
                            // Retry is turned off; the failure is only logged.
                            args.setRetry(false);
                            try {
                                Manager.Log.e(TAG, ExtensionsKt.toPublic("stopPeerInfoChannel() channelName: " + channelName
                                        + ", error: " + args.getErrorMessage()));
                            } catch (Exception e) {
                                Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                            }
                        }
                    });
                }});
            } catch (Exception e) {
                Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
            }
        }
    }

    /**
     * Work is posted, so stop runs after any tasks already queued, such as a pending start or
     * enterRoom.
     */
    @Override
    public void stop() {
        handler.post(() -> {
            Manager.Log.i(TAG, ExtensionsKt.toPublic("stop()"));
            // STOPPING is sent before the disconnect, even when there is no client.
            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPING, null));
            // Without a shared client, only STOPPING and then STOPPED are reported.
            if (client() != null) {
                try {
                    // The completion callback only logs; the STOPPED status does not depend on it.
                    client().disconnect(new DisconnectArgs() {{
                        setSynchronous(NullableBoolean.trueValue());
                        setOnComplete(new SingleAction<DisconnectCompleteArgs>() {
                            @Override
                            public void invoke(DisconnectCompleteArgs args) {
                                Manager.Log.i(TAG, ExtensionsKt.toPublic("stop() success"));
                            }
                        });
                    }});
                    // Clears the shared holder, so the next start creates a new Client from fresh
                    // parameters.
                    WebSyncClientHolder.setClient(null);
                } catch (Exception e) {
                    Manager.Log.e(TAG, ExtensionsKt.toPublic(Log.getStackTraceString(e)));
                    // On an exception, STOPPED carries the error and the holder keeps its client.
                    notifyPresenceStatus(
                            new GeneralStatus(GeneralStatus.GeneralState.STOPPED, new RemoteSupportError(e)));
                    // Returns so the plain STOPPED below is not sent a second time.
                    return;
                }
            }
            // Reached when there was no client or the disconnect and clear did not throw.
            notifyPresenceStatus(new GeneralStatus(GeneralStatus.GeneralState.STOPPED, null));
        });
    }

    /**
     * Calls each listener in the order it was added, on whatever thread called this method.
     */
    private void notifyPresenceStatus(GeneralStatus presenceStatus) {
        for (PresenceListener listener : listeners) {
            listener.didChangeState(presenceStatus);
        }
    }

    /**
     * Same delivery as notifyPresenceStatus, but for per-room states.
     */
    private void notifyPresenceRoomStatus(PresenceRoomStatus presenceStatus) {
        for (PresenceListener listener : listeners) {
            listener.didChangeRoomState(presenceStatus);
        }
    }

    /**
     * Reads the shared holder on every call, so it returns null before the first start and after a
     * successful stop.
     */
    private Client client() {
        return WebSyncClientHolder.getClient();
    }

    /**
     * Returns the prefix stored by start, or null if start has not run or the parameter map lacked
     * it.
     */
    private String evaluateChannelNamePrefix() {
        return ridChannelNamePrefix;
    }

}
