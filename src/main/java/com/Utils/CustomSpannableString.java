/*
 * Wraps a single package-private SpannableString field and adds no methods or constructor logic.
 */
package com.Utils;

import android.text.SpannableString;

public class CustomSpannableString {

    SpannableString styledString;

}
