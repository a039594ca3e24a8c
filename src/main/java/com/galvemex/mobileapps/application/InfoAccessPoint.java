/*
 * Synchronous lookup of product versions and info item strings, with string lookups returning
 * result and error together.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public abstract class InfoAccessPoint {
    public abstract ArrayList<String> getProductVersions(String optionalProductKey);

    public abstract StringResultOrError getInfoItemString(String optionalProductKey, String optionalProductVersion, String optionalItemKey);
}
