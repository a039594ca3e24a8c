package com.galvemex.remotesupport.model.activepassiveobserver;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;

import java.util.ArrayList;
import java.util.List;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

/**
 * State machine STOPPED → STARTING → (VERIFY_PIN_CODE) → STARTED → STOPPING → STOPPED, driven by
 * update(). The delegate does the real work. Fields are not synchronized, and update() also runs
 * from tasks posted to the handler.
 */
public class RSActivePassiveObserverModel<ActivePassiveObserver>
{
    // General state of the model.
    private GeneralState generalState;

    // Observers already taken into account by the current start cycle.
    // They are notified together with a pending error.
    private final List<ActivePassiveObserver> passiveObservers;

    // Observers bound while the model is not starting or started.
    // They trigger the next start and are notified without an error.
    private final List<ActivePassiveObserver> activeObservers;

    // Registered observers are notified of state changes and errors, but do not
    // start the model or keep it started.
    private final List<ActivePassiveObserver> registeredObservers;

    // This variable shows if the model currently has observers and therefore remains started to
    // avoid unwanted stops and starts. Depending on the idle time the delegate configures it is
    // set to false if no observer is attached anymore.
    private boolean hasObservers;

    // Only one error is kept at a time; errors occurring while one is set are only logged.
    private RemoteSupportError error;

    // Set once the current error has been notified to avoid notifying it again.
    private boolean didNotifyError;

    // If unbind() is called quickly after another bind() the context property can be used to decide
    // if the unbind() should take affect or be obsoleted by the additional bind().
    private long bindContext;

    private final String TAG;
    private final Handler handler;

    private Delegate<ActivePassiveObserver> delegate;

    public void setDelegate(final Delegate<ActivePassiveObserver> delegate) {
        this.delegate = delegate;
    }

    public RSActivePassiveObserverModel(
        @NonNull final String name,
        @NonNull final Handler handler) {
        TAG = RSActivePassiveObserverModel.class.getSimpleName() + "+" +
            name;
        this.handler = handler;

        passiveObservers = new ArrayList<>();
        activeObservers = new ArrayList<>();
        registeredObservers = new ArrayList<>();
        generalState = GeneralState.STOPPED;
    }

    /**
     * Returns a new list in the order active, passive, registered. An observer that is both bound
     * and registered appears twice.
     */
    public List<ActivePassiveObserver> getObservers() {
        final List<ActivePassiveObserver> observers = new ArrayList<>();
        observers.addAll(activeObservers);
        observers.addAll(passiveObservers);
        observers.addAll(registeredObservers);
        return observers;
    }

    /**
     * Returns true if the observer is bound after the call. While STARTING, VERIFY_PIN_CODE or
     * STARTED, a new observer becomes passive and does not trigger an update. In any other state,
     * including STOPPING, it becomes active, and the posted update restarts the model once STOPPED
     * is reached.
     */
    public boolean bind(final ActivePassiveObserver observer) {
        Model.Log.i(TAG, toPublic("bind() observer: " + observer));
        // Check if observer is "active observer".
        if (activeObservers.contains(observer)) {
            Model.Log.d(TAG, toPublic("bind() observer: " + observer +
                    ", active: true"));
            return true;
        }
        // Check if observer is "passive observer".
        else if (passiveObservers.contains(observer)) {
            // During a running cycle a passive observer stays passive. Otherwise it is made active
            // so that the next pass through STOPPED starts a new cycle.
            if (generalState == GeneralState.STARTING ||
                    generalState == GeneralState.VERIFY_PIN_CODE ||
                    generalState == GeneralState.STARTED) {
                Model.Log.d(TAG, toPublic("bind() observer: " + observer +
                        ", active: false"));
            } else {
                // Move observer from passive to active.
                passiveObservers.remove(observer);
                activeObservers.add(observer);
                // Enable update to change state to active code path
                // and notify observers.
                handler.post(() -> {
                    update(null, false);
                });
            }
            return true;
        }
        else {
            // setDelegate() must have been called before the first bind(). If initialize() returns
            // false, the observer is not added to any list.
            if (delegate.initialize(observer, generalState)) {
                // Incrementing bindContext invalidates stop tasks already queued by
                // updateUnbind(), so a quick re-bind cancels a pending stop. Re-binding an
                // existing passive observer does not increment it.
                bindContext++;
                hasObservers = true;
                if (generalState == GeneralState.STARTING ||
                        generalState == GeneralState.VERIFY_PIN_CODE ||
                        generalState == GeneralState.STARTED) {
                    // Add observer as "passive observer".
                    passiveObservers.add(observer);
                } else {
                    // Add observer as "active observer".
                    activeObservers.add(observer);
                    // Enable update to change state to active code path
                    // and notify observers.
                    handler.post(() -> {
                        update(null, false);
                    });
                }
                return true;
            } else {
                // Observer cannot be initialized.
                Model.Log.w(TAG, toPublic("bind() observer: " + observer +
                        ", initialize: false"));
                return false;
            }
        }
    }

