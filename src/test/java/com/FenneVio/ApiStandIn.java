package com.FenneVio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.ApiStub;

/**
 * Starts the API stand-in (stubs/ApiStub.java) on a free port and points the JVM's HTTP proxy at it,
 * unless -Dhttp.proxyPort already points at one started by hand.
 */
final class ApiStandIn {

    static synchronized void start() throws IOException {
        if (System.getProperty("http.proxyPort") == null) {
            HttpServer server = ApiStub.start(0);
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    /** Runs the main looper until done holds: the app's worker threads answer through Handlers. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
