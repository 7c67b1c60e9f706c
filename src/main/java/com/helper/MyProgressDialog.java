/*
 * An AlertDialog with a transparent window background that shows the dialog_progress layout as its
 * content. The layout is attached each time show() runs.
 */
package com.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;

import com.app.cash.panda.R;

public class MyProgressDialog extends AlertDialog {
    public MyProgressDialog(Context context) {
        super(context);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        super.show();
        // The content view is replaced after super.show() has displayed the dialog.
        setContentView(R.layout.dialog_progress);
    }

}