    public boolean unbind(final ActivePassiveObserver observer) {
        Model.Log.d(TAG, toPublic("unbind() observer: " + observer));
        // Check if observer is "active observer".
        if (activeObservers.contains(observer)) {
            // Remove observer from observers list.
            activeObservers.remove(observer);
            // Handle consequences in case no observers are attached anymore.
            updateUnbind();
        } else {
            // Check if observer is "passive observer".
            if (passiveObservers.contains(observer)) {
                // Remove observer from observers list.
                passiveObservers.remove(observer);
                // Handle consequences in case no observers are attached anymore.
                updateUnbind();
            } else {
                // Observer cannot be unbinded.
                Model.Log.w(TAG, toPublic("unbind() observer: " +
                        observer + ", contains: false"));
            }
        }

        return false;
    }

    /**
     * Registered observers are notified but never set hasObservers. They do not start the model or
     * keep it started.
     */
    public boolean register(final ActivePassiveObserver observer) {
        Model.Log.i(TAG, toPublic("register() observer: " + observer));
        if (registeredObservers.contains(observer)) {
            Model.Log.d(TAG, toPublic("register() observer: " +
                    observer + ", contains: true"));
            return true;
        }
        if (delegate.initialize(observer, generalState)) {
            registeredObservers.add(observer);
            return true;
        } else {
            // Observer cannot be registered.
            Model.Log.w(TAG, toPublic("register() observer: " +
                    observer + ", initialize: false"));
            return false;
        }
    }

    public boolean unregister(final ActivePassiveObserver observer) {
        Model.Log.i(TAG, toPublic("unregister() observer: " +
                observer));
        if (registeredObservers.contains(observer)) {
            // Remove observer from observers list.
            registeredObservers.remove(observer);
        } else {
            // Observer cannot be unregistered.
            Model.Log.w(TAG, toPublic("unregister() observer=" +
                    observer + ", contains: false"));
        }
        return false;
    }

    /**
     * Acts only when the last bound observer is gone. If the delay is negative, hasObservers is
     * cleared but no update is scheduled, so the stop happens on the next update() from elsewhere.
     * A delay of 0 still posts, so a bind() earlier in the queue can cancel it. With 5000 ms, any
     * new bind within 5 s skips the stop.
     */
    private void updateUnbind() {
        // Handle consequences in case no observers are attached anymore.
        if (hasObservers && activeObservers.isEmpty() && passiveObservers.isEmpty())
        {
            final int stoppingDelay =
                delegate.getStoppingDelayMs();
            // Check if model shall not disconnect immediately in case of no observers.
            if (stoppingDelay < 0)
            {
                // Set flag for no observers.
                hasObservers = false;
            }
            else
            {
                if (stoppingDelay == 0) {
                    final long context = bindContext;
                    handler.post(() -> {
                        if (context == bindContext) {
                            hasObservers = false;
                            // Enable update to disconnect.
                            update(null, false);
                        }
                    });
                } else {
                    final long context = bindContext;
                    // Disconnect delayed.
                    handler.postDelayed(() -> {
                        // A newer bind() changed bindContext, so this stop no longer applies.
                        if (context != bindContext) return;
                        // Set flag for no observers.
                        hasObservers = false;
                        // Enable update to disconnect.
                        update(null, false);
                    }, stoppingDelay);
                }
            }

        }
    }

    private void transition(
        final RemoteSupportError error,
        final boolean stop) {
        transition(error, stop, false);
    }

