package com.galvemex.encrypted;

public final class R {
    private R() {}
}
