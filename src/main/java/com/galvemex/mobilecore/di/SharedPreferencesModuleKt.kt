/*
 * File name shared by the raw, encrypted and key-value preference providers.
 */
package com.galvemex.mobilecore.di

const val SECRET_SHARED_PREFS = "MOBILE_CORE_SECRET_SHARED_PREFS"
