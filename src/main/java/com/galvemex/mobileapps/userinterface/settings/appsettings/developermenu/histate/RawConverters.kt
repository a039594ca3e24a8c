/*
 * Provides data binding conversions that turn HI state capture fields into display strings for the
 * layout. Each converter is a static @BindingConversion, so the binding library applies it
 * wherever an expression of that type is bound to a String attribute. Lists become bracketed,
 * comma-separated text built with map and joinToString, while class-to-value mappings pair two
 * parallel arrays with zip.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate

import androidx.databinding.BindingConversion

import com.galvemex.mobileapps.application.ActiveScenarioContext
import com.galvemex.mobileapps.application.Automat
import com.galvemex.mobileapps.application.ClassifierClassToProgramTypeMapping
import com.galvemex.mobileapps.application.ClassifierClassToSituationMapping
import com.galvemex.mobileapps.application.ClassifierProportionState
import com.galvemex.mobileapps.application.HdScenarioContext
import com.galvemex.mobileapps.application.HdSituation
import com.galvemex.mobileapps.application.HdSituationCluster
import com.galvemex.mobileapps.application.ProgramInstanceKey
import com.galvemex.mobileapps.application.ToggleSequence

import kotlin.jvm.JvmStatic

object RawConverters {

    @BindingConversion
    @JvmStatic
    fun convertHDScenarioContextArray(hdScenarioElements: ArrayList<HdScenarioContext>?): String {
        // Shows each element's scenario foreign key; for a null list the safe calls yield null,
        // which string concatenation renders as "[null]", and an empty list gives "[]".
        return "[" + hdScenarioElements?.map { it.scenarioForeignKey.key }?.joinToString(", ") + "]"
    }

    @BindingConversion
    @JvmStatic
    fun convertHDSituationClusterArray(hdSituationClusters: ArrayList<HdSituationCluster>?): String {
        return "[" + hdSituationClusters?.map { it.scenarioForeignKey.key }?.joinToString(", ") + "]"
    }

    @BindingConversion
    @JvmStatic
    fun convertHDSituationArray(hdSituations: ArrayList<HdSituation>?): String {
        // Unlike the two converters above, situations are listed by their situation cluster
        // foreign key.
        return "[" + hdSituations?.map { it.situationClusterForeignKey.key }?.joinToString(", ") + "]"
    }

    @BindingConversion
    @JvmStatic
    fun convertProgramInstanceKeyArray(programInstanceKeys: ArrayList<ProgramInstanceKey>?): String {
        // Each key renders as "(type, instance=n)", so a program type P with instance 2 gives "(P,
        // instance=2)".
        return "[" + programInstanceKeys?.map {
            val programType = it.programType
            val instance = it.instanceNumber
            "($programType, instance=${instance})"
        }?.joinToString(", ") + "]"
    }

    @BindingConversion
    @JvmStatic
    fun convertAutomatArray(automatKeys: ArrayList<Automat>?): String {
        // The instance= label here shows the automat's scenario foreign key, not an instance
        // number.
        return "[" + automatKeys?.map {
                val automatType = it.automatType
                val key = it.scenarioForeignKey.key
                "($automatType, instance=${key})"
            }?.joinToString(", ") + "]"
    }

    @BindingConversion
    @JvmStatic
    fun convertClassifierClassToSituationMappingArray(mappingArray: ArrayList<ClassifierClassToSituationMapping>?): String {
        // A null array returns an empty string rather than "[null]". Each mapping becomes its own
        // bracketed line ending in a newline, and zip stops at the shorter array, so classes [a,
        // b, c] with keys [1, 2] give "[a=1, b=2]".
        return when (mappingArray) {
            null -> ""
            else -> mappingArray.run {
                val builder = StringBuilder()
                for (mapping in this) {
                    val mappingLine = "[" + (mapping.classes.asSequence().zip(mapping.situationForeignKeys.asSequence()))
                            .map {
                                "${it.first}=${it.second}"
                            }
                            .joinToString(", ") + "]\n"
                    builder.append(mappingLine)
                }
                builder.toString()
            }
        }
    }

    @BindingConversion
    @JvmStatic
    fun convertClassifierClassToProgramTypeMapping(map: ClassifierClassToProgramTypeMapping?): String {

        return when (map) {
            null -> ""
            else -> {

                "[" + (map.classes.asSequence().zip(map.programTypes.asSequence()))
                        .map {
                            "${it.first}=${it.second}"
                        }
                        .joinToString(", ") + "]"
            }
        }
    }

    @BindingConversion
    @JvmStatic
    fun convertActiveScenarioContext(activeContext: ActiveScenarioContext?): String {
        // A null context or key yields the text "null", since toString on a null receiver returns
        // that string.
        return activeContext?.scenarioContextForeignKey?.key.toString()
    }

    @BindingConversion
    @JvmStatic
    fun convertClassifierProportionState(state: ClassifierProportionState?): String {

        // Pairs each class with the matching percentArray value and appends a percent sign, so
        // classes [x, y] with values [40, 60] give "[x=40%, y=60%]".
        return when (state) {
            null -> ""
            else -> {

                "[" + (state.classes.asSequence().zip(state.percentArray.values.asSequence()))
                        .map {
                            "${it.first}=${it.second}" + "%"
                        }
                        .joinToString(", ") + "]"
            }
        }
    }

    @BindingConversion
    @JvmStatic
    fun convertToggleSequence(toggleSequence: ToggleSequence?): String {
        // Lists the keys of the toggle sequence's scenario context foreign keys; a null anywhere
        // along the chain renders as "[null]".
        return "[" + toggleSequence?.scenarioContextForeignKeys?.keys?.joinToString(", ") + "]"
    }

    @BindingConversion
    @JvmStatic
    fun convertProgramInstanceKey(programInstanceKey: ProgramInstanceKey?): String {
        // Unlike the list form, a single key has no parentheses, giving "P, instance=2".
        return when (programInstanceKey) {
            null -> ""
            else -> "${programInstanceKey.programType}, instance=${programInstanceKey.instanceNumber}"
        }
    }

}
