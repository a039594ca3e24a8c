package com.galvemex.mobileapps.userinterface.remotecontrol.fx

/**
 * Service that is responsible for opening the FX dialog, if the app was opened
 * by an FX notification.
 */
class FxNotificationDialogService : FxNotificationDialogServiceBase()
