/*
 * Describes one selectable program by its active flag, type, instance number, custom name and
 * identifier, and gives it value equality over all five fields, with a hashCode that agrees with
 * equals.
 */
package com.galvemex.mobileapps.application;

/**
 * Represents a selectable audio program
 *
 */

final public class Program {
    public Program(final boolean isActive, final ProgramType programType, final short instanceNumber, final String customName, final short identifier) {
        this.isActive = isActive;
        this.programType = programType;
        this.instanceNumber = instanceNumber;
        this.customName = customName;
        this.identifier = identifier;
    }
    
    public boolean getIsActive() {
        return isActive;
    }
    
    public ProgramType getProgramType() {
        return programType;
    }
    
    public short getInstanceNumber() {
        return instanceNumber;
    }
    
    public String getCustomName() {
        return customName;
    }
    
    public short getIdentifier() {
        return identifier;
    }
    
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof Program)) {
            return false;
        }
        
        Program rhs = (Program) o;
        // customName is compared with String.equals and must be non-null on this object, while
        // programType is compared by reference with ==.
        return
            isActive == rhs.isActive &&
            programType == rhs.programType &&
            instanceNumber == rhs.instanceNumber &&
            customName.equals(rhs.customName) &&
            identifier == rhs.identifier;
    }
    
    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with factor 31. With isActive true, the first step
        // gives 17*31+1 = 528. Any int overflow wraps silently.
        int hashCode = 17;
        
        hashCode = (hashCode * 31) + (isActive ? 1 : 0);
        // programType and customName must be non-null here, or hashCode throws
        // NullPointerException.
        hashCode = (hashCode * 31) + programType.hashCode();
        // The short is widened to int, so a negative instanceNumber lowers the hash instead of
        // failing.
        hashCode = (hashCode * 31) + instanceNumber;
        hashCode = (hashCode * 31) + customName.hashCode();
        hashCode = (hashCode * 31) + identifier;

        return  hashCode;
    }
    
    @Override
    public String toString() {
        return "Program{" +
               "isActive=" + isActive +
               ",programType=" + programType +
               ",instanceNumber=" + instanceNumber +
               ",customName=" + customName +
               ",identifier=" + identifier + "}";
    }
    
    final boolean isActive;
    final ProgramType programType;
    final short instanceNumber;
    final String customName;
    final short identifier;
}
