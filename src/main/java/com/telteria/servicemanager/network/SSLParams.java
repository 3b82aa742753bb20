/*
 * Restricts an OkHttp client to server certificates that chain to two root certificates bundled as
 * the assets EvRoot and OvDvRoot. sslSetting opens those assets and hands them to
 * getSslSocketFactory. That method loads them into an in-memory KeyStore, builds the platform's
 * default trust managers over it, and wraps them in one X509TrustManager used by a TLS SSLContext.
 * The resulting socket factory and trust manager travel together in an SSLParams object and are
 * installed on the builder as a pair.
 */
package com.telteria.servicemanager.network;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SSLParams {
    /**
     * Set together with trustManager by getSslSocketFactory; OkHttp needs the factory and the
     * trust manager behind it as a matching pair.
     */
    public SSLSocketFactory sSLSocketFactory;
    public X509TrustManager trustManager;

    /**
     * Any failure, including a missing asset or a null result from getSslSocketFactory, is caught
     * here and leaves the builder's TLS settings unchanged.
     */
    public static void sslSetting(Context context, OkHttpClient.Builder builder) {
        try {
            List<InputStream> out = new ArrayList<>();
            // List order only sets keystore aliases: EvRoot becomes alias "0", OvDvRoot "1".
            InputStream EvRootStream = context.getResources().getAssets().open("EvRoot");
            InputStream OvDvRootStream = context.getResources().getAssets().open("OvDvRoot");
            out.add(EvRootStream);
            out.add(OvDvRootStream);
            //只信任内置的根证书
            SSLParams sslParams =getSslSocketFactory(out);
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static SSLParams getSslSocketFactory(List<InputStream> certificates)  {
        // Null or empty input yields null.
        if (certificates == null || certificates.size() <= 0)
            return null;

        try {
            SSLParams sslParams=new SSLParams();
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty keystore, so entries can be added without a backing
            // file.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificateStream : certificates) {
                // Aliases are list positions as strings, so each certificate gets its own entry.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificateStream));
                // Each stream is closed after it is parsed; a certificate that fails to parse ends
                // the loop, and the method returns null.
                if (certificateStream != null) {
                    try {
                        certificateStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A trust manager factory initialized with this keystore trusts only the certificates
            // loaded above, not the system roots.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            List<X509TrustManager> x509TrustManagers = new ArrayList<>();
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManagers.add((X509TrustManager) trustManager);
                }
            }

            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException, CertificateException {
                    // Every collected X509 trust manager must accept the chain; the first one to
                    // throw rejects the server.
                    for (X509TrustManager trustManager : x509TrustManagers) {
                        trustManager.checkServerTrusted(chain, authType);
                  }
                }
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };

            // The wrapper is the only TrustManager given to the context, so it decides every
            // server certificate check.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager=trustManager;
            return sslParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
