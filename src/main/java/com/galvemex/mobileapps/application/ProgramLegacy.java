/*
 * Describes a selectable program by active and home flags, a ProgramInstanceKey, a custom name, an
 * identifier and a key name, with value equality over all six fields. Equality of the key is
 * delegated to ProgramInstanceKey.equals, so two instances match only when their keys match field
 * by field, with nulls in the key's optional parts counting as equal.
 */
package com.galvemex.mobileapps.application;

/**
 * Represents a selectable audio programs with an instance key
 *
 */
final public class ProgramLegacy {
    /**
     * customName and keyName are both Strings, so passing them in swapped positions compiles
     * without error.
     */
    public ProgramLegacy(final boolean isActive, final boolean isHome, final ProgramInstanceKey programInstanceKey, final String customName, final short identifier, final String keyName) {
        this.isActive = isActive;
        this.isHome = isHome;
        this.programInstanceKey = programInstanceKey;
        this.customName = customName;
        this.identifier = identifier;
        this.keyName = keyName;
    }
    
    public boolean getIsActive() {
        return isActive;
    }
    
    public boolean getIsHome() {
        return isHome;
    }
    
    public ProgramInstanceKey getProgramInstanceKey() {
        return programInstanceKey;
    }
    
    public String getCustomName() {
        return customName;
    }
    
    public short getIdentifier() {
        return identifier;
    }
    
    public String getKeyName() {
        return keyName;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProgramLegacy)) {
            return false;
        }
        
        ProgramLegacy rhs = (ProgramLegacy) o;
        // programInstanceKey, customName and keyName are dereferenced on this object and must be
        // non-null, or equals throws NullPointerException. On the other object, a null in any of
        // them just fails to match.
        return
            isActive == rhs.isActive &&
            isHome == rhs.isHome &&
            programInstanceKey.equals(rhs.programInstanceKey) &&
            customName.equals(rhs.customName) &&
            identifier == rhs.identifier &&
            keyName.equals(rhs.keyName);
    }
    
    @Override
    public int hashCode() {
        // Uses the same 17 and 31 folding as Program. With both flags true, the first two steps
        // give 17*31+1 = 528 and 528*31+1 = 16369.
        int hashCode = 17;
        
        hashCode = (hashCode * 31) + (isActive ? 1 : 0);
        hashCode = (hashCode * 31) + (isHome ? 1 : 0);
        // Delegates to ProgramInstanceKey.hashCode, which agrees with its equals, so equal
        // instances of this class also hash equally.
        hashCode = (hashCode * 31) + programInstanceKey.hashCode();
        hashCode = (hashCode * 31) + customName.hashCode();
        hashCode = (hashCode * 31) + identifier;
        hashCode = (hashCode * 31) + keyName.hashCode();

        return  hashCode;
    }
    
    @Override
    public String toString() {
        return "ProgramLegacy{" +
               "isActive=" + isActive +
               ",isHome=" + isHome +
               ",programInstanceKey=" + programInstanceKey +
               ",customName=" + customName +
               ",identifier=" + identifier +
               ",keyName=" + keyName + "}";
    }
    
    final boolean isActive;
    final boolean isHome;
    final ProgramInstanceKey programInstanceKey;
    final String customName;
    final short identifier;
    final String keyName;
}
