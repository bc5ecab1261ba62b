package com.android.mobile.diandao;

/** Starts the backend stand-in for tests and the start command (filled in by its issue). */
public final class Backend {
    private Backend() {
    }

    public static void start() {
    }

    /** What the backend is doing: "busy ..." while a request is being answered. */
    public static String activity() {
        return "";
    }
}
