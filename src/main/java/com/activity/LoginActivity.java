/*
 * Runs the sign-in screen. A tap on the sign-in button trims and checks the two inputs, picks the
 * stored push token or the fallback "unknow", and hands everything to AddShow.loginUser. The JSON
 * reply comes back through the ErrorListner callback into setResponse, which on status "1" copies
 * the user fields into the pref_user_details preferences and replaces this screen with
 * MainActivity. A bottom DialogPlus sheet handles forgotten passwords through
 * AddShow.forgotPassword, and the create-account link swaps this screen for SignupActivity.
 */
package com.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.cash.panda.R;
import add.Native.com.admodule.SecurePreferences;
import com.helper.Constant;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import org.json.JSONObject;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends AppCompatActivity {


    //UI Refrence
    TextView create_account_tv;
    Button signin_btn;
    EditText username_et,password_et;
    TextView forget_password_tv;
    SharedPreferences sharedpreferences;

    /**
     * Stays null until showForgotPopup runs; each call points it at the new sheet's input, and the
     * sheet's click handler reads it when the reset button is pressed.
     */
    EditText editText_email=null;
    /**
     * Overwritten with the trimmed input on every sign-in tap, before the request is sent.
     */
    private String email="";
    private String password="";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        create_account_tv=(TextView)findViewById(R.id.tv_create_account);
        signin_btn=(Button)findViewById(R.id.signin_btn);
        username_et=(EditText)findViewById(R.id.signin_username_et);
        password_et=(EditText)findViewById(R.id.signin_password_et);
        forget_password_tv=(TextView)findViewById(R.id.tv_forget_password);
        signin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Because the input is trimmed, text made only of spaces counts as empty and is
               // rejected below.
               email=username_et.getText().toString().trim();
                password=password_et.getText().toString().trim();
                // Email is checked before password, so with both fields blank only the user name
                // message shows; each return stops the request from being sent.
                if (email.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Valid User Name!!",Toast.LENGTH_SHORT).show();
                    return;
                }else if (password.equals("")){
                    Toast.makeText(getApplicationContext(),"Please Enter password!!",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    String token;
                    // An empty stored token is replaced by the literal "unknow", so both branches
                    // give the request a non-empty token.
                    if (SecurePreferences.getStringPreference(LoginActivity.this,SecurePreferences.GCM_TOKEN).equals("")) {
                        token = "unknow";
                    } else {
                        token = SecurePreferences.getStringPreference(LoginActivity.this, SecurePreferences.GCM_TOKEN);
                    }
                    AddShow addShow =new AddShow();
                    // The reply is handled only in onLoaded; onFailed just logs, so a failed
                    // request leaves the user on this screen with no visible message.
                    addShow.loginUser(LoginActivity.this,new ErrorListner() {
                        @Override
                        public void onLoaded(String result) {
                            System.out.println("Response Login : "+result);
                            setResponse(Constant.ID_LOGIN,result);
                        }
                        @Override
                        public void onFailed(String result) {
                            Log.d("msg","Login Error : "+result);
                        }
                    },email,"","",password,"","","","","",token,true);
                }
            }
        });
        create_account_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(LoginActivity.this,SignupActivity.class);
                startActivity(i);
                // Closing this screen right after starting SignupActivity means Back from sign-up
                // does not return here.
                finish();
            }
        });

        forget_password_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPopup();
            }
        });
    }

    /**
     * Parses the login reply. Any exception, including a missing key, falls into the empty catch,
     * so nothing is saved, no dialog appears and the screen stays as it is.
     */
    public void setResponse(int resquestNumber,String response){
        try{
            JSONObject jsonObject=new JSONObject(response);
            String status=jsonObject.getString("status");
            if (status.equals("1")){
                // The user object is read from the key "date"; getJSONObject throws when that key
                // is absent, which ends in the catch below.
                JSONObject userObject =jsonObject.getJSONObject("date");

               // org.json getString throws when a key is missing, so all ten of these fields must
               // be present for the save to happen; a single absent one jumps to the catch.
               String user_id=userObject.getString("user_id")==null?"":userObject.getString("user_id");
                String name=userObject.getString("name")==null?"":userObject.getString("name");
                String email=userObject.getString("email")==null?"":userObject.getString("email");
                String phone_number=userObject.getString("phone_number")==null?"":userObject.getString("phone_number");
                String username=userObject.getString("username")==null?"":userObject.getString("username");
                String gender=userObject.getString("gender")==null?"":userObject.getString("gender");
                String dob=userObject.getString("dob")==null?"":userObject.getString("dob");
                String occupation=userObject.getString("occupation")==null?"":userObject.getString("occupation");
                String country=userObject.getString("country")==null?"":userObject.getString("country");
                String photo=userObject.getString("photo")==null?"":userObject.getString("photo");
                // Each value is written under a fixed key in the private pref_user_details file;
                // the password typed on this screen is not written.
                sharedpreferences = getSharedPreferences("pref_user_details", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("UserId","" + user_id);
                editor.putString("Email","" + email);
                editor.putString("Name","" + name);
                editor.putString("gender","" + gender);
                editor.putString("dob","" + dob);
                editor.putString("occupation","" + occupation);
                editor.putString("username","" + username);
                editor.putString("country","" + country);
                editor.putString("PhoneNumber","" + phone_number);
                editor.putString("photo","" + photo);
                editor.remove("password");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the new values can already be read when MainActivity starts.
                editor.apply();
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(i);
                // Finishing here means Back from MainActivity does not return to the login form.
                finish();



            }
            else {
                // Any status other than "1" shows the server's msg text; optString gives an empty
                // string when msg is missing, so the dialog still appears.
                new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setTitleText("Opps..")
                        .setCustomImage(R.drawable.icon_sad_smiley)
                        .setContentText(jsonObject.optString("msg"))
                        .show();

            }

        }catch (Exception e){

        }
    }

    /**
     * Builds and shows the forgot-password bottom sheet. Its click listener is created first but
     * reads editText_email only when a button is tapped, and by then the sheet exists.
     */
    public void showForgotPopup() {

        Holder holder = new ViewHolder(R.layout.layout_forget_password);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(final DialogPlus dialog, View view) {

                // Clicks are dispatched by view id: the close icon dismisses the sheet, the reset
                // button validates and sends, and any other view is ignored.
                switch (view.getId()) {
                    case R.id.ivClose:
                        dialog.dismiss();
                        break;
                    case R.id.forget_password_btn:
                        String email_receved=editText_email.getText().toString();
                        // An address that fails the platform email pattern, such as "name@", shows
                        // a toast and leaves the sheet open without sending anything.
                        if (!Patterns.EMAIL_ADDRESS.matcher(email_receved).matches()) {
                            Toast.makeText(getApplicationContext(), "Invalid Email Address", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        ErrorListner errorListner=new ErrorListner() {
                            @Override
                            public void onLoaded(String result) {
                                try{
                                    JSONObject jsonObject=new JSONObject(result);
                                    // The sheet is dismissed only on status "1"; for any other
                                    // status the error dialog appears over the still-open sheet so
                                    // the user can try again.
                                    if (jsonObject.getString("status").equals("1")){
                                        dialog.dismiss();
                                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                .setTitleText("Yippe!")
                                                .setContentText(jsonObject.getString("msg"))
                                                .show();
                                    }else {
                                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Opps!")
                                                .setContentText(jsonObject.getString("msg"))
                                                .show();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailed(String result) {

                            }
                        };
                        AddShow forgotPassword = new AddShow();
                        // The reply reaches errorListner, whose onFailed does nothing, so a failed
                        // request shows the user nothing.
                        forgotPassword.forgotPassword(LoginActivity.this, errorListner, email_receved,true);
                        break;
                    default:
                        break;
                }
            }
        };

        // The sheet is not expanded, is anchored to the bottom, can be cancelled, and takes its
        // content from layout_forget_password.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(clickListener)
                .setExpanded(false)
                .setCancelable(true)
                .create();
        dialog.getHolderView().requestFocus();
        editText_email=(EditText)dialog.findViewById(R.id.email_forget_password);
        editText_email.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard before the sheet is shown, so the sheet opens with the
        // email field focused and ready for typing.
        imm.showSoftInput(editText_email, InputMethodManager.SHOW_FORCED);
        dialog.show();
    }



}
