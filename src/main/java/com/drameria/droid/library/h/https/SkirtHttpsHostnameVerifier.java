/*
 * Checks HTTPS host names by delegating each call to HttpsURLConnection's default verifier, read
 * at call time, so a later change to that default changes this verifier's answers too.
 */
package com.drameria.droid.library.h.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 按系统默认的方式验证Https的主机名
 */
public class SkirtHttpsHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
