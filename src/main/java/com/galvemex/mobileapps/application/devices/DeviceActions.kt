/*
 * Declares an empty interface that device action types can implement.
 */
package com.galvemex.mobileapps.application.devices

interface DeviceActions
