package com.galvemex.mobileapps.userinterface.asyncds.dialogs

/**
 * Base of the ADS notification dialog service; no caller reads a member of it.
 */
abstract class AdsNotificationDialogServiceBase
