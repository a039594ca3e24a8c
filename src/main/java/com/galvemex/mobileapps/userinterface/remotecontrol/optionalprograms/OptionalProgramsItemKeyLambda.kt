/*
 * Turns an index-only key lookup into a call of key with that index and the program stored there.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import com.galvemex.mobileapps.application.remotecontrol.program.Program

class OptionalProgramsItemKeyLambda(private val key: (index: Int, item: Any?) -> Any, private val items: List<Program>) :
    (Int) -> Any {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
