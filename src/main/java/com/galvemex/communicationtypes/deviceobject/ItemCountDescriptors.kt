package com.galvemex.communicationtypes.deviceobject

/** A singular object: it has no item count. */
data object NotApplicable : ItemCountDescriptor()

/** An array whose item count is fixed by the object definition. */
data class Fixed(val count: Int) : ItemCountDescriptor()

/** An array whose item count changes at run time. */
data object Dynamic : ItemCountDescriptor()

/** An array whose item count is the size of the named dimension of the device. */
data class Reference(val count: Int, val dimension: String) : ItemCountDescriptor()

/** An array sized by a dimension that the device did not define. */
data object Unknown : ItemCountDescriptor()
