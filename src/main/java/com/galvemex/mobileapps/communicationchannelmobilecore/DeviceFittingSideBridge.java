/*
 * The ear a device descriptor is fitted to: left or right, with no value for both.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum DeviceFittingSideBridge {
    LEFT,
    RIGHT
}
