package com.galvemex.nativemonitoring.device.fileaccess

/** The device files the Monitoring component uses. */
enum class FileName { SHARED_CLIENT_DATA }
