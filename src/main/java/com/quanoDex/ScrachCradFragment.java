/*
 * Shows a scratch card that hides a random number from 1 to 8. When the card is revealed, that
 * number is sent to a remote coin call labelled "SCRATCH CARD". The reveal listener shows a
 * progress dialog, and the success callback passes the response to setResponce. setResponce shows
 * a success snack bar through the main activity or an error dialog. setResponce also handles the
 * total-coin replies from coinUpdate by writing the total into the spin activity's title text, so
 * that path relies on the spin activity's static instance.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.activity.MainActivity;
import com.app.cash.panda.R;
import com.dradevo.scratchcard.ScratchCard;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.helper.Constant;
import com.helper.MyProgressDialog;
import com.peoaoavwnx.pjihcsmdjb290673.Main;

import java.util.Random;

import org.json.JSONObject;

public class ScrachCradFragment extends Fragment {

    ScratchCard scratch_card;
    SharedPreferences sharedpreferences;
    Main main;
    FragmentTransaction transaction;
    ImageView scratch_back_btn;
    View mRootView;
    MyProgressDialog progressdialog;
    private AdView adView;

    /**
     * Placeholder until onCreateView draws the real value.
     */
    int random = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.scracth_card_fragment, null);

        adView = mRootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        scratch_back_btn = (ImageView) mRootView.findViewById(R.id.scratch_back_btn);
        sharedpreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        scratch_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // nextInt(8) returns 0 to 7, and adding 1 gives 1 to 8; for example a draw of 7 becomes 8.
        // The same number is drawn on the card and sent as the coin amount.
        random = new Random().nextInt((8 - 1) + 1) + 1;

        scratch_card = (ScratchCard) mRootView.findViewById(R.id.scratch_view_layout);
        // Concatenating with an empty string turns the int into the card's text.
        scratch_card.setText("" + random);
        scratch_card.setRevealListener(new ScratchCard.IRevealListener() {
            @Override
            public void onRevealed(ScratchCard tv) {
                // A new dialog is created on each reveal and stored in the field, so both
                // callbacks and setResponce dismiss the latest one.
                progressdialog = new MyProgressDialog(getActivity());
                if (progressdialog != null) {
                    progressdialog.show();

                }
                new AddShow().addCoins(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String response) {
                        if (progressdialog != null) {
                            progressdialog.dismiss();

                        }
                        setResponce(Constant.ID_SCRATCH_VALUE, response);
                    }

                    @Override
                    public void onFailed(String error) {
                        if (progressdialog != null) {
                            progressdialog.dismiss();
                        }
                        // The reply may arrive after the fragment is detached, when getActivity
                        // returns null. The toast is therefore shown only while the fragment is
                        // attached.
                        if (isAdded() && getActivity() != null)
                            Toast.makeText(getActivity(), "Time Out!! Please Try again", Toast.LENGTH_SHORT).show();
                    }
                }, "SCRATCH CARD", String.valueOf(random), false);
            }
        });
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Dispatches by request id. The scratch id reads "status" and "msg", and the spin id reads
     * "total_coin". Any other id is ignored. msg is read with optString, so a missing key gives
     * empty text rather than an exception.
     */
    public void setResponce(int requestnumber, String response) {
        if (progressdialog!= null) {
            progressdialog.dismiss();
        }
        if (requestnumber == Constant.ID_SCRATCH_VALUE) {
            System.out.println("Scratch coin : " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                String msg = jsonObject.optString("msg");
                // Status "1" is shown as a success snack bar through MainActivity. Any other
                // status opens a dialog carrying the server's msg.
                if (status.equals("1")) {
                    MainActivity.getInstance().showSnackBar(getActivity(), "Congratulation !!", msg, R.drawable.ic_beenhere_white);
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    pDialog.setTitleText("Opps..").setContentText(msg).show();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else if (requestnumber == Constant.ID_GET_COIN_IN_SPIN) {
            try {

                JSONObject jsonObject = new JSONObject(response);
                String coin = jsonObject.getString("total_coin");
                // Writes into the public title field of SpinWheelActivity through its static
                // instance. If that instance is not set, the resulting exception is caught and
                // printed.
                SpinWheelActivity.getInstance().titel_text.setText("" + coin);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches the total coins and passes the reply through setResponce under the spin id. Failures
     * are ignored, so the title keeps its old value.
     */
    public void coinUpdate() {
        new AddShow().getTotalCoins(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                setResponce(Constant.ID_GET_COIN_IN_SPIN, response);
            }

            @Override
            public void onFailed(String error) {

            }
        }, false);
    }


}
