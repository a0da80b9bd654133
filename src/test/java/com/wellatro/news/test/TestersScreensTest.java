package com.wellatro.news.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import newsserver.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The testers' screens: the settings page's tester entry (onLaunchTest: in this build its "find" switch is off,
 * so it is started as that entry starts it) lists the declared test screens, and each opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TestersScreensTest {

    @Test
    public void theTesterEntryListsTheTestScreensAndEachOpens() {
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), MainTestActivity.class);
        MainTestActivity main = Robolectric.buildActivity(MainTestActivity.class, entry).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            screens.add((String) list.getAdapter().getItem(i));
        }
        assertTrue(screens.toString(), screens.contains(TestScreenActivity.class.getName()));
        assertTrue(screens.toString(), screens.contains(TestGlideActivity.class.getName()));
        assertTrue(screens.toString(), screens.contains(TestLargeScaleActivity.class.getName()));

        for (int i = 0; i < screens.size(); i++) {
            list.performItemClick(null, i, i);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i), opened.getComponent().getClassName());
            Activity screen = App.start(opened);
            assertFalse(screens.get(i), screen.isFinishing());
        }
    }
}
