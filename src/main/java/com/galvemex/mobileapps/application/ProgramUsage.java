/*
 * Reports, for one program type, whether it is supported and a percentage. The three values are
 * stored without checks, so a percentage may be set even when isSupported is false.
 */
package com.galvemex.mobileapps.application;

/**
 * Contains the supported feature and usage of a specific program
 *
 */
final public class ProgramUsage {
    public ProgramUsage(final boolean isSupported, final ProgramType programType, final double percentage) {
        this.isSupported = isSupported;
        this.programType = programType;
        this.percentage = percentage;
    }
    
    public boolean getIsSupported() {
        return isSupported;
    }
    
    public ProgramType getProgramType() {
        return programType;
    }
    
    public double getPercentage() {
        return percentage;
    }
    
    @Override
    public String toString() {
        return "ProgramUsage{" +
               "isSupported=" + isSupported +
               ",programType=" + programType +
               ",percentage=" + percentage + "}";
    }
    
    final boolean isSupported;
    final ProgramType programType;
    /**
     * A primitive double, so it is never null, but NaN, negative values or values above 100 pass
     * through unchanged.
     */
    final double percentage;
}
