/*
 * Identifies a program instance by its type, an optional MediaSenseOsType, an optional RogerType
 * and an instance number, with value equality. The two optional parts may be null and are handled
 * without throwing in both equals and hashCode. programType is compared by reference and must be
 * non-null for hashCode.
 */
package com.galvemex.mobileapps.application;

/**
 * Identifies a program
 *
 */
final public class ProgramInstanceKey {
    public ProgramInstanceKey(final ProgramType programType, final MediaSenseOsType mediaSenseOsType, final RogerType rogerType, final byte instanceNumber) {
        this.programType = programType;
        this.mediaSenseOsType = mediaSenseOsType;
        this.rogerType = rogerType;
        this.instanceNumber = instanceNumber;
    }
    
    public ProgramType getProgramType() {
        return programType;
    }
    
    public MediaSenseOsType getMediaSenseOsType() {
        return mediaSenseOsType;
    }
    
    public RogerType getRogerType() {
        return rogerType;
    }
    
    public byte getInstanceNumber() {
        return instanceNumber;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProgramInstanceKey)) {
            return false;
        }
    
        ProgramInstanceKey rhs = (ProgramInstanceKey) o;
        return
            programType == rhs.programType &&
            (mediaSenseOsType == null && rhs.mediaSenseOsType == null ||
             mediaSenseOsType != null && mediaSenseOsType.equals(rhs.mediaSenseOsType)) &&
            (rogerType == null && rhs.rogerType == null ||
             rogerType != null && rogerType.equals(rhs.rogerType)) &&
            instanceNumber == rhs.instanceNumber;
    }
    
    @Override
    public int hashCode() {
        int hashCode = 17;
    
        hashCode = (hashCode * 31) + programType.hashCode();
        // A null optional part adds 0, in line with equals treating two nulls as equal. With both
        // parts null, the value after programType is 527 plus its hash, then it is multiplied by
        // 31 twice with nothing added, and finally instanceNumber is added.
        hashCode = (hashCode * 31) + (mediaSenseOsType == null ? 0 : mediaSenseOsType.hashCode());
        hashCode = (hashCode * 31) + (rogerType == null ? 0 : rogerType.hashCode());
        hashCode = (hashCode * 31) + instanceNumber;
        
        return hashCode;
    }
    
    @Override
    public String toString() {
        return "ProgramInstanceKey{" +
               "programType=" + programType +
               ",mediaSenseOsType=" + mediaSenseOsType +
               ",rogerType=" + rogerType +
               ",instanceNumber=" + instanceNumber + "}";
    }
    
    final ProgramType programType;
    final MediaSenseOsType mediaSenseOsType;
    final RogerType rogerType;
    /**
     * A signed byte from -128 to 127, where Program uses a short for its instance number.
     */
    final byte instanceNumber;
}
