/*
 * Shows nine payout rows, checks the user's coin balance before each one, and collects an email
 * address or number in a modal dialog before sending a payment request. On creation it loads a
 * banner ad, binds a click handler to each row and starts update_coin, whose reply fills
 * total_coin through setResponce with request number 3. Each handler compares total_coin with its
 * own Constant threshold, stores that threshold in the shared amount field and opens ViewDialog or
 * ViewDialogPaytm. A confirmed dialog sends amount, the typed text and a method string through
 * AddShow, and the reply returns through setResponce, which shows a success or failure alert.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.helper.Constant;
import com.helper.MyProgressDialog;

import org.json.JSONObject;

public class payout_pauouts_sub_fragment extends Fragment {
    private View mRootView;
    /**
     * The paypal_* rows open ViewDialog and ask for an email address; the paytm_* rows open
     * ViewDialogPaytm and ask for a number. Each row is checked against its own threshold in
     * Constant.
     */
    LinearLayout paypal_5, paypal_10, paypal_15, paypal_20, paytm_1, paytm_5, paytm_10, paytm_15, paytm_20;
    private AdView adView;
    /**
     * Shared by both dialog classes and replaced on each submit. The callbacks read this field
     * when they run, so they dismiss whichever progress dialog was stored last.
     */
    MyProgressDialog progressdialog;
    /**
     * Starts at 0 and is set only by the request-3 branch of setResponce. Until that reply
     * arrives, every row compares its threshold with 0, and a failed or unparsable reply leaves
     * the previous value in place.
     */
    long total_coin = 0;
    /**
     * Sent as the method argument by ViewDialog. ViewDialogPaytm passes its own string literal
     * instead.
     */
    String method = "paypal";
    String method2 = "paytm";
    /**
     * Holds the threshold of the last row that passed its balance check. It is read only when a
     * dialog's confirm button is pressed, not when the dialog opens.
     */
    int amount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_payout_pauouts_sub_fragment, container, false);

        adView = (AdView) mRootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        paypal_5 = (LinearLayout) mRootView.findViewById(R.id.payout_paypal_5);
        paypal_10 = (LinearLayout) mRootView.findViewById(R.id.payout_paypal_10);
        paypal_15 = (LinearLayout) mRootView.findViewById(R.id.payout_paypal_15);
        paypal_20 = (LinearLayout) mRootView.findViewById(R.id.payout_paypal_20);
        paytm_1 = (LinearLayout) mRootView.findViewById(R.id.payout_paytm_1);
        paytm_5 = (LinearLayout) mRootView.findViewById(R.id.payout_paytm_5);
        paytm_10 = (LinearLayout) mRootView.findViewById(R.id.payout_paytm_10);
        paytm_15 = (LinearLayout) mRootView.findViewById(R.id.payout_paytm_15);
        paytm_20 = (LinearLayout) mRootView.findViewById(R.id.payout_paytm_20);

        paypal_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked case: if total_coin were 1200 and Constant.payout_5 were 1000, the dialog
                // opens and amount becomes 1000; with a balance of 900 the sad-face alert appears
                // instead and amount is left unchanged.
                if (total_coin >= Constant.payout_5) {
                    ViewDialog alert = new ViewDialog();
                    // Some handlers set amount before showDialog and others after it. Both orders
                    // give the same result, because the dialog only reads amount once the user
                    // clicks confirm.
                    amount = Constant.payout_5;
                    alert.showDialog(getActivity(), "sure u want to payout 5$ paypal email address or paytm no.");
                } else {
                    showcase(getActivity());
                }
            }
        });

        paypal_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.payout_10) {
                    ViewDialog alert = new ViewDialog();
                    alert.showDialog(getActivity(), "sure u want to payout 10$ paypal email address or paytm no.");
                    amount = Constant.payout_10;
                } else {
                    showcase(getActivity());
                }
            }
        });

        paypal_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.payout_15) {
                    ViewDialog alert = new ViewDialog();
                    alert.showDialog(getActivity(), "sure u want to payout 15$ paypal email address or paytm no.");
                    amount = Constant.payout_15;
                } else {
                    showcase(getActivity());
                }
            }
        });

        paypal_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.payout_20) {
                    ViewDialog alert = new ViewDialog();
                    alert.showDialog(getActivity(), "sure u want to payout 20$ paypal email address or paytm no.");
                    amount = Constant.payout_20;
                } else {
                    showcase(getActivity());
                }
            }
        });

        paytm_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.paytm_1) {
                    // Same flow as the paypal rows, but the dialog checks the length of a number
                    // instead of matching an email pattern.
                    ViewDialogPaytm alert = new ViewDialogPaytm();
                    alert.showDialog(getActivity(), "sure u want to payout 50INR paypal email address or paytm no.");
                    amount = Constant.paytm_1;
                } else {
                    showcase(getActivity());
                }
            }
        });

        paytm_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.paytm_5) {
                    ViewDialogPaytm alert = new ViewDialogPaytm();
                    alert.showDialog(getActivity(), "sure u want to payout 300INR paypal email address or paytm no.");
                    amount = Constant.paytm_5;
                } else {
                    showcase(getActivity());
                }
            }
        });

        paytm_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.paytm_10) {
                    ViewDialogPaytm alert = new ViewDialogPaytm();
                    amount = Constant.paytm_10;
                    alert.showDialog(getActivity(), "sure u want to payout 600INR paypal email address or paytm no.");
                } else {
                    showcase(getActivity());
                }
            }
        });

        paytm_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.paytm_15) {
                    ViewDialogPaytm alert = new ViewDialogPaytm();
                    amount = Constant.paytm_15;
                    alert.showDialog(getActivity(), "sure u want to payout 900INR paypal email address or paytm no.");
                } else {
                    showcase(getActivity());
                }
            }
        });

        paytm_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (total_coin >= Constant.paytm_20) {
                    ViewDialogPaytm alert = new ViewDialogPaytm();
                    amount = Constant.paytm_20;
                    alert.showDialog(getActivity(), "sure u want to payout 1200INR paypal email address or paytm no.");
                } else {
                    showcase(getActivity());
                }
            }
        });

        // Requested once per view creation. The balance arrives asynchronously, so rows clicked
        // before the reply are judged against the old total_coin.
        update_coin();
        return mRootView;
    }

    ///////////**************no coins show alert*************////////////
    public void showcase(Context context) {
        new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText("Opps..")
                .setCustomImage(R.drawable.icon_sad_smiley)
                .setContentText("No More Coins!!")
                .show();
    }


    /**
     * The first argument selects how the JSON reply is read: 3 means a balance reply, and any
     * other value is handled as the result of a payout request.
     */
    public void setResponce(int requestnumber, String response) {
        if (requestnumber == 3) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // total_coin is read as a string and then parsed as a long. A missing key or a
                // non-numeric value throws, the exception is caught, and the old balance stays.
                total_coin = Long.parseLong(jsonObject.getString("total_coin"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A status of exactly "1" counts as success, and any other value takes the failure
                // branch. Both branches show msg through optString, which returns an empty string
                // when msg is absent, while a missing status throws and no alert is shown.
                if (jsonObject.getString("status").equals("1")) {
                    MediaPlayer mp_congo = MediaPlayer.create(getActivity(), R.raw.coindrop2);
                    mp_congo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Releases the player once the sound ends, so each success builds a
                            // new MediaPlayer and then frees it.
                            mp.release();
                        }
                    });
                    mp_congo.start();
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Congratulations!")
                            .setContentText(jsonObject.optString("msg"))
                            .show();

                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setTitleText("Oops...")
                            .setCustomImage(R.drawable.icon_sad_smiley)
                            .setContentText(jsonObject.optString("msg"))
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void update_coin() {
        AddShow add = new AddShow();
        // The failure callback is empty, so a failed balance request leaves total_coin as it was
        // and no message is shown.
        add.getTotalCoins(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String responce) {
                setResponce(3, responce);
            }

            @Override
            public void onFailed(String message) {

            }
        }, false);
    }

    /**
     * Builds a dialog on the custom_dialoge layout with the given message, an email field, a
     * confirm button and a cancel button. A fresh Dialog is made on every call.
     */
    public class ViewDialog {
        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps do nothing; only the confirm and
            // cancel buttons close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialoge);

            TextView text_tv = (TextView) dialog.findViewById(R.id.text_dialog);
            text_tv.setText(msg);

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            Button dialogButton_cencle = (Button) dialog.findViewById(R.id.btn_dialog_cancle);
            final EditText edittext_tv = (EditText) dialog.findViewById(R.id.dialoge_alert_text);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed and must fully match Patterns.EMAIL_ADDRESS. On a
                    // mismatch only a toast is shown and the dialog stays open for another try.
                    if (!(Patterns.EMAIL_ADDRESS.matcher(edittext_tv.getText().toString().trim()).matches())) {
                        Toast.makeText(getActivity(), "Invalid Email Address", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // If building the progress dialog throws, the exception is swallowed and
                        // progressdialog keeps its earlier value, possibly null. The null checks
                        // in both callbacks cover that case.
                        try {
                            progressdialog = new MyProgressDialog(getActivity());
                            progressdialog.show();
                        }
                        catch (final Exception e){

                        }
                        AddShow add = new AddShow();
                        add.addPaymentRequest(getActivity(), new ErrorListner() {
                            @Override
                            public void onLoaded(String responce) {
                                if (progressdialog!=null){
                                    progressdialog.dismiss();
                                }
                                // Both dialog classes pass Constant.ID_PAYOUT_PAYPAL here, so the
                                // reply is read by the payout branch of setResponce, unless that
                                // constant equals 3.
                                setResponce(Constant.ID_PAYOUT_PAYPAL, responce);
                            }

                            @Override
                            public void onFailed(String message) {
                                if (progressdialog!=null){
                                    progressdialog.dismiss();
                                }
                            }
                        }, String.valueOf(amount), edittext_tv.getText().toString(), method, false);
                        // Runs right after the payment request is sent, not after its reply. The
                        // two requests run side by side, and the shown code does not fix the order
                        // in which their replies arrive.
                        update_coin();
                        dialog.dismiss();
                    }
                }


            });
            dialogButton_cencle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }


    }

    /**
     * Same dialog as ViewDialog but built on the custom_dialoge_paytm layout with its own button
     * and field ids. It checks only the length of the input before sending.
     */
    public class ViewDialogPaytm {
        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialoge_paytm);

            TextView text_tv = (TextView) dialog.findViewById(R.id.text_dialog);
            text_tv.setText(msg);
            Button dialogButton = (Button) dialog.findViewById(R.id.btn_paytm_dialog);
            Button dialogButtoncancle = (Button) dialog.findViewById(R.id.btn_paytm_dialog_cancle);
            final EditText edittext_tv = (EditText) dialog.findViewById(R.id.dialoge_alert_text_paytm);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = edittext_tv.getText().toString().trim();
                    // The only check is length: the trimmed input must have at least 10
                    // characters. For example, 9876543210 passes, while a 9-digit entry shows the
                    // toast and keeps the dialog open; characters are not otherwise checked.
                    if (number.length() <= 9) {
                        Toast.makeText(getActivity(), "Invalid Paytm Number", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        progressdialog = new MyProgressDialog(getActivity());
                        progressdialog.show();
                        AddShow add = new AddShow();
                        add.addPaymentRequest(getActivity(), new ErrorListner() {
                            @Override
                            public void onLoaded(String responce) {
                                if (progressdialog!=null){
                                    progressdialog.dismiss();
                                }
                                setResponce(Constant.ID_PAYOUT_PAYPAL, responce);
                            }

                            @Override
                            public void onFailed(String message) {
                                if (progressdialog!=null){
                                    progressdialog.dismiss();
                                }
                            }
                        }, String.valueOf(amount), edittext_tv.getText().toString(), "paytm", false);


                        // Closes at once; the result comes later as an alert from setResponce
                        // after the reply, and the progress dialog stays up until then.
                        dialog.dismiss();
                    }
                }

            });
            dialogButtoncancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }


    }
    /**
     * Returns false for null or empty input; otherwise the whole string must match Patterns.PHONE,
     * for example "+1 555 0100" is matched as a whole, not searched within.
     */
    private boolean isValidMobile(String mobile) {
        boolean flag;

        if (!TextUtils.isEmpty(mobile))
            flag = Patterns.PHONE.matcher(mobile).matches();
        else
            flag = false;
        return flag;
    }

}
