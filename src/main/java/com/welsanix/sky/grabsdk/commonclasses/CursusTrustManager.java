/*
 * Wraps the platform's default X509 trust manager, found by initialising the default
 * TrustManagerFactory with a null KeyStore, which means the system's trusted authorities. Client
 * checks and accepted issuers pass straight through to it. Server checks first reject a null or
 * empty chain and then delegate.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of the Cursus hosts' pinned Volley queue: server chains are checked against
 * the platform's trusted certificate authorities.
 */
public class CursusTrustManager implements X509TrustManager {

    public final X509TrustManager platformTrustManager;

    /**
     * The first X509TrustManager the factory offers becomes the delegate. If there is none,
     * KeyStoreException is thrown, so every built instance has a delegate.
     */
    public CursusTrustManager(Context context) throws java.security.NoSuchAlgorithmException, java.security.KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new java.security.KeyStoreException("no X509TrustManager");
        }
        platformTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null or zero-length chain fails here with its own message, before the platform check
        // runs.
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty certificate chain");
        }
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
