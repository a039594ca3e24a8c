/*
 * Wrappers around the SamAccess read calls that fix the priority argument. There is a
 * single-object and a list variant for BACKGROUND, and the same pair for HIGH_PRIORITY.
 */
package com.galvemex.health.device.samaccess

import com.galvemex.communicationtypes.deviceobject.DeviceObject

suspend fun SamAccess.readObjectInBackground(samReadRequest: SamReadRequest): Result<DeviceObject> {
    return readObject(samReadRequest, SamAccessPriority.BACKGROUND)
}

/**
 * The whole list goes to readObjects in one call with one priority, so the caller gets a single
 * Result for all requests.
 */
suspend fun SamAccess.readObjectsInBackground(samReadRequests: List<SamReadRequest>): Result<List<DeviceObject>> {
    return readObjects(samReadRequests, SamAccessPriority.BACKGROUND)
}

/**
 * This is the same read as readObjectInBackground, except for the priority it passes.
 */
suspend fun SamAccess.readObjectHighPriority(samReadRequest: SamReadRequest): Result<DeviceObject> {
    return readObject(samReadRequest, SamAccessPriority.HIGH_PRIORITY)
}

suspend fun SamAccess.readObjectsHighPriority(samReadRequests: List<SamReadRequest>): Result<List<DeviceObject>> {
    return readObjects(samReadRequests, SamAccessPriority.HIGH_PRIORITY)
}
