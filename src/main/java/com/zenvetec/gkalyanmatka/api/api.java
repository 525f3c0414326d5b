/*
 * Retrofit interface with two POST calls; each sends a Basic_SendData body as JSON to a path
 * resolved against the base URL.
 */
package com.zenvetec.gkalyanmatka.api;

import com.zenvetec.gkalyanmatka.model.Basic_SendData;
import com.zenvetec.gkalyanmatka.model.DashboardResponse;
import com.zenvetec.gkalyanmatka.model.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface api {
    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @POST("login")
    Call<LoginResponse> Login(@Body Basic_SendData data);
}
