/*
 * Checks the tutorial pager under Robolectric with native graphics. The screen is first rendered
 * to a PNG under target. Then the first page's next button must move to page 1, the last page must
 * hide one control, and the last page's next button must start LoginActivity and finish the
 * tutorial when no user is stored.
 */
package com.quanoDex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.activity.LoginActivity;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialActivityTest {

    @Test
    public void nextWalksThePagesAndDoneOpensLoginWithoutStoredUser() throws Exception {
        Tutorial_activity activity = Robolectric.setupActivity(Tutorial_activity.class);
        View screen = activity.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels; the decor view must already have a
        // size, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream png = new FileOutputStream("target/launcher.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // getChildAt(2) below depends on this count to reach the last page without swiping.
        assertEquals(3, pager.getChildCount());

        pager.getChildAt(0).findViewById(R.id.View_pager_next_click).performClick();
        assertEquals(1, pager.getCurrentItem());
        View last = pager.getChildAt(2);
        assertEquals(View.GONE, last.findViewById(R.id.View_pager_click).getVisibility());
        last.findViewById(R.id.View_pager_next_click).performClick();

        // Robolectric records the started intent instead of launching it, and the test reads it
        // back here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
