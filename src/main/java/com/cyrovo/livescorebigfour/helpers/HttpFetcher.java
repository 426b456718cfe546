/*
 * Performs a blocking OkHttp GET for a URL and returns the whole response body as one string.
 */
package com.cyrovo.livescorebigfour.helpers;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class HttpFetcher
{
    final ScoreFeedParser parser;

    OkHttpClient client;

    public HttpFetcher(ScoreFeedParser parser)
    {
        this.parser = parser;

        client = new OkHttpClient();
    }

    String fetch(String uri) throws IOException
    {
        Request request = new Request.Builder()
                .url(uri)
                .build();

        // execute() blocks the calling thread until the response arrives, so fetch must run off
        // Android's main thread.
        Response response = client.newCall(request).execute();

        return response.body().string();
    }
}
