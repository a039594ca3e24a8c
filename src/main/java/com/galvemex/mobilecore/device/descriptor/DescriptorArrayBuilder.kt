/*
 * Collects descriptor properties keyed by their position range, then copies each one's bytes into
 * a fixed 124-byte array starting at its range's first index.
 */
package com.galvemex.mobilecore.device.descriptor

/**
 * Helper class that assembles an UByteArray based on serialized DescriptorProperties and the position within the descriptor.
 */
internal class DescriptorArrayBuilder {

    private val properties = mutableMapOf<IntRange, DescriptorProperty<*>>()

    val descriptorProperties: Collection<DescriptorProperty<*>>
        get() = properties.values

    fun addProperty(property: DescriptorProperty<*>?) {
        // Null properties and those at NON_WRITABLE_RANGE are dropped; a later property with the
        // same range replaces the earlier one.
        property
            ?.takeIf { it.metadata.positionRange != NON_WRITABLE_RANGE }
            ?.let {
                properties[it.metadata.positionRange] = it
            }
    }

    fun build(): UByteArray = UByteArray(DeviceDescriptor.LENGTH).apply {
        properties.forEach { (range, property) ->
            with(property.asUByteArray) {
                copyInto(
                    destination = this@apply,
                    destinationOffset = range.first
                )
            }
        }
    }
}
