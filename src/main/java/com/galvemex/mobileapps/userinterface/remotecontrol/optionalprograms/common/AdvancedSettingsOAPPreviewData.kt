/*
 * Tells whether a nullable program type plus a nullable streaming source counts as
 * program-specific. It does when the program is the factory MUSIC program or an OptionalApp named
 * MUSIC_V2, or when the source is Bluetooth A2DP or a TV connector. The private helpers feed the
 * single internal check.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobilesdk.services.remotecontrol.FactoryProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

/**
 * A null program type and a null source both yield false, because every helper uses an is-check or
 * a safe call that compares null against an enum constant.
 */
internal fun ProgramType?.isProgramSpecific(streamingSourceInfo: StreamingSourceInfo?) =
    isOAPMusic() || isMusic() || streamingSourceInfo.isBluetoothA2DP() || streamingSourceInfo.isTvConnector()

private fun StreamingSourceInfo?.isBluetoothA2DP() =
    this?.sourceType == StreamingSourceType.BLUETOOTH_A2DP

private fun StreamingSourceInfo?.isTvConnector() =
    this?.sourceType == StreamingSourceType.TV_CONNECTOR

private fun ProgramType?.isMusic() =
    this is ProgramType.Factory && type == FactoryProgramType.MUSIC

/**
 * An OptionalApp name that matches no FittedProgramType constant is not music.
 */
private fun ProgramType?.isOAPMusic() =
    this is ProgramType.OptionalApp && name == FittedProgramType.MUSIC_V2.name
