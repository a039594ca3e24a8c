/*
 * Shares one WebSocket to a media server among every caller asking for the same server URL, access
 * token, application and channel, keyed by a string built from those four values. getInstance
 * returns the cached instance, queues the caller behind an open already in progress, or creates
 * and opens a new one. When that open settles, the first caller and every queued caller are
 * resolved or rejected together. Each caller's ID is counted against the key, and relinquish
 * closes the socket only when the last ID is removed. Static maps guarded by one lock hold this
 * shared state, and the traffic counters are static, so they total across all instances.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.List;

/**
 * This object manages a WebSocket connection per LiveSwitch Service (not per user). The connection is a live proxy for
 * all sends and receives for all connections on the service.
 */
class WssServiceConnection {

    private static ILog __log = Log.getLogger(WssServiceConnection.class);
    /**
     * Single lock guarding the registry maps below across getInstance, open completion and
     * relinquish; openWebSocketNow also takes it.
     */
    private static Object __lock = new Object();
    /**
     * Opened instances by connection key; an entry is added only once its socket has opened, and
     * is removed in disconnect.
     */
    private static ManagedConcurrentDictionary<String, WssServiceConnection> __connections = new ManagedConcurrentDictionary<String, WssServiceConnection>();
    /**
     * Caller IDs sharing each key; the list works as a reference count, and an ID registered twice
     * counts twice because registerConnection appends without checking.
     */
    private static ManagedConcurrentDictionary<String, ArrayList<String>> __requestingConnectionIdsForWebSocketServiceId = new ManagedConcurrentDictionary<String, ArrayList<String>>();
    /**
     * Callers that asked for a key while its open was still in flight; drained when that open
     * succeeds or fails.
     */
    private static ManagedConcurrentDictionary<String, ArrayList<WssConnectionOpenAwaitArgs>> __awaitingConnections = new ManagedConcurrentDictionary<String, ArrayList<WssConnectionOpenAwaitArgs>>();
    /**
     * Keys whose open is in progress; only presence matters, and the value is always
     * __resolvingMarker.
     */
    private static ManagedConcurrentDictionary<String, Object> __resolvingConnectionKeys = new ManagedConcurrentDictionary<String, Object>();
    private static Object __resolvingMarker = new Object();
    /**
     * Wall-clock time in ms of the latest open or stream failure on any instance; -1 means none
     * yet, which makes the computed open delay zero.
     */
    private static long __lastFailedConnectAttempt = -1L;
    /**
     * Minimum spacing in ms between a failure and the next open attempt, enforced as a start delay
     * in openConnectionToWsm.
     */
    private static int __minimumWmsConnectAtttemptInterval = 5000;
    /**
     * Traffic counters are static, so the getters report totals across every instance rather than
     * for this socket alone.
     */
    private static AtomicLong __messagesReceived = new AtomicLong(0L);
    private static AtomicLong __messagesSent = new AtomicLong(0L);
    private static AtomicLong __bytesReceived = new AtomicLong(0L);
    private static AtomicLong __bytesSent = new AtomicLong(0L);
    /**
     * Registered handlers; _onMessageReceived and _onStreamingFailure are single dispatchers over
     * these lists and exist only while a list has entries.
     */
    private List<IAction1<WebSocketReceiveArgs>> __onMessageReceived = new ArrayList<IAction1<WebSocketReceiveArgs>>();
    private List<IAction1<Exception>> __onStreamingFailure = new ArrayList<IAction1<Exception>>();
    private WebSocketOpenArgs __openArgs;
    /**
     * Gateway retry state: the backoff in ms between attempts, the retry window in ms, and the
     * stopwatch timestamp the window starts from, all set by sendUseWebSocketService.
     */
    private static int __sendUseWebSocketsBackoff;
    private static int __sendUseWebSocketsTimeout;
    private static long __sendUseWebSocketsTimestamp;
    /**
     * Set on the first successful open; lets doSend tell a socket that dropped from one that never
     * opened.
     */
    private boolean __webSocketWasConnected;
    protected WebSocket __webSocket;
    protected Promise<WebSocketCloseCompleteArgs> __onClosePromise;
    /**
     * Created in the constructor and returned by open; resolved by connectSuccess and rejected by
     * connectFailure.
     */
    protected Promise<Object> __onOpenPromise;
    /**
     * Holds the pending timer between gateway attempts; it is static, so one field serves every
     * retry loop.
     */
    private static TimeoutTimer __sendUseWebSocketsBackoffTimer;
    private String __accessToken;
    private WssDemuxer _demuxer;
    private String _id;
    private String _connectionKey;
    private IAction1<WebSocketReceiveArgs> _onMessageReceived = null;
    private IAction1<Exception> _onStreamingFailure = null;

