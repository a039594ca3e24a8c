/*
 * Exposes the notified fitting ids as one set, read and replaced whole.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

interface NotifiedFittingIdStore {
    var persistedNotifiedFittingIds: Set<String>
}
