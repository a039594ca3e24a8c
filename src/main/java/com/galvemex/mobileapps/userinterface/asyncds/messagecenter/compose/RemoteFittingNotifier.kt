/*
 * Declares a suspending hook that runs a callback when new remote fittings arrive.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

internal interface RemoteFittingNotifier {

    suspend fun notifyOnNewRemoteFittings(onNewRemoteFittings: () -> Unit)
}
