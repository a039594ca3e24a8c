package com.galvemex.audiologicalcore;

public final class R {
    private R() {}

}
