package com.galvemex.nativemonitoring.requiredinterface

/**
 * Interface which offers access to generic information.
 */
public interface InfoAccessPoint {
    /**
     * Retrieves information for one selected product identified by [productKey] and [productVersion].
     * The product is a member of a base-product identified by [baseProductVersion].
     * An example for a product key could be ani. The structure of [productVersion] and [baseProductVersion] is:
     * `Major.Minor.Patch`. An example value for [productVersion] is 1.0.2.
     *
     * @param productKey The product key (e.g. ani)
     * @param productVersion The product version (e.g. 1.0.2)
     * @param baseProductVersion The base-product version (e.g. 0.0.0)
     * @param itemKey The item key (e.g. iosBuildNumber)
     * @return The requested info item
     */
    public suspend fun getInfoItem(
        productKey: String,
        productVersion: String,
        baseProductVersion: String,
        itemKey: String,
    ): Result<String>
}
