package com.galvemex.logandevicesupport.services.model

/** A setting's value now (current) and the value kept for the program (persistent). */
data class SliderValuesObject<T>(val current: T, val persistent: T)
