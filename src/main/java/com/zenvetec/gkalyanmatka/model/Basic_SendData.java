package com.zenvetec.gkalyanmatka.model;

/**
 * Request body of the dashboard and login calls.
 */
public class Basic_SendData {
    /**
     * Gson sends these fields under their own names, so renaming one changes the JSON key the
     * server receives.
     */
    private final String username, token, subdomain, password;

    public Basic_SendData(String username, String token, String subdomain, String password) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.password = password;
    }
}
