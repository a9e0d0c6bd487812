package com.facebook.react.modules.network;

import android.content.Context;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Stand-in for the app's OkHttpClientProvider hook of React Native networking: readKeyStore loads
 * the platform's default key store for the HTTP client.
 */
public class OkHttpClientProvider {
    public static void readKeyStore(Context context) throws CertificateException, NoSuchAlgorithmException, IOException {
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null, null);
        } catch (KeyStoreException e) {
            throw new IOException(e);
        }
    }
}