    /**
     * Creates the instance unopened: the ID is a new GUID with its dashes stripped, the token is
     * kept for the open headers, and a demuxer is bound to this instance. open must run before
     * anything can be sent.
     */
    protected WssServiceConnection(String wmsUrl, String wmsAccessToken) {
        setId(Guid.newGuid().toString().replace("-", ""));
        __accessToken = wmsAccessToken;
        __webSocket = new WebSocket(wmsUrl);
        __onOpenPromise = new Promise<Object>();
        setDemuxer(new WssDemuxer(this, new WssDepacketizer()));
    }

    /**
     * Sends the use-WebSocket request to the gateway and settles the promise held in openArgs from
     * the reply. state is the WssServiceOpenArgs, typed as Object so the retry timer can pass it
     * back in. Every branch except success raises the no-servers event, including forbidden and
     * unexpected replies.
     */
    private static void doSendUseWebSocketService(Object state) {
        WssServiceOpenArgs openArgs = (WssServiceOpenArgs)state;
        openArgs.getSendToGateway().invoke(openArgs.getGatewayRequestMessage()).then(new IAction1<Message>() {   
            public void invoke(Message response) { 
                // A null reply is treated as a gateway that does not understand this request.
                if (response == null) {
                    __log.warn("Could not process Gateway response when sending a request to use WebSockets for media. Are you trying to connect to an older gateway?");
                    openArgs.getPromise().reject(new Exception("Could not process Gateway response when sending a request to use WebSockets for media. Are you trying to connect to an older gateway?"));
                    return;
                }
                else if (Global.equals(response.getType(), MessageType.getUseWebSocketService())) {
                    openArgs.getPromise().resolve(response);
                    return;
                }
                else if (response.isError(ErrorType.getServerNoWebSocketMediaServersAvailable()) && ((fm.liveswitch.ManagedStopwatch.getTimestamp() - __sendUseWebSocketsTimestamp) < (__sendUseWebSocketsTimeout * Constants.getTicksPerMillisecond()))) {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));
                    __log.warn(openArgs.getRequestingConnectionId(), StringExtensions.format("No WebSocket Media Servers are available to use for streaming media. Trying again after {0} milliseconds...", IntegerExtensions.toString(__sendUseWebSocketsBackoff)));
                    
                    // Client will retry
                    __sendUseWebSocketsBackoffTimer = new TimeoutTimer(new IActionDelegate1<Object>() {
        				
        				public String getId() {
                            return "fm.liveswitch.WssServiceConnection.doSendUseWebSocketService";
                        }
        				
        				public void invoke(Object data) {
        					doSendUseWebSocketService(data);
        				}
        				
        			}, openArgs);
                    __sendUseWebSocketsBackoffTimer.start(__sendUseWebSocketsBackoff);
                    return;
                }
                else if (response.isError(ErrorType.getServerNoWebSocketMediaServersAvailable())) {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));
                    __log.warn(openArgs.getRequestingConnectionId(), "No WebSocket Media Servers are available to use for streaming media. Will not retry.");
                    openArgs.getPromise().reject(new Exception("No WebSocket Media Servers are available to use for streaming media. Will not retry."));
                    return;
                }
                else if (response.isError(ErrorType.getWebSocketServiceForbidden())) {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));
                    __log.warn(openArgs.getRequestingConnectionId(), "WebSocket service is forbidden for this configuration.");
                    openArgs.getPromise().reject(new Exception("WebSocket service is forbidden for this configuration."));                  
                    return;
                }
                else {
                    openArgs.getRaiseNoWebSocketMediaServersAvailable().invoke(new NoWebSocketMediaServersAvailableEventArgs(__sendUseWebSocketsBackoff));
                    String text = (StringExtensions.concat("Invalid response received from gateway, cannot proceed establishing connection to the WebSocket Media Server: ", response.toString()));
                    __log.warn(openArgs.getRequestingConnectionId(), text);
                    openArgs.getPromise().reject(new Exception(text));
                    return;
                }
            } 
        }, new IAction1<Exception>() {   
            // A failed gateway send, as opposed to an error reply, ends the loop with no retry.
            public void invoke(Exception ex) { 
            	__log.warn(openArgs.getRequestingConnectionId(), "Could not get server response to request to use WebSockets for media. Cannot proceed.", ex);            	
            	openArgs.getPromise().reject(ex);
            } 
        });
    }

    /**
     * Add on message received.
     */
    public void addOnMessageReceived(IAction1<WebSocketReceiveArgs> handler) {
        // Null handlers are ignored rather than added.
        if (handler == null) {
            return;
        }
        // The dispatcher is created lazily and iterates over a copy of the list, so a handler may
        // add or remove handlers while it is being invoked.
        if (_onMessageReceived == null) {
            _onMessageReceived = new IAction1<WebSocketReceiveArgs>() {
                public void invoke(WebSocketReceiveArgs args) {
                    for (IAction1<WebSocketReceiveArgs> action : new ArrayList<IAction1<WebSocketReceiveArgs>>(__onMessageReceived)) {
                        action.invoke(args);
                    }
                }
            };
        }
        try {
            __onMessageReceived.add(handler);
        } catch (Exception ex) {
            Log.error("Could not attach event listener.", ex);
        }
    }

    /**
     * Add on streaming failure.
     */
    public void addOnStreamingFailure(IAction1<Exception> handler) {
        if (handler == null) {
            return;
        }
        // Same lazy dispatcher pattern as addOnMessageReceived, iterating over a copy of the
        // failure handler list.
        if (_onStreamingFailure == null) {
            _onStreamingFailure = new IAction1<Exception>() {
                public void invoke(Exception ex) {
                    for (IAction1<Exception> action : new ArrayList<IAction1<Exception>>(__onStreamingFailure)) {
                        action.invoke(ex);
                    }
                }
            };
        }
        try {
            __onStreamingFailure.add(handler);
        } catch (Exception ex) {
            Log.error("Could not attach event listener.", ex);
        }
    }

    /**
     * Records the failure time, which delays the next openConnectionToWsm for any key by up to
     * __minimumWmsConnectAtttemptInterval, then rejects the open promise so the waiting
     * getInstance callers fail.
     */
    private void connectFailure(WebSocketOpenFailureArgs args) {
        __lastFailedConnectAttempt = fm.liveswitch.UnixTimestamp.getUtcNowMillis();
        __log.error(this.getConnectionKey(), StringExtensions.concat("WebSocket connection to a WebSocket Media Sever failed to open successfully. Status code: ", args.getStatusCode().toString()), args.getException());
        if (__onOpenPromise != null) {
            __onOpenPromise.reject(args.getException());
        }
    }

    /**
     * Resolving __onOpenPromise drives the success path in openConnectionToWsm, which caches and
     * registers this instance.
     */
    private void connectSuccess(WebSocketOpenSuccessArgs args) {
        __log.debug(this.getConnectionKey(), "WebSocket connection to a WebSocket Media Sever opened successfully.");
        if (__onOpenPromise != null) {
            this.__webSocketWasConnected = true;
            __onOpenPromise.resolve(args);
        }
    }

    private ManagedConcurrentDictionary<String, String> createHeaders() {
        ManagedConcurrentDictionary<String, String> headers = new ManagedConcurrentDictionary<String, String>();
        headers.addOrUpdate("access_token", __accessToken);
        return headers;
    }

    /**
     * Reached only from relinquish, under __lock, once no caller ID remains for the key. The
     * demuxer is released first, then the registry entry is dropped, the open callbacks are
     * detached, and finally the socket is closed if it is open.
     */
    private void disconnect() {
        WssDemuxer demuxer = this.getDemuxer();
        if (demuxer != null) {
            demuxer.close();
            this.setDemuxer(null);
        }

        WssServiceConnection serviceInstance;
        String connectionKey = (this.getConnectionKey() == null) ? "" : this.getConnectionKey();
        Holder<WssServiceConnection> holder1 = new Holder<WssServiceConnection>(null);
        // Once the entry is removed, the next getInstance for this key opens a new instance
        // instead of reusing this one.
        __connections.tryRemove(this.getConnectionKey(), holder1);
        serviceInstance = holder1.getValue();
        __log.info(connectionKey, "No other connection requires WebSocket media connection to WebSocket Media Server. Closing the media WebSocket.");

        WebSocketCloseArgs closeArgs;
        // Clearing the callbacks stops late open, failure, stream-failure and receive events from
        // reaching this instance after teardown.
        if (__openArgs != null) {
            __openArgs.setOnSuccess(null);
            __openArgs.setOnFailure(null);
            __openArgs.setOnStreamFailure(null);
            __openArgs.setHeaders(null);
            __openArgs.setOnReceive(null);
            __openArgs.setSender(null);
        }		

        closeArgs = new WebSocketCloseArgs();
        closeArgs.setOnComplete(new IActionDelegate1<WebSocketCloseCompleteArgs>() {

            public String getId() {
                return "fm.liveswitch.WssServiceConnection.processWebSocketCloseComplete";
            }

            public void invoke(WebSocketCloseCompleteArgs args) {
                processWebSocketCloseComplete(args);
            }

        });
		
        // Close is requested only on an open socket; either way the socket reference is dropped.
        // When no close is requested the close promise is resolved with null below; otherwise
        // it is resolved when the close completes.
        boolean closeRequested = false;
        if (__webSocket != null && __webSocket.getIsOpen()) {            
            __webSocket.close(closeArgs);					
            closeRequested = true;
        }

        __webSocket = null;
        if (!closeRequested && __onClosePromise != null) {
            __onClosePromise.resolve(null);
        }
    }

    /**
     * Sends only when the socket is open; otherwise nothing is sent or counted, and the streaming
     * failure handlers are told whether the socket dropped or never opened. With no failure
     * handlers registered, the message is dropped silently.
     */
    protected void doSend(WebSocketSendArgs args) {
        if (!__webSocket.getIsOpen()) {
            if (_onStreamingFailure != null) {
                if (__webSocketWasConnected) {
                    _onStreamingFailure.invoke(new Exception("WebSocket connection to the WebSocket Media Server is down."));
                }
                else {
                    _onStreamingFailure.invoke(new Exception("WebSocket connection to the WebSocket Media Server is not open."));
                }
            }
        }
        else {
            __webSocket.send(args);
            // Counters advance once the message has been handed to the socket.
            __messagesSent.increment();
            __bytesSent.add(args.getByteCount());
        }
    }

    /**
     * Gets the number of bytes received..
     */
    public long getBytesReceived() {
        return __bytesReceived.getValue();
    }

    /**
     * Gets the number of bytes sent.
     */
    public long getBytesSent() {
        return __bytesSent.getValue();
    }

    protected String getConnectionKey() {
        return _connectionKey;
    }

    WssDemuxer getDemuxer() {
        return _demuxer;
    }

    /**
     * Gets the ID.
     */
    public String getId() {
        return _id;
    }

    /**
     * Gets an instance of the class.
     */
    public static Future<WssServiceConnection> getInstance(String wmsUrl, String wmsAccessToken, String applicationId, String channelId, WssServiceOpenArgs openArgs) {
        // Resolves to the shared instance for the four-part key. All registry checks run under
        // __lock so only one open happens per key: a cached instance is returned at once, a key
        // already opening queues this caller, and otherwise the key is marked as opening and a new
        // instance is created.
        Promise<WssServiceConnection> promise = new Promise<WssServiceConnection>();
        String connectionKey = obtainKey(wmsUrl, wmsAccessToken, applicationId, channelId);
        String requestingConnectionId = openArgs.getRequestingConnectionId();

        synchronized (__lock) {
            Holder<WssServiceConnection> existingConnectionHolder = new Holder<WssServiceConnection>(null);
            boolean found = __connections.tryGetValue(connectionKey, existingConnectionHolder);
            WssServiceConnection existingConnection = existingConnectionHolder.getValue();
            if (found) {
                // A null connection adds only this caller's ID to the key's count and leaves the
                // cached instance in place.
                registerConnection(connectionKey, requestingConnectionId, null);
                promise.resolve(existingConnection);
                return promise;
            }

            // The queued promise stays pending until processResolveComplete or
            // processResolveFailed hands it back for settling.
            if (__resolvingConnectionKeys.containsKey(connectionKey)) {
                Holder<ArrayList<WssConnectionOpenAwaitArgs>> awaitingArgs = new Holder<ArrayList<WssConnectionOpenAwaitArgs>>(null);
                boolean exists = __awaitingConnections.tryGetValue(connectionKey, awaitingArgs);
                ArrayList<WssConnectionOpenAwaitArgs> awaiters = awaitingArgs.getValue();
                if (!exists) {
                    awaiters = new ArrayList<WssConnectionOpenAwaitArgs>();
                    __awaitingConnections.addOrUpdate(connectionKey, awaiters);
                }
                awaiters.add(new WssConnectionOpenAwaitArgs(requestingConnectionId, promise));
                return promise;
            }

            // Marked before opening, so concurrent callers for the same key are queued instead of
            // opening a second socket.
            __resolvingConnectionKeys.addOrUpdate(connectionKey, __resolvingMarker);
            // The socket's URL and token are taken from openArgs, while the key is built from the
            // method parameters.
            openConnectionToWsm(openArgs.getWmsUrl(), openArgs.getWmsAccessToken(), connectionKey, requestingConnectionId, promise);
        }
        return promise;
    }

    /**
     * Gets the last round trip time.
     */
    public int getLastRoundTripTime() {
        return __webSocket.getLastRoundTripTime();
    }

    /**
     * Gets the number of messages received..
     */
    public long getMessagesReceived() {
        return __messagesReceived.getValue();
    }

    /**
     * Gets the number of messages sent.
     */
    public long getMessagesSent() {
        return __messagesSent.getValue();
    }

    /**
     * Counts every received message before dispatch, even when no handler is registered. The
     * dispatcher is read once into a local, so a removal that clears it cannot null it between the
     * check and the call.
     */
    private void handleMessage(WebSocketReceiveArgs args) {
        __messagesReceived.increment();
        __bytesReceived.add(args.getByteCount());
        IAction1<WebSocketReceiveArgs> handler = _onMessageReceived;
        if (handler != null) {
            handler.invoke(args);
        }
    }

    /**
     * Joins the four values with underscores; for example url, token, app1 and chan1 give
     * url_token_app1_chan1.
     */
    private static String obtainKey(String wmsUrl, String wmsAccessToken, String applicationId, String channelId) {
        return (StringExtensions.concat(new String[] { wmsUrl, "_", wmsAccessToken, "_", applicationId, "_", channelId }));
    }

    /**
     * Open.
     */
    public Future<Object> open(long delay) {
        // Builds the open arguments, wiring the socket's callbacks to this instance, sending the
        // token as the access_token header and setting a stream timeout of 0, then opens now or
        // after the delay. The promise returned is the one created in the constructor, so every
        // call returns the same promise.
        this.__openArgs = new WebSocketOpenArgs();
        this.__openArgs.setOnSuccess(new IActionDelegate1<WebSocketOpenSuccessArgs>() {

            public String getId() {
                return "fm.liveswitch.WssServiceConnection.connectSuccess";
            }

            public void invoke(WebSocketOpenSuccessArgs args) {
                connectSuccess(args);
            }

        });

        this.__openArgs.setOnFailure(new IActionDelegate1<WebSocketOpenFailureArgs>() {

            public String getId() {
                return "fm.liveswitch.WssServiceConnection.connectFailure";
            }

            public void invoke(WebSocketOpenFailureArgs args) {
                connectFailure(args);
            }

        });

        this.__openArgs.setOnStreamFailure(new IActionDelegate1<WebSocketStreamFailureArgs>() {

            public String getId() {
                return "fm.liveswitch.WssServiceConnection.streamFailure";
            }

            public void invoke(WebSocketStreamFailureArgs args) {
                streamFailure(args);
            }

        });

        this.__openArgs.setHeaders(createHeaders());
        this.__openArgs.setOnReceive(new IActionDelegate1<WebSocketReceiveArgs>() {

            public String getId() {
                return "fm.liveswitch.WssServiceConnection.handleMessage";
            }

            public void invoke(WebSocketReceiveArgs args) {
                handleMessage(args);
            }

        });

        this.__openArgs.setStreamTimeout(0);
        this.__openArgs.setSender(this);
        
        // delay is in ms; if scheduling the delayed open throws, the socket opens immediately
        // instead.
        if (delay > 0) {
			try {
				
				IAction1<Object> handler = new IAction1<Object>() {
					
					public void invoke(Object done) {
						openWebSocketNow();
					}
					
				};
				ManagedThread.delay(delay).then(handler);
			} catch (Exception e) {
				this.openWebSocketNow();
			}
			
		}
		else {						
			this.openWebSocketNow();
		}
        return __onOpenPromise;
    }

    /**
     * Creates and opens a new instance for a key already marked as opening, then settles the first
     * caller's promise and every queued promise with the same result.
     */
    private static void openConnectionToWsm(String wmsUrl, String wmsAccessToken, final String connectionKey, final String requestingConnectionId, final Promise<WssServiceConnection> aPromise) {
        __log.info(connectionKey, StringExtensions.concat("Establishing media connection to a WebSocket Media Server at ", wmsUrl, "..."));
		
        // Enforces spacing after the last failure. With the 5000 ms interval, a failure 2000 ms
        // ago gives 2000 - 5000 = -3000, so the open waits 3000 ms; a failure 7000 ms ago gives
        // 2000, so it opens at once. The initial -1 makes the difference large and positive,
        // giving no delay.
        long aDelay = fm.liveswitch.UnixTimestamp.getUtcNowMillis() - __lastFailedConnectAttempt - __minimumWmsConnectAtttemptInterval;
        if (aDelay < 0) {
			aDelay *= (-1);
		}
		else {
			aDelay = 0;
		}
		final WssServiceConnection newConnection = new WssServiceConnection(wmsUrl, wmsAccessToken);
        newConnection.setConnectionKey(connectionKey);
		newConnection.open(aDelay).then(new IAction1<Object>() {

            public void invoke(Object done) {
                Promise<WssServiceConnection>[] promises;
                // Registration and queue draining happen together under the lock, so no
                // getInstance call sees the key as neither cached nor opening; the promises are
                // resolved only after the lock is released.
                synchronized (__lock) {
                    __log.info(connectionKey, "Established media connection to the WebSocket Media Server.");
                    // Caches the instance and registers the first caller's ID before
                    // processResolveComplete registers the queued callers.
                    registerConnection(connectionKey, requestingConnectionId, newConnection);
                    promises = processResolveComplete(connectionKey);
                }
                aPromise.resolve(newConnection);
                if (promises != null) {
                    for (Promise<WssServiceConnection> promise : promises) {
                        promise.resolve(newConnection);
                    }
                }
            }

        }).fail(new IAction1<Exception>() {

            public void invoke(Exception ex) {
                Promise<WssServiceConnection>[] promises = null;
                // The failure time is recorded and the opening mark cleared, so the next
                // getInstance starts a fresh attempt, delayed by the interval.
                synchronized (__lock) {
                    __lastFailedConnectAttempt = fm.liveswitch.UnixTimestamp.getUtcNowMillis();
                    promises = processResolveFailed(connectionKey);
                }
                // Every caller receives the same wrapped exception, carrying the key and the
                // original message.
                Exception ex2 = new Exception(StringExtensions.concat("Connection Key: ", connectionKey, ". Failed to connect to the WebSocket Media Server. ", ex.getMessage()));
                aPromise.reject(ex2);
                if (promises != null) {
                    for (Promise<WssServiceConnection> promise : promises) {
                        promise.reject(ex2);
                    }
                }
            }

        });
    }

    /**
     * Opens under __lock so the open cannot interleave with registry updates or relinquish.
     */
    private void openWebSocketNow() {
    	synchronized (__lock) {
			__webSocket.open(__openArgs);
		}
	}

    /**
     * Runs under __lock. Clears the opening mark, registers each queued caller's ID against the
     * key, removes the queue, and returns the queued promises for the caller to resolve outside
     * the lock; returns an empty array when nobody queued.
     */
    private static Promise<WssServiceConnection>[] processResolveComplete(String connectionKey) {
        __resolvingConnectionKeys.tryRemove(connectionKey);
        ArrayList<WssConnectionOpenAwaitArgs> awaiters = new ArrayList<WssConnectionOpenAwaitArgs>();
        ArrayList<Promise<WssServiceConnection>> promises = new ArrayList<Promise<WssServiceConnection>>();
        Holder<ArrayList<WssConnectionOpenAwaitArgs>> awaitersHolder = new Holder<ArrayList<WssConnectionOpenAwaitArgs>>(awaiters);
        boolean found = __awaitingConnections.tryGetValue(connectionKey, awaitersHolder);
        awaiters = awaitersHolder.getValue();
        if (found) {
            for (WssConnectionOpenAwaitArgs args : awaiters) {
                registerConnection(connectionKey, args.getRequestingConnectionId(), null);
                promises.add(args.getPromise());
            }
            awaitersHolder = new Holder<ArrayList<WssConnectionOpenAwaitArgs>>(awaiters);
            __awaitingConnections.tryRemove(connectionKey, awaitersHolder);
            awaiters = awaitersHolder.getValue();
        }
        return promises.toArray(new Promise[0]);
    }

    /**
     * Works like processResolveComplete but registers no IDs, since callers whose open failed hold
     * no reference; the caller rejects the returned promises.
     */
    private static Promise<WssServiceConnection>[] processResolveFailed(String connectionKey) {
        __resolvingConnectionKeys.tryRemove(connectionKey);
        ArrayList<WssConnectionOpenAwaitArgs> awaiters = new ArrayList<WssConnectionOpenAwaitArgs>();
        ArrayList<Promise<WssServiceConnection>> promises = new ArrayList<Promise<WssServiceConnection>>();
        Holder<ArrayList<WssConnectionOpenAwaitArgs>> awaitersHolder = new Holder<ArrayList<WssConnectionOpenAwaitArgs>>(awaiters);
        boolean found = __awaitingConnections.tryGetValue(connectionKey, awaitersHolder);
        awaiters = awaitersHolder.getValue();
        if (found) {
            for (WssConnectionOpenAwaitArgs args : awaiters) {
                promises.add(args.getPromise());
            }
            awaitersHolder = new Holder<ArrayList<WssConnectionOpenAwaitArgs>>(awaiters);
            __awaitingConnections.tryRemove(connectionKey, awaitersHolder);
            awaiters = awaitersHolder.getValue();
        }
        return promises.toArray(new Promise[0]);
    }

    /**
     * Logs the close status and resolves whichever close promise is current at the time of the
     * call, passing the close arguments.
     */
    private void processWebSocketCloseComplete(WebSocketCloseCompleteArgs args) {
        final Promise<WebSocketCloseCompleteArgs> promise = __onClosePromise;
        String connectionKey = (this.getConnectionKey() == null) ? "" : this.getConnectionKey();
        __log.info(connectionKey, StringExtensions.concat("WebSocket media connection to WebSocket Media Server closed. Status code: ", args.getStatusCode().toString()));
        if (promise != null) {
            promise.resolve(args);
        }
    }

    /**
     * Appends the caller ID to the key's list, creating the list on first use; a non-null
     * connection is also cached under the key. Each call adds one reference that a matching
     * relinquish must later remove.
     */
    private static void registerConnection(String connectionKey, String requestingConnectionId, WssServiceConnection connection) {
        if (connection != null) {
            __connections.addOrUpdate(connectionKey, connection);
        }
        Holder<ArrayList<String>> holder = new Holder<ArrayList<String>>(null);
        if (__requestingConnectionIdsForWebSocketServiceId.tryGetValue(connectionKey, holder)) {
            ArrayList<String> requestingConnectionIds = holder.getValue();
            requestingConnectionIds.add(requestingConnectionId);
        }
        else {
            ArrayList<String> requestingConnectionIds = new ArrayList<String>();
            requestingConnectionIds.add(requestingConnectionId);
            __requestingConnectionIdsForWebSocketServiceId.addOrUpdate(connectionKey, requestingConnectionIds);
        }
    }

    /**
     * Drops one caller's reference under __lock. When it was the last reference the socket is torn
     * down; otherwise the returned promise resolves at once with null and the socket stays open.
     */
    protected Future<WebSocketCloseCompleteArgs> relinquish(String requestingConnectionId) {
        Promise<WebSocketCloseCompleteArgs> closePromise;
        synchronized (__lock) {
            closePromise = new Promise<WebSocketCloseCompleteArgs>();
            __onClosePromise = closePromise;
            if (unregisterConnection(this.getConnectionKey(), requestingConnectionId)) {
                disconnect();
            }
            else {
                closePromise.resolve(null);
            }
        }
        return closePromise;
    }

    /**
     * Remove on message received.
     */
    public void removeOnMessageReceived(IAction1<WebSocketReceiveArgs> handler) {
        // Delegates are matched by ID, so a wrapper with an equal ID created later still removes
        // the registered handler; other handlers are removed by identity.
        if (handler instanceof IActionDelegate1) {
            IActionDelegate1 actionDelegate = (IActionDelegate1)handler;
            IAction1<WebSocketReceiveArgs> action = Global.findIActionDelegate1WithId(__onMessageReceived, actionDelegate.getId());
            if (action != null) {
                handler = action;
            }
        }
        try {
            __onMessageReceived.remove(handler);
        } catch (Exception ex) {}
        // With no handlers left the dispatcher is cleared, so handleMessage skips dispatch.
        if (__onMessageReceived.size() == 0) {
            _onMessageReceived = null;
        }
    }

    /**
     * Remove on streaming failure.
     */
    public void removeOnStreamingFailure(IAction1<Exception> handler) {
        if (handler instanceof IActionDelegate1) {
            IActionDelegate1 actionDelegate = (IActionDelegate1)handler;
            IAction1<Exception> action = Global.findIActionDelegate1WithId(__onStreamingFailure, actionDelegate.getId());
            if (action != null) {
                handler = action;
            }
        }
        try {
            __onStreamingFailure.remove(handler);
        } catch (Exception ex) {}
        // Clearing the dispatcher means doSend and streamFailure stop reporting failures.
        if (__onStreamingFailure.size() == 0) {
            _onStreamingFailure = null;
        }
    }

    /**
     * Wraps the bytes in send args; the send is skipped if the socket is not open.
     */
    public void sendBinaryData(byte[] message) {
        WebSocketSendArgs args = new WebSocketSendArgs();
        args.setBinaryMessage(message);
        doSend(args);
    }

    public void sendString(String message) {
        WebSocketSendArgs args = new WebSocketSendArgs();
        args.setTextMessage(message);
        doSend(args);
    }

    /**
     * Starts a gateway retry loop: the backoff is reset to 200 ms, the window length is taken from
     * openArgs, and the start time is stamped, all in shared static fields. The first attempt then
     * runs, and the returned promise, stored in openArgs, is settled by doSendUseWebSocketService.
     */
    private static Future<Message> sendUseWebSocketService(WssServiceOpenArgs openArgs) {
        Promise<Message> promise = new Promise<Message>();
        __sendUseWebSocketsBackoff = 200;
        __sendUseWebSocketsTimeout = openArgs.getNoWebSocketMediaServerTimeout();
        __sendUseWebSocketsTimestamp = fm.liveswitch.ManagedStopwatch.getTimestamp();
        openArgs.setPromise(promise);
        doSendUseWebSocketService(openArgs);
        return promise;
    }

    protected void setConnectionKey(String connectionKey) {
        _connectionKey = connectionKey;
    }

    private void setDemuxer(WssDemuxer demuxer) {
        _demuxer = demuxer;
    }

    private void setId(String id) {
        _id = id;
    }

    /**
     * Records the failure time, which delays later opens, and forwards the exception to the
     * streaming failure handlers if any are registered.
     */
    private void streamFailure(WebSocketStreamFailureArgs args) {
        __lastFailedConnectAttempt = fm.liveswitch.UnixTimestamp.getUtcNowMillis();
        __log.error(this.getConnectionKey(), StringExtensions.concat("WebSocket connection to a WebSocket Media Sever failed to stream successfully. Status code: ", args.getStatusCode().toString()), args.getException());
        if (_onStreamingFailure != null) {
            _onStreamingFailure.invoke(args.getException());
        }
    }

    /**
     * Removes one occurrence of the caller ID and returns true when no IDs remain for the key,
     * including when the key was never registered; the empty list is then dropped. Returns false
     * while other callers still hold the connection.
     */
    private static boolean unregisterConnection(String connectionKey, String requestingConnectionId) {
        Holder<ArrayList<String>> holder = new Holder<ArrayList<String>>(null);
        boolean found = __requestingConnectionIdsForWebSocketServiceId.tryGetValue(connectionKey, holder);
        ArrayList<String> requestingConnectionIds = holder.getValue();
        if (found) {
            requestingConnectionIds.remove(requestingConnectionId);
        }
        if (requestingConnectionIds != null && ArrayListExtensions.getCount(requestingConnectionIds) != 0) {
            return false;
        }
        Holder<ArrayList<String>> requestingConnectionIdsHolder = new Holder<ArrayList<String>>(requestingConnectionIds);
        __requestingConnectionIdsForWebSocketServiceId.tryRemove(connectionKey, requestingConnectionIdsHolder);
        return true;
    }
}
