package com.galvemex.mobileapps.platformabstraction.threading.impl

import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory as CommonSequentialDispatchQueueFactory

/**
 * Every call makes a new queue with its own SDK worker, named as given.
 */
class SequentialDispatchQueueFactory : CommonSequentialDispatchQueueFactory() {
    override fun create(name: String) = SequentialDispatchQueue(name)
}
