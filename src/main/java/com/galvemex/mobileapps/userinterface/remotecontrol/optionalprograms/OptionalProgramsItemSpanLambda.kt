/*
 * Adapts a span function that takes both index and item into one that takes only the scope and
 * index.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.galvemex.mobileapps.application.remotecontrol.program.Program

class OptionalProgramsItemSpanLambda(
    private val span: LazyGridItemSpanScope.(index: Int, item: Any?) -> GridItemSpan,
    private val items: List<Program>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The item is looked up in items at p2, so p2 must be a valid index there.
     */
    override fun invoke(
        p1: LazyGridItemSpanScope, p2: Int
    ): GridItemSpan = span(
        p1, p2, items[p2]
    )
}
