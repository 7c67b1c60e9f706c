/*
 * Asks the user for a referral code in a non-cancelable dialog hosted by an otherwise empty
 * activity. Submitting a non-blank code sends it through AddShow.addRefferal and closes at once;
 * skipping just closes. The inner ViewDialogNoads builds a separate error dialog whose button also
 * ends this activity.
 */
package com.quanoDex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.cash.panda.R;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

public class alertdialog_fragment_referer extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //show dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialoge_send_refer_code);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_referer);
        Button dialogButtonSkip = (Button) dialog.findViewById(R.id.btn_dialog_cancle_referer);
        final EditText editText = (EditText) dialog.findViewById(R.id.dialoge_alert_text_referer);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of whitespace counts as empty, so the dialog stays open and a
                // toast is shown.
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Write Somthig here !!! ", Toast.LENGTH_SHORT).show();
                } else {
                    // Both callbacks are empty, so the user never sees the outcome of the request;
                    // the dialog and the activity close without waiting. The trimmed text is what
                    // gets sent, so surrounding spaces never reach addRefferal.
                    new AddShow().addRefferal(getApplicationContext(), new ErrorListner() {
                        @Override
                        public void onLoaded(String result) {
                        }

                        @Override
                        public void onFailed(String result) {
                        }
                    }, editText.getText().toString().trim(), false);
                    dialog.dismiss();
                    finish();
                }
            }
        });
        dialogButtonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * This is a non-static inner class, so it can only be created from an instance of this
     * activity. The finish() in its button listener ends that enclosing activity, not anything
     * tied to the passed context.
     */
    public class ViewDialogNoads {
        public void showDialog(int image, String first, String second, Context activity) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialoge_spin_error);
            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_cancle_spin);
            TextView first_msg = (TextView) dialog.findViewById(R.id.text_dialog_spin_first_msg);
            TextView second_msg = (TextView) dialog.findViewById(R.id.text_dialog_spin_second_msg);
            ImageView img = (ImageView) dialog.findViewById(R.id.text_dialog_spin_img);
            // The caller supplies both message lines and the image resource. The layout is the
            // same one alertdialog_fragment uses.
            first_msg.setText(first);
            second_msg.setText(second);
            img.setImageResource(image);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();

        }
    }
}
