/*
 * A TextView that sets its typeface from assets/fonts/opensans_regular.ttf in every constructor,
 * so the font applies whether the view is built in code or inflated from XML. Each instance loads
 * the font file again through createFromAsset.
 */
package com.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Opensans_regular_TextViewCustomSkolaSansMedium extends TextView {

    public Opensans_regular_TextViewCustomSkolaSansMedium(Context context) {
        super(context);
        init();
    }

    public Opensans_regular_TextViewCustomSkolaSansMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Opensans_regular_TextViewCustomSkolaSansMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/opensans_regular.ttf"));
    }
}
