/*
 * Expects executeHttpGet to throw IOException when no server listens on the port it calls.
 */
package com.FenneVio;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;

public class CustomHttpClientTest {

    @Test(expected = IOException.class)
    public void throwsWhenNothingAnswers() throws IOException {
        int port;
        // Port 0 yields a free port, and closing the socket at once leaves nothing listening
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        CustomHttpClient.executeHttpGet("http://localhost:" + port + "/appapi1/getbilllist?username=&password=");
    }
}
