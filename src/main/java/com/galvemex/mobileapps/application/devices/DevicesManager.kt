/*
 * Declares the device-manager contract, which adds nothing beyond what DeviceProperties already
 * requires.
 */
package com.galvemex.mobileapps.application.devices

interface DevicesManager : DeviceProperties
