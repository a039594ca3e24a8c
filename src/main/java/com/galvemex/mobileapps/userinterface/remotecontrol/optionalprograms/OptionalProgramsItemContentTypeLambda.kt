package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import com.galvemex.mobileapps.application.remotecontrol.program.Program

class OptionalProgramsItemContentTypeLambda(
    private val items: List<Program>
) : (Int) -> Any? {
    // Items have no content type; the item is only looked up.
    override fun invoke(p1: Int): Any? {
        // An index out of range still throws here, as in the key and span lambdas.
        items[p1]
        return null
    }
}
