/*
 * Persistence contract for patient insights: pending ratings and sessions, fitting session ids
 * waiting as applied or read, stored credentials and flags, and per-side modification dates. Every
 * store, remove and clear method returns a boolean, while retrieveActivationStatus and
 * retrieveIsPrivacyPolicyShown return boxed Booleans so they can also return null. Pending-rating
 * count observers are registered and unregistered here.
 */
package com.galvemex.mobileapps.patientinsights;

import com.galvemex.mobileapps.audiologicalcore.Side;
import java.util.ArrayList;
import java.util.Date;

public abstract class RatingsStore {
    public abstract boolean storeRating(SerializedPatientRating rating);

    public abstract boolean storeSession(SerializedSession session);

    public abstract boolean removePendingRating(SerializedPatientRating rating);

    public abstract boolean clearPendingRatings();

    public abstract boolean clearPendingSessions();

    public abstract boolean removePendingSession(SerializedSession session);

    public abstract ArrayList<SerializedPatientRating> retrievePendingRatings();

    public abstract ArrayList<SerializedSession> retrievePendingSessions();

    public abstract boolean storeEndUserId(String endUserId);

    public abstract boolean storeClientSecret(String clientSecret);

    public abstract boolean storeRendezvousId(String rid);

    public abstract boolean storeActivationStatus(boolean isActivated);

    /**
     * Dates are kept per Side; storeModificationDate, retrieveModificationDate and
     * removeModificationDate all take the side as key.
     */
    public abstract boolean storeModificationDate(Side side, Date modificationDate);

    /**
     * Takes no argument, so it can only set the shown flag; this contract has no method that
     * clears it.
     */
    public abstract boolean storePrivacyPolicyIsShown();

    public abstract boolean removeEndUserId();

    public abstract boolean removeClientSecret();

    public abstract boolean removeRendezvousId();

    public abstract boolean removeModificationDate(Side side);

    public abstract String retrieveEndUserId();

    public abstract String retrieveClientSecret();

    public abstract String retrieveRendezvousId();

    public abstract Boolean retrieveActivationStatus();

    public abstract Date retrieveModificationDate(Side side);

    public abstract Boolean retrieveIsPrivacyPolicyShown();

    /**
     * The observer type receives an int count of pending ratings through its receive method.
     */
    public abstract void registerPatientRatingsObserver(PendingPatientRatingCountObserver observer);

    public abstract void unregisterPatientRatingsObserver(PendingPatientRatingCountObserver observer);

    /**
     * Applied and read fitting sessions are two separate queues, each with store, retrieve, remove
     * and clear methods.
     */
    public abstract boolean storeAppliedSession(FittingSessionId session);

    public abstract boolean storeReadSession(FittingSessionId session);

    public abstract ArrayList<FittingSessionId> retrievePendingAppliedSessions();

    public abstract ArrayList<FittingSessionId> retrievePendingReadSessions();

    public abstract boolean removePendingAppliedSession(FittingSessionId session);

    public abstract boolean removePendingReadSession(FittingSessionId session);

    public abstract boolean clearPendingAppliedSessions();

    public abstract boolean clearPendingReadSessions();
}
