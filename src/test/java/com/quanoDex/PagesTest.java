/*
 * Drives the main activity's side menu and checks the pages it opens: two fragments that load
 * bundled asset HTML into a WebView, and three activities that load web addresses. openPage clicks
 * a menu item, idles the looper so the fragment transaction commits, and finds the fragment by its
 * class name used as a tag. For activity pages the test builds the recorded intent itself, because
 * Robolectric does not launch it. Each page is then closed by its back control or by the system
 * back press, and the test checks that it is gone or finishing.
 */
package com.quanoDex;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.activity.MainActivity;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * The tag looked up is the page's fully qualified class name, so the menu code must add the
     * fragment under exactly that tag for this to find it.
     */
    private Fragment openPage(MainActivity main, int item, Class<?> page) {
        shadowOf(main).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(page.getName());
    }

    /**
     * Reads the last URL the shadowed WebView was asked to load; the cast is unchecked, so webView
     * must name a WebView in the activity's layout.
     */
    private String url(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void assetPagesLoadFromTheMenuAndBackClosesThem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment how = openPage(main, R.id.menu_how_it_works, Hw_it_work.class);
        assertEquals("file:///android_asset/how_it_work.html", shadowOf((WebView) how.getView().findViewById(R.id.webView_how_it_work)).getLastLoadedUrl());
        how.getView().findViewById(R.id.img_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the back button and an idle, no fragment tagged with the page's class name may
        // remain.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(Hw_it_work.class.getName()));

        // The other_problem page is read through the same webView_how_it_work id as Hw_it_work.
        Fragment other = openPage(main, R.id.menu_other_problems, other_problem.class);
        assertEquals("file:///android_asset/other_problems.html", shadowOf((WebView) other.getView().findViewById(R.id.webView_how_it_work)).getLastLoadedUrl());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(other_problem.class.getName()));
    }

    @Test
    public void webPagesLoadTheirAddressesAndBackClosesThem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_help);
        // Robolectric only records the started intent; building Help from it runs the activity's
        // start-up with the extras the menu supplied.
        Help help = Robolectric.buildActivity(Help.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("http://app.example/other_problems.html", url(help, R.id.webView_how_it_work));
        help.findViewById(R.id.img_back_btn).performClick();
        // Activity pages need no looper idle here, because finish itself sets isFinishing.
        assertTrue(help.isFinishing());

        shadowOf(main).clickMenuItem(R.id.menu_terms);
        Term_and_condition terms = Robolectric.buildActivity(Term_and_condition.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("http://rewards.example/terms.html", url(terms, R.id.webView_how_it_work));
        assertEquals("Terms & Conditions", ((TextView) terms.findViewById(R.id.textView_title)).getText().toString());
        terms.findViewById(R.id.img_back_btn).performClick();
        assertTrue(terms.isFinishing());

        shadowOf(main).clickMenuItem(R.id.menu_live_chat);
        LiveChateFragmnet chat = Robolectric.buildActivity(LiveChateFragmnet.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("https://secure.livechatinc.com/licence/YOUR_LICENCE_ID/open_chat.cgi", url(chat, R.id.webview_livechate));
        Typeface font = ((TextView) chat.findViewById(R.id.toolbar_title_tv)).getTypeface();
        // The title's Typeface is checked through the shadow's font description, whose family name
        // must end with the font's asset file name.
        assertTrue(shadowOf(font).getFontDescription().getFamilyName().endsWith("phosphate.ttf"));
        chat.findViewById(R.id.iv_back).performClick();
        assertTrue(chat.isFinishing());
    }
}
