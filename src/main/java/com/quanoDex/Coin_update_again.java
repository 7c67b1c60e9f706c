/*
 * An Application subclass that, when the process starts, asks the server for the total coin count
 * through AddShow.getTotalCoins. On success, setResponce saves that count in preferences, where
 * All_coins_list reads it for its header. A failed request is ignored, and the stored value then
 * stays as it was.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Application;

import org.json.JSONObject;

public class Coin_update_again  extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        // The flag true is passed through to getTotalCoins unchanged.
        new AddShow().getTotalCoins(getApplicationContext(), new ErrorListner() {
            @Override
            public void onLoaded(String value) {
                // setResponce does not use the request number 3.
                setResponce(3,value);
            }

            @Override
            public void onFailed(String value) {

            }
        },true);
    }


        /**
         * Stores "total_coin" from the response as TotelCoinStore_value in pref_user_details. Non-JSON
         * input or a missing key ends in the catch and is only printed.
         */
        public void setResponce(int requestnumber, String requestresponse) {
            System.out.println("Totel coin : "+requestresponse);
            try {

                JSONObject jsonObject = new JSONObject(requestresponse);
                String TotelCoinStore_value=jsonObject.getString("total_coin");
                // The file name must match Constant.PREF_USER_DETAILS, which readers such as
                // All_coins_list use. apply() writes the value in the background.
                getSharedPreferences("pref_user_details", MODE_PRIVATE).edit().putString("TotelCoinStore_value", TotelCoinStore_value).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
}
