/*
 * Builds MainActivity through its full lifecycle and checks that the notify button is on screen
 * and that both it and the cppIll button have click listeners, since performClick returns true
 * only then.
 */
package com.bugsnag.android.ndk.test;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void crashTestScreenComesUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View notify = activity.findViewById(R.id.notifyButton);
        assertTrue(notify.isShown());
        assertTrue(notify.performClick());
        assertTrue(activity.findViewById(R.id.cppIllButton).performClick());
    }
}
