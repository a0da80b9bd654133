/*
 * Robolectric tests that open the tester entry page, click its list rows by their text and start
 * the activity each click launches through App.start. The local DNS tests check that HostResolver
 * rewrites a URL only after the page's save, and that an entry missing its from port is not added.
 * Other tests check the pay page's field checks and answer, the Log module's file-log switch as
 * Logger2 and a reopened module see it, and that every declared test screen opens without
 * finishing.
 */
package com.wellatro.news.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.R;

import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import newsserver.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.HostResolver;
import unnamed.Logger2;

/**
 * The testers' screens: the settings page's tester entry (onLaunchTest: in this build its "find" switch is off,
 * so it is started as that entry starts it) lists the test modules and the declared test screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TestersScreensTest {

    /**
     * Each call builds a new, set-up entry page, so module can open a module from a fresh list.
     */
    private static MainTestActivity entry() {
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), MainTestActivity.class);
        return Robolectric.buildActivity(MainTestActivity.class, entry).setup().get();
    }

    private static ListView list(Activity page) {
        // The list has no id of its own and is read as the first child of the content view.
        return (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The module or declared test screen of the tester entry whose list item is named so, opened. */
    private static Activity module(String name) {
        MainTestActivity main = entry();
        ListView list = list(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are strings, either module names such as "Log" or screen class names, and are
            // matched exactly.
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                // A matching click must start an activity, which App.start then builds and
                // returns.
                return App.start(shadowOf(main).getNextStartedActivity());
            }
        }
        // A name that no item matches fails the test rather than returning null.
        throw new AssertionError("no module " + name);
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void theLocalDnsPageMapsAHostOnSave() throws Exception {
        Activity dns = module(TestLocalDNSActivity.class.getName());
        App.tap(dns.findViewById(R.id.add));
        type(dns, R.id.editFromIP, "a1.api.example");
        type(dns, R.id.editFromPort, "80");
        type(dns, R.id.editFromProtocol, "http");
        type(dns, R.id.edittoIP, "localhost");
        type(dns, R.id.edittoPort, "8080");
        type(dns, R.id.edittoProtocol, "http");
        type(dns, R.id.edittoExpired, "100");
        App.tap(dns.findViewById(R.id.addConfirm));
        URL url = new URL("http://a1.api.example/news?id=1");
        // Confirming only adds the entry; until the save the URL comes back unchanged.
        assertEquals("not before the save", url, HostResolver.getInstance().rewriteUrl(url));
        App.tap(dns.findViewById(R.id.save));
        // After the save, host, port and protocol are all swapped, while path and query are kept.
        assertEquals("http://localhost:8080/news?id=1", HostResolver.getInstance().rewriteUrl(url).toString());
        assertEquals(1, ((ListView) dns.findViewById(R.id.mapview)).getAdapter().getCount());
    }

    @Test
    public void theLocalDnsPageAddsNothingWhenAPortIsEmpty() {
        Activity dns = module(TestLocalDNSActivity.class.getName());
        App.tap(dns.findViewById(R.id.add));
        type(dns, R.id.editFromIP, "a1.api.example");
        type(dns, R.id.edittoIP, "localhost");
        type(dns, R.id.edittoPort, "8080");
        type(dns, R.id.edittoExpired, "100");
        ListView maps = dns.findViewById(R.id.mapview);
        int before = maps.getAdapter().getCount();
        // The from port and both protocols are left empty, so confirming must add no row and leave
        // the page open.
        App.tap(dns.findViewById(R.id.addConfirm));
        assertFalse(dns.isFinishing());
        assertEquals(before, maps.getAdapter().getCount());
    }

    @Test
    public void thePayPageAsksForEachFieldAndAnswersUnpaid() {
        Activity pay = module(PayTestActivity.class.getName());
        type(pay, R.id.edit_alipaytest_docid, "doc1");
        App.tap(pay.findViewById(R.id.btn_alipaytest_submit));
        // With only the document id filled, submitting shows the toast "fee" and no answer.
        assertEquals("fee", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.edit_alipaytest_payfee, "5");
        type(pay, R.id.edit_alipaytest_payname, "reader");
        App.tap(pay.findViewById(R.id.btn_alipaytest_submit));
        // Once every field is filled, the info text reports name, fee and document id with the
        // unpaid state.
        assertEquals("Alipay: reader 5 (doc1) unpaid", ((TextView) pay.findViewById(R.id.text_alipaytest_info)).getText().toString());
    }

    @Test
    public void theLogModuleKeepsItsSwitchAndOpensTheErrorPage() {
        Activity log = module("Log");
        // The switch is found through the label text's parent, since the test looks it up by its
        // label rather than by an id.
        YdSwitchButton fileLog = App.find((View) App.findText(log.getWindow().getDecorView(), "文件持久化日志").getParent(),
                YdSwitchButton.class);
        assertFalse(fileLog.isChecked());
        fileLog.performClick();
        assertTrue(Logger2.isFileLogEnabled());
        // A freshly opened Log module must show the switch checked, so its state outlives the
        // page.
        Activity again = module("Log");
        assertTrue(App.find((View) App.findText(again.getWindow().getDecorView(), "文件持久化日志").getParent(),
                YdSwitchButton.class).isChecked());

        // Opens the error capture page by tapping its text row in the Log module.
        Activity errors = App.open(again, App.findText(again.getWindow().getDecorView(), "咪咕短视频错误case捕获页面"));
        assertTrue(errors instanceof TestMiguShortVideoErrorActivity);
        assertFalse(errors.isFinishing());
    }

    @Test
    public void theTesterEntryListsTheTestScreensAndEachOpens() {
        MainTestActivity main = entry();
        ListView list = list(main);
        List<String> screens = new ArrayList<>();
        // Starts at 1 because item 0 is the Log module, not a screen class.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            screens.add((String) list.getAdapter().getItem(i));
        }
        assertEquals("Log", list.getAdapter().getItem(0));
        assertTrue(screens.toString(), screens.contains(TestScreenActivity.class.getName()));
        assertTrue(screens.toString(), screens.contains(TestGlideActivity.class.getName()));
        assertTrue(screens.toString(), screens.contains(TestLargeScaleActivity.class.getName()));

        for (int i = 0; i < screens.size(); i++) {
            // Screen i sits at list position i + 1, past the Log row; each click must open that
            // class, and the screen must stay open once started.
            list.performItemClick(null, i + 1, i + 1);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i), opened.getComponent().getClassName());
            Activity screen = App.start(opened);
            assertFalse(screens.get(i), screen.isFinishing());
        }
    }
}
