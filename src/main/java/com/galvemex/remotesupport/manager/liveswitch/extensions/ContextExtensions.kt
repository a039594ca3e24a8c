/*
 * Walks a context's wrapper chain to find the underlying activity, returning null when there is
 * none.
 */
package com.galvemex.remotesupport.manager.liveswitch.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.unwrapActivity(): Activity? {
    return when(this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.unwrapActivity()
        else -> return null
    }
}
