package com.galvemex.mobilesdk.common

/** Marks API that serves only the Phonak hearing devices. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class PhonakDevices

/** Marks API that serves only the Unitron hearing devices. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class UnitronDevices
