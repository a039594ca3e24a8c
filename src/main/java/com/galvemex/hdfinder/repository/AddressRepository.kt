package com.galvemex.hdfinder.repository

import com.galvemex.hdfinder.data.Address
import com.galvemex.hdfinder.data.LatLng

/**
 * AddressRepository interface to get address for location data
 */
interface AddressRepository {

    /**
     * where onNewAddress is a higher order function, which will be invoked when a new address will be fetched successfully
     * returns the latest Address to onNewAddress function
     * */
    suspend fun getAddressForCoordinates(latLng: LatLng, onNewAddress: suspend (address: Address) -> Unit)
}
