package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;

import unnamed.UserManager;

/**
 * Job 25, privacy and blocking: the settings of the home's 我 tab open the block management page, which lists the users
 * the stand-in's store has blocked for this account; unblocking one takes it off the store's list and the page shows it empty. The
 * personal-information page shows the account's own data.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");

    private Store.User troll;
    private NavibarHomeActivity home;

    @Before
    public void startWithABlockedUser() {
        troll = news.store().addUser("troll", "x", false);
        troll.nickname = "Troll";
        home = App.home();
        JsonObject blocked = new JsonObject();
        blocked.addProperty("owner", String.valueOf(UserManager.getInstance().getCurrentUser().userId));
        blocked.addProperty("utk", String.valueOf(troll.userid));
        blocked.addProperty("nickname", "Troll");
        news.store().add("blacklist", blocked);
    }

    /** The home's 我 tab opens the settings, whose button opens the page. */
    private Activity openFromSettings(int button) {
        Activity settings = App.open(home, App.meTab(home).findViewById(R.id.btn_settings));
        assertTrue(settings instanceof SettingsActivity);
        return App.open(settings, button);
    }

    @Test
    public void blockManagementListsAndUnblocks() {
        Activity page = openFromSettings(R.id.block_management_view_btn);
        assertTrue(page instanceof BlockManagementActivity);
        NewsServerRule.waitFor("the blocked user", () -> find(page, "Troll") != null);
        ViewGroup row = (ViewGroup) find(page, "Troll").getParent();
        TextView unblock = (TextView) row.getChildAt(1);
        assertEquals("解除屏蔽", unblock.getText().toString());
        unblock.performClick();
        NewsServerRule.waitFor("the unblocking", () -> news.store().collection("blacklist").isEmpty());
        // the page asks again: nobody is blocked now
        NewsServerRule.waitFor("the empty list", () -> find(page, page.getString(R.string.my_blacklist_edit_empty)) != null
                && find(page, "Troll") == null);
    }

    /** Block management has loaded the list; the account settings' block list row lists the user, and unblocking
     *  asks the server for the list once, then shows it empty. */
    @Test
    public void blackListUnblocksWithOneQueryForTheNewList() {
        Activity block = openFromSettings(R.id.block_management_view_btn);
        NewsServerRule.waitFor("the blocked user", () -> find(block, "Troll") != null);
        Activity account = openFromSettings(R.id.account_settings);
        Activity page = App.open(account, App.findText(account.getWindow().getDecorView(), account.getString(R.string.blacklist)));
        assertTrue(page instanceof BlackListActivity);
        NewsServerRule.waitFor("the blocked user", () -> find(page, "Troll") != null);
        int calls = news.server().calls("user/blacklist");
        find(page, page.getString(R.string.remove_from_blacklist)).performClick();
        NewsServerRule.waitFor("the empty list", () -> news.store().collection("blacklist").isEmpty() && find(page, "Troll") == null);
        assertEquals(calls + 2, news.server().calls("user/blacklist"));   // the unblock, then one query
    }

    @Test
    public void personalInformationShowsTheAccount() {
        Activity page = openFromSettings(R.id.btn_personal_info_download);
        assertTrue(page instanceof DownloadPersonalInfoActivity);
        String name = ((TextView) page.findViewById(R.id.txt_nickname)).getText().toString();
        assertTrue(name, name.startsWith("用户名"));
    }

    /** The shown view with the text, laid out as the screen would be, or null. */
    static View find(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(decor);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }
}
