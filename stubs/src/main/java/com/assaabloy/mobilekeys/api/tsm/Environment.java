package com.assaabloy.mobilekeys.api.tsm;

/**
 * Stand-in: a server environment the endpoint talks to, with the public key pin of its host
 * (OkHttp CertificatePinner form, e.g. "sha256/...").
 */
public class Environment {

    private final String host;
    private final String publicKey;

    public Environment(String host, String publicKey) {
        this.host = host;
        this.publicKey = publicKey;
    }

    public String host() {
        return host;
    }

    public String publicKey() {
        return publicKey;
    }
}
