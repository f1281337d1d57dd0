/*
 * Builds TLS material for mutual authentication from two keystores bundled in the app assets: a
 * PKCS12 client key store and a BKS trust store. One method turns both into an SSLSocketFactory
 * that presents the client certificate and trusts the stored server certificates. The other builds
 * only the X509TrustManager from the trust store. Both methods read the asset files again on every
 * call and share the file name, type and password constants.
 */
package com.star.baselibrary.net.https;

import android.content.Context;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLHelper {

    //协议类型
    private static final String PROTOCOL_TYPE = "TLS";
    //证书标准
    private static final String CERTIFICATE_STANDARD = "X509";
    //BKS类型证书
    private static final String KEYSTORE_TYPE_BKS = "BKS";
    //PKCS12类型证书
    private static final String KEYSTORE_TYPE_P12 = "PKCS12";
    //服务端公钥
    private static final String TRUSTSTORE_PUB_KEY = "server.bks";
    //服务端公钥密码
    private static final String TRUSTSTORE_BKS_PASSWORD = "<KEYSTORE_PASSWORD>";
    //客户端私钥
    private static final String CLIENT_PRI_KEY = "client.p12";
    //客户端私钥密码
    private static final String CLIENT_BKS_PASSWORD = "<KEYSTORE_PASSWORD>";

    /**
     * Returns null, after printing the stack trace, when any keystore, certificate, I/O or key
     * setup step fails, so callers must cope with a missing factory.
     */
    public static SSLSocketFactory getSSLCertifcation(Context context) {
        SSLSocketFactory ssfFactory = null;

        try {
            KeyStore clientKeyStore = KeyStore.getInstance(KEYSTORE_TYPE_P12);
            KeyStore trustKeyStore = KeyStore.getInstance(KEYSTORE_TYPE_BKS);

            // Try-with-resources closes both asset streams once loading ends; the stores keep
            // their contents in memory, so the later steps no longer need the streams.
            try (InputStream clientKeyIn = context.getAssets().open(CLIENT_PRI_KEY);
                 InputStream trustKeyIn = context.getAssets().open(TRUSTSTORE_PUB_KEY)) {
                clientKeyStore.load(clientKeyIn, new String(TRUSTSTORE_BKS_PASSWORD.getBytes()).toCharArray());
                trustKeyStore.load(trustKeyIn, new String(CLIENT_BKS_PASSWORD.getBytes()).toCharArray());
            }

            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);

            // Uses the platform default trust algorithm over the BKS store, so only certificate
            // chains that end at that store's certificates are accepted.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(CERTIFICATE_STANDARD);

            trustManagerFactory.init(trustKeyStore);
            keyManagerFactory.init(clientKeyStore, new String(EncodeUtils.base64Decode(TRUSTSTORE_BKS_PASSWORD.getBytes())).toCharArray());

            // A null SecureRandom lets the platform choose its default source of randomness.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);

            ssfFactory = sslContext.getSocketFactory();
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException | CertificateException | IOException | KeyManagementException e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }

    /**
     * Returns the single X509TrustManager built from the trust store. Each caught exception gives
     * null, but if the factory yields anything other than exactly one X509TrustManager, it throws
     * IllegalStateException, which reaches the caller.
     */
    public static X509TrustManager getX509TrustManager(Context context) {
        try {
            KeyStore trustKeyStore = KeyStore.getInstance(KEYSTORE_TYPE_BKS);
            InputStream trustKeyIn = context.getAssets().open(TRUSTSTORE_PUB_KEY);
            trustKeyStore.load(trustKeyIn, new String(EncodeUtils.base64Decode(CLIENT_BKS_PASSWORD.getBytes())).toCharArray());
            trustKeyIn.close();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(CERTIFICATE_STANDARD);

            trustManagerFactory.init(trustKeyStore);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }
}
