/*
 * Value key pairing a program type with a short instance number. Two keys are equal only when both
 * parts match, which lets it serve as a map or set key.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Uniquely identifies a dynamic or static program. Use the correct increment logic when creating
 * a dynamic instance key according to the documentation.
 */
public final class ProgramInstanceKey {

    public ProgramInstanceKey(
            ProgramType programType,
            short instanceKey) {
        this.programType = programType;
        this.instanceKey = instanceKey;
    }



    public ProgramType getProgramType() {
        return programType;
    }

    public short getInstanceKey() {
        return instanceKey;
    }

    final ProgramType programType;

    final short instanceKey;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProgramInstanceKey)) {
            return false;
        }
        ProgramInstanceKey o = (ProgramInstanceKey) other;
        // programType is compared by reference identity, not by equals.
        return this.programType == o.programType &&
            this.instanceKey == o.instanceKey;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // A null programType throws NullPointerException here.
        __result = 31 * __result + programType.hashCode();
        // The short is widened to int with its sign, so an instanceKey of -1 adds -1 to 31*(31*17
        // + programType's hash).
        __result = 31 * __result + instanceKey;
        return __result;
    }

    @Override
    public String toString() {
        return "ProgramInstanceKey{" +
                "programType=" + programType +
                "," + "instanceKey=" + instanceKey +
        "}";
    }

}
