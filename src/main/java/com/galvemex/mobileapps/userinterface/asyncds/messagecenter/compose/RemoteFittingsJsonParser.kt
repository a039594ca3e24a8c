/*
 * Turns a JSON array of remote fitting sessions into RemoteFittingApi objects in two stages. The
 * outer pass decodes each session's own fields but keeps its fitting info as raw JSON text. Each
 * FittingSession gets a lambda that parses that text with a second, strict adapter only when
 * called. In that second pass a polymorphic factory picks the SamObjectData subclass from each
 * object's "key" label. Private DTO types mirror the JSON, and the toApi extensions convert them
 * to API types, narrowing some integers to Byte and Short.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobileapps.application.util.InstantMoshiAdapter
import com.galvemex.mobileapps.application.util.parse
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.Clarity
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.Comfort
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.Directionality
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.DnnNoiseReduction
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.FeedbackCanceller
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.ShockControl
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfigurationType.WindNoiseCanceller
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.asyncremotesupport.ProgramInstanceKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Instant
import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
class RemoteFittingsJsonParser @Inject constructor() {

    companion object {
        /**
         * The receiver must be non-null: the !! throws a NullPointerException before any parsing
         * starts.
         */
        fun String?.parse(parser: RemoteFittingsJsonParser) = parser.parse(this!!)
    }

    /**
     * Decodes the whole session list eagerly, but only each session's outer fields; no fitting
     * info is parsed here.
     */
    fun parse(json: String) = json.parse(fittingsAdapter).map { it.toApi() }

    /**
     * Built once on first use. The Instant and deferred-list adapters are registered before
     * KotlinJsonAdapterFactory, so Moshi uses them for those exact types instead of reflecting
     * over them.
     */
    private val fittingsAdapter by lazy {
        Moshi.Builder()
            .add(Instant::class.java, InstantMoshiAdapter())
            .add(DeferredFittingInfoDTOList::class.java, DeferredFittingInfoDTOListAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<FittingSessionDTO>>(Types.newParameterizedType(List::class.java, FittingSessionDTO::class.java))
    }

    /**
     * The lambda, not a list, is passed on, so fitting info JSON is parsed and converted each time
     * the consumer invokes it, and errors in that JSON surface only then.
     */
    private fun FittingSessionDTO.toApi() = RemoteFittingApi.FittingSession(fittingSessionProperties, { fittingInfo().map { it.toApi() } })

    /**
     * Arguments are positional, so their order must match the FittingSessionProperties
     * constructor.
     */
    private val FittingSessionDTO.fittingSessionProperties get() = RemoteFittingApi.FittingSessionProperties(id, hearingSystemId, title, sessionGroupId, fittingIdentifier, createdOn, appliedOn, state, fittingSessionType, comments, version)

    /**
     * Stands in for a parsed list. Calling it parses the captured JSON.
     */
    private abstract class DeferredFittingInfoDTOList {
        abstract operator fun invoke(): List<FittingInfoDTO>
    }

    // Keeps the raw fitting info JSON and parses it only when the list is invoked.
    private inner class DeferredFittingInfoDTOListAdapter : JsonAdapter<DeferredFittingInfoDTOList>() {
        override fun toJson(writer: JsonWriter, value: DeferredFittingInfoDTOList?) = TODO("Not needed")

        /**
         * Called for each session's fittingInfo value, while the outer adapter is still in the
         * middle of reading the session object.
         */
        override fun fromJson(reader: JsonReader): DeferredFittingInfoDTOList {
            // nextSource hands over the next JSON value as raw bytes. readUtf8 reads all of them,
            // which also moves the reader past the value so the outer parse can go on.
            val json = reader.nextSource().readUtf8()

            return object : DeferredFittingInfoDTOList() {
                // Nothing is cached here. Every invoke parses the captured string again through
                // the strict adapter of the enclosing parser, which is why this adapter is an
                // inner class.
                override fun invoke() = json.parse(fittingInfoDTOListAdapter)
            }
        }
    }

    /**
     * Non-null properties without defaults must be present in the JSON, or the reflective adapter
     * throws a JsonDataException. The two enum fields must match constant names exactly.
     */
    @Suppress("ArrayInDataClass")
    private data class FittingSessionDTO(
        val id: String,
        val hearingSystemId: String,
        val title: String?,
        val sessionGroupId: String?,
        val fittingIdentifier: String?,
        val createdOn: Instant,
        val appliedOn: Instant?,
        val state: RemoteFittingApi.FittingState,
        val fittingSessionType: RemoteFittingApi.FittingType,
        val comments: String?,
        val version: String?,
        val fittingInfo: DeferredFittingInfoDTOList
    )

    /**
     * failOnUnknown makes any unexpected property inside fitting info throw a JsonDataException.
     * The outer session adapter has no such check and skips unknown fields.
     */
    private val fittingInfoDTOListAdapter by lazy {
        Moshi.Builder()
            .add(samObjectDataAdapterFactory)
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<FittingInfoDTO>>(Types.newParameterizedType(List::class.java, FittingInfoDTO::class.java))
            .failOnUnknown()
    }

    @Suppress("ArrayInDataClass")
    private data class FittingInfoDTO(
        val side: RemoteFittingSide,
        val samObjectsData: List<SamObjectData>
    )

    /**
     * Decoded by constant name, so only "Left" and "Right" are accepted. toApi maps them to
     * Side.LEFT and Side.RIGHT.
     */
    private enum class RemoteFittingSide {
        Left,
        Right
    }

    private fun FittingInfoDTO.toApi() = RemoteFittingApi.FittingInfo(side.toApi(), samObjectsData.map { it.toApi() })

    private fun RemoteFittingSide.toApi() = when (this) {
        RemoteFittingSide.Left -> Side.LEFT
        RemoteFittingSide.Right -> Side.RIGHT
    }

    // Registers every sealed subclass of SamObjectData under its simple class name as label.
    private val samObjectDataAdapterFactory by lazy {
        // Every subtype's label is its simple class name. For example,
        // {"key":"ClarityConfigurationTable","value":{"clarityConfigurations":[]}} decodes to
        // ClarityConfigurationTable. A label with no matching subclass throws, because no default
        // is set.
        var factory = PolymorphicJsonAdapterFactory.of(SamObjectData::class.java, "key")
        // sealedSubclasses uses Kotlin reflection, so a newly added subclass is registered without
        // any change here.
        for (subclass in SamObjectData::class.sealedSubclasses) {
            factory = factory.withSubtype(subclass.java, subclass.simpleName)
        }
        factory
    }

    @Suppress("PropertyName", "VariableNaming", "ArrayInDataClass")
    private sealed class SamObjectData {
        /**
         * The polymorphic adapter only peeks at "key", and the subtype adapter then reads the
         * whole object, label included. This property gives the label a known name, so the strict
         * adapter does not reject it.
         */
        var `key`: String = ""

        /**
         * The first seven tables share one shape, a list of StrengthConfiguration under a
         * table-specific field name, and all of them become one StrengthConfigurationTable type.
         */
        data class ClarityConfigurationTable(val value: Value) : SamObjectData() {
            data class Value(val clarityConfigurations: List<StrengthConfiguration>)
        }

        data class ComfortConfigurationTable(val value: Value) : SamObjectData() {
            data class Value(val comfortConfigurations: List<StrengthConfiguration>)
        }

        data class DirectionalityConfigurationTable(val value: Value) : SamObjectData() {
            data class Value(val directionalityConfigurations: List<StrengthConfiguration>)
        }

        data class DnnNoiseReductionControlStrengthTable(val value: Value) : SamObjectData() {
            data class Value(val dnnNoiseReductionControlStrengths: List<StrengthConfiguration>)
        }

        data class FeedbackCancellerConfigurationTable(val value: Value) : SamObjectData() {
            data class Value(val feedbackCancellerConfigurations: List<StrengthConfiguration>)
        }

        data class ShockControlConfigurationTable(val value: Value) : SamObjectData() {
            data class Value(val shockControlConfigurations: List<StrengthConfiguration>)
        }

        data class WindNoiseCancellerConfigurationTable(val value: Value) : SamObjectData() {
            data class Value(val windNoiseCancellerConfigurations: List<StrengthConfiguration>)
        }

        data class XDomEqStepTable(val value: Value) : SamObjectData() {
            data class Value(val xDomEqSteps: List<Step>)
            /**
             * values are read as Int and later narrowed to Byte.
             */
            data class Step(val programInstanceKey: ProgramInstanceKeyDTO, val values: List<Int>)
        }

        data class XDomSituationDeltaTable(val value: Value) : SamObjectData() {
            data class Value(val xDomSituationDeltas: List<Delta>)
            /**
             * values stay Doubles and are passed through unchanged.
             */
            data class Delta(val programInstanceKey: ProgramInstanceKeyDTO, val values: List<Double>)
        }
    }

    private data class StrengthConfiguration(
        val programInstanceKey: ProgramInstanceKeyDTO,
        val strength: Double
    )

    private data class ProgramInstanceKeyDTO(
        val programType: Int,
        val instanceNr: Int
    )

    /**
     * The when is exhaustive over the sealed class, so adding a subclass without a branch here
     * stops compilation.
     */
    private fun SamObjectData.toApi(): RemoteFittingApi.SamObjectData = when (this) {
        is SamObjectData.ClarityConfigurationTable -> strengthConfigurationTable(Clarity, value.clarityConfigurations)
        is SamObjectData.ComfortConfigurationTable -> strengthConfigurationTable(Comfort, value.comfortConfigurations)
        is SamObjectData.DirectionalityConfigurationTable -> strengthConfigurationTable(Directionality, value.directionalityConfigurations)
        is SamObjectData.DnnNoiseReductionControlStrengthTable -> strengthConfigurationTable(DnnNoiseReduction, value.dnnNoiseReductionControlStrengths)
        is SamObjectData.FeedbackCancellerConfigurationTable -> strengthConfigurationTable(FeedbackCanceller, value.feedbackCancellerConfigurations)
        is SamObjectData.ShockControlConfigurationTable -> strengthConfigurationTable(ShockControl, value.shockControlConfigurations)
        is SamObjectData.WindNoiseCancellerConfigurationTable -> strengthConfigurationTable(WindNoiseCanceller, value.windNoiseCancellerConfigurations)
        is SamObjectData.XDomEqStepTable -> RemoteFittingApi.SamObjectData.XDomEqStepTable(value.xDomEqSteps.map { RemoteFittingApi.SamObjectData.XDomEqStepTable.Step(it.programInstanceKey.toApi(), it.values.map { x -> x.toByte() }) })
        is SamObjectData.XDomSituationDeltaTable -> RemoteFittingApi.SamObjectData.XDomSituationDeltaTable(value.xDomSituationDeltas.map { RemoteFittingApi.SamObjectData.XDomSituationDeltaTable.Delta(it.programInstanceKey.toApi(), it.values) })
    }

    /**
     * Attaches the type tag that tells the otherwise identical tables apart, and converts each
     * entry's key while keeping its strength as is.
     */
    private fun strengthConfigurationTable(type: StrengthConfigurationType, strengthConfigurations: List<StrengthConfiguration>) =
        RemoteFittingApi.SamObjectData.StrengthConfigurationTable(
            type,
            strengthConfigurations
                .map { it.toApi() }
        )

    private fun StrengthConfiguration.toApi() = RemoteFittingApi.SamObjectData.StrengthConfigurationTable.StrengthConfiguration(programInstanceKey.toApi(), strength)

    /**
     * programType stays an Int. instanceNr is narrowed with toShort, which keeps the low 16 bits,
     * so 70000 becomes 4464.
     */
    private fun ProgramInstanceKeyDTO.toApi() = ProgramInstanceKey(programType, instanceNr.toShort())
}
