/*
 * Wires the login button to an asynchronous login call that sends the typed username and password.
 * If the answer reports success, the callback saves the username and the returned token in
 * preferences and starts the home screen in a fresh task. A refused answer or a failed call only
 * shows a toast and leaves preferences untouched.
 */
package com.zenvetec.gkalyanmatka;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.gkalyanmatka.api.RetrofitClient;
import com.zenvetec.gkalyanmatka.api.api;
import com.zenvetec.gkalyanmatka.model.Basic_SendData;
import com.zenvetec.gkalyanmatka.model.LoginResponse;
import com.zenvetec.gkalyanmatka.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the username and password with the server and stores the USERNAME and TOKEN that the
 * home screen sends with every dashboard call.
 */
public class ZENVETECLogin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText username = findViewById(R.id.username);
        final EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v -> {
            // The username is read once per tap, so the value stored on success is the one that
            // was sent, even if the field changes while the call runs.
            final String user = username.getText().toString();
            // A new Retrofit instance and service proxy are built on every tap, so they use
            // whatever BASE_URL holds at that moment.
            api apis = RetrofitClient.getRetrofit().create(api.class);
            // The token slot is sent empty because no token exists yet; the subdomain comes from a
            // string resource.
            apis.Login(new Basic_SendData(user, "", getString(R.string.subdomain), password.getText().toString()))
                    .enqueue(new Callback<LoginResponse>() {
                        // Both callbacks run on the main thread through the client's callback
                        // executor, so they can show toasts and start activities directly.
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            // A missing body, as Retrofit gives for a non-2xx HTTP status, is
                            // treated the same as a refused login.
                            if (response.body() != null && response.body().isStatus()) {
                                ShareprefManager.setExamData("USERNAME", user, ZENVETECLogin.this);
                                ShareprefManager.setExamData("TOKEN", response.body().getToken(), ZENVETECLogin.this);
                                Intent intent = new Intent(ZENVETECLogin.this, ZENVETECMain_Screen.class);
                                // Clearing the task removes the login screen from the back stack,
                                // so Back on the home screen does not return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Toast.makeText(ZENVETECLogin.this, "Wrong username or password", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Network and conversion errors arrive here; nothing is stored.
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            Toast.makeText(ZENVETECLogin.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }
}
