/*
 * Immutable value that pairs a program instance key with a flag telling whether that program is an
 * automat. The fields are final and set once in the constructor.
 */
package com.galvemex.mobileapps.application;

public final class ActiveProgramInfo {
    final ProgramInstanceKey instanceKey;
    final boolean isAutomat;

    public ActiveProgramInfo(ProgramInstanceKey instanceKey, boolean isAutomat) {
        this.instanceKey = instanceKey;
        this.isAutomat = isAutomat;
    }

    public ProgramInstanceKey getInstanceKey() {
        return instanceKey;
    }

    public boolean getIsAutomat() {
        return isAutomat;
    }

    @Override
    public String toString() {
        return "ActiveProgramInfo{"
               + "instanceKey=" + instanceKey + ","
               + "isAutomat=" + isAutomat
               + "}";
    }
}
