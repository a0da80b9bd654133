package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NaviProfileActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;

import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;

import unnamed.UserManager;

/**
 * Job 25, privacy and blocking: the me page's settings open the block management page, which lists the users
 * the stand-in's store has blocked for this account; unblocking one takes it off the store's list and the page shows it empty. The
 * personal-information page shows the account's own data.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");

    private Store.User troll;

    @Before
    public void startWithABlockedUser() {
        troll = news.store().addUser("troll", "x", false);
        troll.nickname = "Troll";
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineDownloadService.class),
                service.onBind(new Intent()));
        JsonObject blocked = new JsonObject();
        blocked.addProperty("owner", String.valueOf(UserManager.getInstance().getCurrentUser().userId));
        blocked.addProperty("utk", String.valueOf(troll.userid));
        blocked.addProperty("nickname", "Troll");
        news.store().add("blacklist", blocked);
    }

    private Activity openFromSettings(int button) {
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        me.findViewById(R.id.btn_settings).performClick();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        settings.findViewById(button).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
