package com.galvemex.mobileapps.application.demo.remotecontrol

/** The id of a hearing program, as the program features key their per-program values. */
typealias ProgramId = Short
