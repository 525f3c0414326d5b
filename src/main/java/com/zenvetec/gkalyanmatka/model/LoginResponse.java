/*
 * Login answer filled by Gson: a success flag and a session token.
 */
package com.zenvetec.gkalyanmatka.model;

public class LoginResponse {
    private boolean status;
    private String token;

    public boolean isStatus() { return status; }
    public String getToken() { return token; }
}
