package com.galvemex.firmwareupdate.preparation.parser

/**
 * Turns the attributes of every [relevantTag] element of an info item into a model.
 */
interface XmlAttributeConverter<T> {
    val relevantTag: String

    fun convert(attributes: List<Map<String, String>>): T
}