    /**
     * Recursive. Each state change that can progress calls transition() again, so one update may
     * run STARTING → STOPPING → STOPPED → STARTING. Only the first error is kept. A later one is
     * logged and nulled, so it is not passed further down.
     */
    private void transition(
        RemoteSupportError error,
        final boolean stop,
        final boolean restart) {
        if (error != null) {
            if (this.error != null) {
                Model.Log.e(TAG, toPublic("transition() error: '" + error + "'"));
                error = null;
            } else {
                this.error = error;
            }
        }
        switch (generalState) {
            case STOPPED:
                if (!activeObservers.isEmpty()) { // Start media.
                    // A new cycle clears the old error and allows the next error to be notified
                    // again.
                    this.error = null;
                    didNotifyError = false;
                    // Declare all "active" clients/observers as "passive" clients/observers to
                    // handle them in the same way.
                    passiveObservers.addAll(activeObservers);
                    activeObservers.clear();
                    generalState = GeneralState.STARTING;
                    transition(null, false);
                }
                break;
            case STARTING:
                if (!hasObservers || this.error != null) {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                } else if (delegate.allStarted()) {
                    generalState = GeneralState.STARTED;
                } else if (
                    delegate != null &&
                    delegate.isInVerificationState()) {
                    generalState = GeneralState.VERIFY_PIN_CODE;
                } else if (stop) {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                } else {
                    // Start media.
                    error = delegate.starting();
                    if (error != null) {
                        generalState = GeneralState.STOPPING;
                        transition(error, false);
                    } else if (delegate.allStarted()) {
                        generalState = GeneralState.STARTED;
                    }
                }
                break;
            case VERIFY_PIN_CODE:
                if (!hasObservers || this.error != null) {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                } else if (delegate.allStarted()) {
                    generalState = GeneralState.STARTED;
                } else if (restart) {
                    generalState = GeneralState.STARTING;
                } else {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                }
                break;
            case STARTED:
                if (!hasObservers || this.error != null) {
                    generalState = GeneralState.STOPPING;
                    transition(error, false);
                } else if (!delegate.allStarted()) {
                    if (restart) {
                        generalState = GeneralState.STARTING;
                    } else {
                        generalState = GeneralState.STOPPING;
                        transition(error, false);
                    }
                }
                break;
            // Handles STOPPING. If stopping() does not finish synchronously, the state stays
            // STOPPING until a later update() sees allStopped().
            default:
                if (delegate.allStopped())
                {
                    generalState = GeneralState.STOPPED;
                    // Recursing from STOPPED immediately starts a new cycle if observers were made
                    // active in the meantime.
                    transition(error, false);
                }
                else
                {
                    // Stop media.
                    delegate.stopping();
                    if (delegate.allStopped())
                    {
                        generalState = GeneralState.STOPPED;
                        transition(error, false);
                    }
                }
                break;
        }
    }

    public void update(
        final RemoteSupportError error,
        final Boolean stop) {
        update(error, stop, false);
    }

    /**
     * The Boolean arguments are unboxed for transition(); passing null throws
     * NullPointerException.
     */
    public void update(
        final RemoteSupportError error,
        final Boolean stop,
        final Boolean restart) {
        final GeneralState oldState = generalState;
        // Check state before update.
        // Start/stop/update the media.
        transition(error, stop, restart);
        // Avoid duplicate notifications of ERROR state.
        RemoteSupportError notifyError = this.error;
        // Each stored error is notified only once per cycle. Later updates pass null as the error.
        if (notifyError != null && !didNotifyError)
        {
            didNotifyError = true;
        }
        else
        {
            notifyError = null;
        }
        // Observers are notified only on a state change or a newly notified error.
        if (notifyError != null || oldState != generalState)
        {
            for (final ActivePassiveObserver observer : passiveObservers)
            {
                delegate.notify(
                    observer,
                    generalState,
                    notifyError);
            }
            // Active observers are not part of the current cycle and never receive its error.
            for (final ActivePassiveObserver observer : activeObservers)
            {
                delegate.notify(
                    observer,
                    generalState,
                    null);
            }
            for (final ActivePassiveObserver observer : registeredObservers)
            {
                delegate.notify(
                    observer,
                    generalState,
                    notifyError);
            }
        }

        // Check state after update.
        if (oldState != generalState) {
            // didChange() is called after all observers have been notified of the new state.
            delegate.didChange(generalState);
        }
    }

    public interface Delegate<ActivePassiveObserver> {
        boolean allStarted(); // Checks if started.
        boolean allStopped(); // Checks if stopped.
        RemoteSupportError starting(); // Starting.
        void stopping(); // stopping.

        // Delay in ms before stopping in case of 0 observers; a negative value
        // only clears the observer flag without scheduling an update.
        int getStoppingDelayMs();

        boolean isInVerificationState();
        boolean initialize(final ActivePassiveObserver observer,
                           final GeneralState generalState); // Initializes an observer.
        void didChange(final GeneralState generalState); // Notified in case of general state change.
        void notify(final ActivePassiveObserver observer,
                    final GeneralState generalState,
                    final RemoteSupportError error); // Notifies an observer (active or passive).
    }
}
