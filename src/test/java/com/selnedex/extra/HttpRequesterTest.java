/*
 * Checks HttpRequester against a local HTTP server. A POST must arrive with its pairs
 * form-encoded, and the answer must come back as text. An address without a protocol must fail
 * before any connection opens.
 */
package com.selnedex.extra;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;

public class HttpRequesterTest {
    @Test
    public void postsFormEncodedPairsAndReturnsTheAnswer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The lambda can only capture effectively final locals, so the handler records what it
        // receives in this array.
        String[] received = new String[2];
        server.createContext("/list", exchange -> {
            received[0] = exchange.getRequestMethod();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            received[1] = body.toString("UTF-8");
            byte[] answer = ("{\"data\":[]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("app", "com.selnedex.unbelievableworlds"),
                    new BasicNameValuePair("q", "a b&c"));
            String answer = new HttpRequester().makeRequest(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/list", "POST", params);
            assertEquals("{\"data\":[]}", answer);
            assertEquals("POST", received[0]);
            // The space becomes + and the & becomes %26, so the two pairs arrive intact.
            assertEquals("app=com.selnedex.unbelievableworlds&q=a+b%26c", received[1]);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test(expected = MalformedURLException.class)
    public void emptyAddressThrows() throws Exception {
        // The URL constructor rejects an address with no protocol before any connection is
        // attempted.
        new HttpRequester().makeRequest("", "POST", Arrays.<NameValuePair>asList());
    }
}
