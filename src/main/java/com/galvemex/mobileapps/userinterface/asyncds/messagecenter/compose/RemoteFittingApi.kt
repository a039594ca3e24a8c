/*
 * Declares suspending calls that fetch remote fitting sessions for a hearing system, optionally
 * narrowed by session group, and that flag or acknowledge one session by its string id. Each
 * session pairs flat properties with a function yielding per-side fitting info, and each side
 * holds tables from a closed set of three kinds, keyed by program instance key.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.asyncremotesupport.ProgramInstanceKey
import java.time.Instant

interface RemoteFittingApi
{
    suspend fun getRemoteFittings(hearingSystemId: String, sessionGroupId: String?): List<FittingSession>
    suspend fun flagFittingAsApplied(id: String)
    suspend fun acknowledgeFitting(id: String)

    // fittingInfo is a function, so per-side data is produced only when a caller invokes it; data
    // class equality compares it by reference.
    data class FittingSession(val properties: FittingSessionProperties,
                              val fittingInfo: () -> List<FittingInfo>)

    data class FittingSessionProperties(val id: String,
                                        val hearingSystemId: String,
                                        val title: String?,
                                        val sessionGroupId: String?,
                                        val fittingIdentifier: String?,
                                        val createdOn: Instant,
                                        val appliedOn: Instant?,
                                        val state: FittingState,
                                        val fittingSessionType: FittingType,
                                        val comments: String?,
                                        val version: String?)

    data class FittingInfo(val side: Side,
                           val samObjectsData: List<SamObjectData>)

    // Sealed, so a when over the three table kinds can be exhaustive without an else branch.
    sealed class SamObjectData {
        data class XDomEqStepTable(val xDomEqSteps: List<Step>) : SamObjectData() {
            data class Step(val programInstanceKey: ProgramInstanceKey,
                            val values: List<Byte>)
        }

        data class XDomSituationDeltaTable(val xDomSituationDeltas: List<Delta>) : SamObjectData() {
            data class Delta(val programInstanceKey: ProgramInstanceKey,
                             val values: List<Double>)
        }


        // One table covers a single feature type, with one strength entry for each listed program
        // instance key.
        data class StrengthConfigurationTable(val type: StrengthConfigurationType,
                                              val strengthConfigurations: List<StrengthConfiguration>) : SamObjectData() {
            data class StrengthConfiguration(val programInstanceKey: ProgramInstanceKey,
                                             val strength: Double)
            enum class StrengthConfigurationType {
                Directionality,
                DnnNoiseReduction,
                Comfort,
                Clarity,
                WindNoiseCanceller,
                ShockControl,
                FeedbackCanceller
            }
        }
    }

    enum class FittingType {BaseFitting, RemoteSession}
    // appliedOn is a separate nullable field, so the type does not tie it to this state.
    enum class FittingState {Acknowledged, Applied, Pending}
}
