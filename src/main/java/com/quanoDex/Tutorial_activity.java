/*
 * Runs a three-page image tutorial in a ViewPager. When the user skips or finishes it, the app
 * opens the login screen or the main screen, depending on whether a user id is stored in the
 * "pref_user_details" preferences. The inner adapter inflates each page, loads the page's drawable
 * through the ImageLoader and wires the page's two buttons. The page index decides whether a
 * button advances or leaves. Both ways of leaving start the next activity and then finish this
 * one, so Back does not return to the tutorial.
 */
package com.quanoDex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.LoginActivity;
import com.activity.MainActivity;
import com.app.cash.panda.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpager.GetOption;

public class Tutorial_activity extends AppCompatActivity {
    ViewPager viewpager;
    /**
     * Slide drawables in page order. The page count comes from this length, but instantiateItem
     * treats index 2 as the last page, so adding a slide means changing that constant as well.
     */
    int[] imagelist = {R.drawable.a1, R.drawable.a2, R.drawable.a3};
    int counterSlide = 0;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to three pages on each side alive, so with three slides no page is destroyed
        // and re-inflated while swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new CustomPagerAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showSlider() {
        counterSlide = viewpager.getCurrentItem();
        counterSlide++;
        if (counterSlide == 3) {
            counterSlide = 0;
        }
        viewpager.setCurrentItem(counterSlide);
        new Handler().postDelayed(new Runnable() {

            public void run() {
                showSlider();
            }
        }, 5000);

    }

    public class CustomPagerAdapter extends PagerAdapter {

        ImageLoader imageLoader = ImageLoader.getInstance();
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter() {
            // Configures the ImageLoader singleton from GetOption before any page calls
            // displayImage; this runs each time an adapter is constructed.
            imageLoader.init(GetOption.getConfig(getApplicationContext()));
            mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imagelist.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the inflated page view itself as the key object, so an
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View itemView = mLayoutInflater.inflate(R.layout.row_slideshow_pager, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
            final TextView close_btn = (TextView) itemView.findViewById(R.id.View_pager_click);
            final TextView View_pager_next_click = (TextView) itemView.findViewById(R.id.View_pager_next_click);
            // The drawable resource id is appended to the scheme string, and the result is handed
            // to the ImageLoader as an image URI.
            imageLoader.displayImage("Drawable://" + imagelist[position], imageView);

            // Pages 0 and 1 get a working skip button. Page 2, the last one, hides skip and
            // relabels the next button "DONE".
            if (position < 2)
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharedpreferences = getSharedPreferences("pref_user_details", MODE_PRIVATE);
                        // An empty or absent UserId means no login is stored, so the user goes to
                        // LoginActivity; any other value goes straight to MainActivity.
                        if (sharedpreferences.getString("UserId", "").equals("")) {
                            Intent i = new Intent(Tutorial_activity.this, LoginActivity.class);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(Tutorial_activity.this, MainActivity.class);
                            startActivity(i);
                        }
                        finish();
                    }
                });
            else {
                close_btn.setVisibility(View.GONE);
                View_pager_next_click.setText("DONE");

            }
            View_pager_next_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On pages 0 and 1 the button moves one page forward, for example from page 1
                    // to page 2. On the last page it does the same login-or-main routing as the
                    // skip button.
                    if (position < 2) {
                        View_pager_next_click.setText("NEXT");
                        viewpager.setCurrentItem(position + 1);
                    } else {
                        View_pager_next_click.setText("DONE");
                        sharedpreferences = getSharedPreferences("pref_user_details", MODE_PRIVATE);
                        if (sharedpreferences.getString("UserId", "").equals("")) {
                            Intent i = new Intent(Tutorial_activity.this, LoginActivity.class);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(Tutorial_activity.this, MainActivity.class);
                            startActivity(i);
                        }
                        finish();
                    }
                }
            });

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of row_slideshow_pager to be a LinearLayout; any other
            // root type throws ClassCastException when a page is destroyed.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Colours the status bar only on Lollipop and later and does nothing on older versions. The
     * system-bar-backgrounds flag must be set for setStatusBarColor to take effect.
     */
    public void SetStatusColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
