/*
 * Merges the rename and remove callbacks into one interface that a handler implements.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

interface ProgramCustomizationActions : ChangeProgramNameActions, RemoveOAPActions
