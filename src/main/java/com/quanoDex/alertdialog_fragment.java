/*
 * Shows a non-cancelable error dialog over an otherwise empty activity and ends the activity when
 * the dialog's button is pressed.
 */
package com.quanoDex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cash.panda.R;

public class alertdialog_fragment extends Activity {
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //show dialog
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back or a tap outside cannot close it; the button is the only way
        // out, and it also finishes the host activity.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialoge_spin_error);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_cancle_spin);
        TextView first_msg = (TextView) dialog.findViewById(R.id.text_dialog_spin_first_msg);
        TextView second_msg = (TextView) dialog.findViewById(R.id.text_dialog_spin_second_msg);
        ImageView img = (ImageView) dialog.findViewById(R.id.text_dialog_spin_img);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from leaking when the activity is destroyed
        // other than through the button.
        dialog.dismiss();
        super.onDestroy();
    }
}
