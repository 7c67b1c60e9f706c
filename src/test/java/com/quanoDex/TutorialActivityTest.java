package com.quanoDex;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.activity.LoginActivity;
import com.app.cash.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void nextWalksThePagesAndDoneOpensLoginWithoutStoredUser() {
        Tutorial_activity activity = Robolectric.setupActivity(Tutorial_activity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getChildCount());

        pager.getChildAt(0).findViewById(R.id.View_pager_next_click).performClick();
        assertEquals(1, pager.getCurrentItem());
        View last = pager.getChildAt(2);
        assertEquals(View.GONE, last.findViewById(R.id.View_pager_click).getVisibility());
        last.findViewById(R.id.View_pager_next_click).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
