package com.FenneVio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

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

    /** Runs the main looper until the progress dialog closes: the app's worker thread answers through a Handler. */
    static void awaitAnswer(Dialog progress) throws InterruptedException {
        for (int i = 0; i < 400 && progress.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
