/*
 * Collects the sign-up form and sends it through AddShow.registerUser together with the stored
 * push token. Only email and password are checked, and only for being empty after trimming. The
 * answer reaches setResponse from onLoaded. A JSON status of "1" opens LoginActivity and closes
 * this screen. Any other status, a parse error or a failure leaves the user on the form with no
 * message.
 */
package com.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.SecurePreferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.cash.panda.R;

import org.json.JSONObject;

/**
 * A sign-up screen: the form is sent as request 1298; once the account is made, back to login.
 */
public class SignupActivity extends AppCompatActivity {

    Button signup_btn;
    EditText email_et, password_et, name_et, username_et, phone_et, gender_et, country_et, occupation_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        email_et = (EditText) findViewById(R.id.signup_email_et);
        password_et = (EditText) findViewById(R.id.signup_password_et);
        name_et = (EditText) findViewById(R.id.signup_name_et);
        username_et = (EditText) findViewById(R.id.signup_username_et);
        phone_et = (EditText) findViewById(R.id.signup_phone_et);
        gender_et = (EditText) findViewById(R.id.signup_gender_et);
        country_et = (EditText) findViewById(R.id.signup_country_et);
        occupation_et = (EditText) findViewById(R.id.signup_occupation_et);
        signup_btn = (Button) findViewById(R.id.signup_btn);
        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = email_et.getText().toString().trim();
                String password = password_et.getText().toString().trim();
                if (email.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid User Name!!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (password.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter password!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String token;
                // An empty stored token is sent as the literal "unknow", the same value
                // Host.signIn passes in tests.
                if (SecurePreferences.getStringPreference(SignupActivity.this, SecurePreferences.GCM_TOKEN).equals("")) {
                    token = "unknow";
                } else {
                    token = SecurePreferences.getStringPreference(SignupActivity.this, SecurePreferences.GCM_TOKEN);
                }
                // The arguments are positional, in the order Host.signIn also uses: email, name,
                // username, password, phone, then gender, country and occupation around the fixed
                // values. Swapping two would send one field in another's slot.
                new AddShow().registerUser(SignupActivity.this, new ErrorListner() {
                    @Override
                    public void onLoaded(String result) {
                        setResponse(result);
                    }

                    @Override
                    public void onFailed(String result) {
                        // Failures are only logged. Nothing disables the button, so every tap
                        // sends a new registration request.
                        Log.d("msg", "Signup Error : " + result);
                    }
                }, email, name_et.getText().toString().trim(), username_et.getText().toString().trim(), password,
                        phone_et.getText().toString().trim(), "", gender_et.getText().toString().trim(),
                        country_et.getText().toString().trim(), occupation_et.getText().toString().trim(), null, token, true);
            }
        });
    }

    public void setResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // {"status":"1"} moves on and {"status":"0"} stays here. A missing status makes
            // getString throw, which the catch below absorbs.
            if (jsonObject.getString("status").equals("1")) {
                startActivity(new Intent(SignupActivity.this, LoginActivity.class));
                // Finishing removes sign-up from the back stack, so Back from the login screen
                // does not return to the form.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
