/*
 * Pairs a RogerLicenseStatus with a RogerLicenseCategory and gives the pair value equality. equals
 * compares both fields by reference with ==, so two licenses match only when both fields refer to
 * the same instances.
 */
package com.galvemex.mobileapps.application;

/**
 * License of a specific Roger diversity
 *
 */
final public class RogerLicense {
    public RogerLicense(final RogerLicenseStatus status, final RogerLicenseCategory category) {
        this.status = status;
        this.category = category;
    }
    
    public RogerLicenseStatus getStatus() {
        return status;
    }
    
    public RogerLicenseCategory getCategory() {
        return category;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RogerLicense)) {
            return false;
        }
        
        RogerLicense rhs = (RogerLicense) o;
        return status == rhs.status && category == rhs.category;
    }
    
    @Override
    public int hashCode() {
        int hashCode = 17;
        
        // Both fields must be non-null here. With a status hash s and a category hash c, the
        // result is (17*31 + s)*31 + c, that is (527 + s)*31 + c.
        hashCode = (hashCode * 31) + status.hashCode();
        hashCode = (hashCode * 31) + category.hashCode();
        
        return  hashCode;
    }

    @Override
    public String toString() {
        return "RogerLicense{" +
               "status=" + status +
               ",category=" + category + "}";
    }
    
    final RogerLicenseStatus status;
    final RogerLicenseCategory category;
}
