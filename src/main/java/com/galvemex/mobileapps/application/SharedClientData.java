/*
 * Holds two string identifiers and the OTC fitting details: the fitting type, an initial and a
 * last fitting date, a pro fitting state and a self fitting value. All seven values are stored as
 * passed and returned by plain getters. There is no equals, so two instances are equal only when
 * they are the same object.
 */
package com.galvemex.mobileapps.application;

/**
 * Contains shared client data like identifiers and fitting dates
 *
 */
final public class SharedClientData {
    /**
     * The two String identifiers sit next to each other, as do the two Long dates, so swapping
     * either pair compiles without warning.
     */
    public SharedClientData(final String rendezvousId, final String hearingSystemId, final OtcFittingType otcFittingType, final Long otcInitialFittingDate, final Long otcLastFittingDate, final OtcProFittingState otcProFittingState, final OtcSelfFitting otcSelfFitting) {
        this.rendezvousId = rendezvousId;
        this.hearingSystemId = hearingSystemId;
        this.otcFittingType = otcFittingType;
        this.otcInitialFittingDate = otcInitialFittingDate;
        this.otcLastFittingDate = otcLastFittingDate;
        this.otcProFittingState = otcProFittingState;
        this.otcSelfFitting = otcSelfFitting;
    }
    
    public String getRendezvousId() {
        return rendezvousId;
    }
    
    public String getHearingSystemId() {
        return hearingSystemId;
    }
    
    public OtcFittingType getOtcFittingType() {
        return otcFittingType;
    }
    
    public Long getOtcInitialFittingDate() {
        return otcInitialFittingDate;
    }
    
    public Long getOtcLastFittingDate() {
        return otcLastFittingDate;
    }
    
    public OtcProFittingState getOtcProFittingState() {
        return otcProFittingState;
    }
    
    public OtcSelfFitting getOtcSelfFitting() {
        return otcSelfFitting;
    }
    
    @Override
    public String toString() {
        // The dates print as raw numbers, or as null, not as formatted dates.
        return "SharedClientData{" +
               "rendezvousId=" + rendezvousId +
               ",hearingSystemId=" + hearingSystemId +
               ",otcFittingType=" + otcFittingType +
               ",otcInitialFittingDate=" + otcInitialFittingDate +
               ",otcLastFittingDate=" + otcLastFittingDate +
               ",otcProFittingState=" + otcProFittingState +
               ",otcSelfFitting=" + otcSelfFitting + "}";
    }
    
    final String rendezvousId;
    final String hearingSystemId;
    final OtcFittingType otcFittingType;
    /**
     * Boxed Long values, so either date can be null, and unboxing one to long without a null check
     * throws NullPointerException.
     */
    final Long otcInitialFittingDate;
    final Long otcLastFittingDate;
    final OtcProFittingState otcProFittingState;
    final OtcSelfFitting otcSelfFitting;
}
