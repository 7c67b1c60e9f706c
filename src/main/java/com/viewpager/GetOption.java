/*
 * Returns Universal Image Loader's default configuration built from the context, with no setting
 * changed.
 */
package com.viewpager;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GetOption {

    public static ImageLoaderConfiguration getConfig(Context context) {
        return ImageLoaderConfiguration.createDefault(context);
    }
}
