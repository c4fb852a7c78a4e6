package com.dranoro.zimuzu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistandin.ApiStandIn;

import java.util.function.BooleanSupplier;

/** Starts the API stand-in once per JVM and runs the main looper while replies come in. */
public final class TestSupport {

    private static ApiStandIn server;

    private TestSupport() {
    }

    /** Starts the stand-in on a free port and points ApiClient at it (before ApiClient is first used). */
    public static synchronized ApiStandIn useStandIn() throws Exception {
        if (server == null) {
            server = ApiStandIn.start(0);
            System.setProperty("zimuzu.api.host", "127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the main looper until done answers true; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
