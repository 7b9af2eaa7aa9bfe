/*
 * Each call opens its own connection, and the requester keeps no state between calls. For POST it
 * writes a form body before asking for the response. It then drains the response into memory and
 * decodes it as one string.
 */
package com.selnedex.extra;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends one request and returns the response body as UTF-8 text. A POST carries the pairs
 * form-encoded in its body. A bad address or a failed connection throws.
 */
public class HttpRequester
{
    public String makeRequest(String url, String method, List<NameValuePair> params) throws IOException
    {
        HttpURLConnection connection= (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);

        // Only POST sends the pairs, so for other methods params is never read.
        if(method.equals("POST"))
        {
            StringBuilder body= new StringBuilder();
            for(NameValuePair pair: params)
            {
                if(body.length()> 0) body.append('&');
                // URLEncoder turns spaces into + and & into %26, so a value cannot split into a
                // second pair; for example, ("q", "a b&c") becomes q=a+b%26c.
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out= connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // The body has to be written and closed before getInputStream, which is the call that
            // sends the request and waits for the answer.
            out.close();
        }

        // For error statuses, HttpURLConnection throws IOException here instead of returning a
        // body.
        InputStream in= connection.getInputStream();
        ByteArrayOutputStream response= new ByteArrayOutputStream();
        byte[] buffer= new byte[4096];
        // The loop ends when read returns -1 at the end of the stream.
        for(int n; (n= in.read(buffer))> 0; )
        {
            response.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return response.toString("UTF-8");
    }
}
