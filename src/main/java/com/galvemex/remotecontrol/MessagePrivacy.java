package com.galvemex.remotecontrol;

/**
 * @brief Privacy level of a log message.
 */
public enum MessagePrivacy {
    PUBLIC,
    PRIVATE,
    SERIALNUMBER
}
