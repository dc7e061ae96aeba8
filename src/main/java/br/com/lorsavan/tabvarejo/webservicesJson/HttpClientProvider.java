/*
 * Holds one shared OkHttpClient, built at class load, that accepts both modern TLS and plain-text
 * connections; each getClient call returns that instance.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class HttpClientProvider {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            .build();

    public static OkHttpClient getClient() {
        return client;
    }
}
