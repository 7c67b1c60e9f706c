/*
 * Inflates tsnackbar_layout against the window's content view but does not attach it until show.
 * show adds the view across the top at full width, then posts its removal after the duration. A
 * view can have only one parent, so show may run once per instance: a second call while the view
 * is attached throws.
 */
package com.snackbar;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.cash.panda.R;

/**
 * A snackbar shown at the top of the screen: its view is added to the top of the content view
 * for the duration, then removed.
 */
public class TSnackbar {

    private final ViewGroup mParent;
    private final View mView;
    private final int mDuration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        // Passing mParent supplies layout params; attachToRoot false leaves attaching to show.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tsnackbar_layout, parent, false);
        ((TextView) mView.findViewById(R.id.snackbar_text)).setText(text);
        // -1 is the short length, anything else the long one
        mDuration = duration == -1 ? 1500 : 2750;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        // android.R.id.content is the window's content frame, so any view in the window can be
        // passed and the bar lands at the top of the whole screen.
        return new TSnackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), text, duration);
    }

    public TSnackbar setActionTextColor(int color) {
        ((Button) mView.findViewById(R.id.snackbar_action)).setTextColor(color);
        return this;
    }

    public View getView() {
        return mView;
    }

    public TSnackbar addIcon(int resource_id, int size) {
        Drawable icon = ContextCompat.getDrawable(mView.getContext(), resource_id);
        // setCompoundDrawables draws a drawable at its bounds as set, so without this line the
        // icon would have no size.
        icon.setBounds(0, 0, size, size);
        ((TextView) mView.findViewById(R.id.snackbar_text)).setCompoundDrawables(icon, null, null, null);
        return this;
    }

    public void show() {
        mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The removal runs on mParent's handler after mDuration, so 0 from MainActivity gives 2750
        // ms.
        mParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mView);
            }
        }, mDuration);
    }
}
