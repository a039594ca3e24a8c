/*
 * Channel id used both for creating the channel and for building the notification.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

const val RUT_CHANNEL_ID = "RUT_CHANNEl"
