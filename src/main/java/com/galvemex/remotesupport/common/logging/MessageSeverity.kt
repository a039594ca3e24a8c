/*
 * Defines five message severity levels, each printing as a fixed three-letter code through its own
 * toString override instead of its constant name.
 */
package com.galvemex.remotesupport.common.logging

enum class MessageSeverity {
    VERBOSE {
        override fun toString(): String {
            return "VER"
        }
    },
    DEBUG {
        override fun toString(): String {
            return "DBG"
        }
    },
    INFO {
        override fun toString(): String {
            return "INF"
        }
    },
    WARNING {
        override fun toString(): String {
            return "WAR"
        }
    },
    ERROR {
        override fun toString(): String {
            return "ERR"
        }
    }
}
