/*
 * Gives the library's DnnNoiseReductionFeature interface a short name inside this module.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

internal typealias DnnNoiseReductionFeature = com.galvemex.logandevicesupport.features.interfaces.DnnNoiseReductionFeature
