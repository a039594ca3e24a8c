package com.galvemex.health.component.exception

import com.galvemex.health.cache.DeviceDataManager

/** The user's consent for the operation on the device data is not granted. */
internal class ConsentIsNotGrantedException(val operationType: DeviceDataManager.OperationType) :
    HealthException("Consent is not granted for $operationType")
