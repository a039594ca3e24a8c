package com.galvemex.mobilecore;

public final class R {
    private R() {
    }
}
