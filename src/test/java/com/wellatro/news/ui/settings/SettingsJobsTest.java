package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.R;
import com.wellatro.news.push.notification.recommend.NotificationRecommendService;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NaviProfileActivity;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.notification.NotificationSettingActivity;
import com.wellatro.news.ui.widgets.listview.FontSizeSelectListView;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.FontSizeManager;
import unnamed.InsightConfig;
import unnamed.ThemeManager;

/**
 * Settings (job 24: night mode from the me page's settings, the font size, the update check, the recommended-news
 * notification) and switching the city of a local channel (job 42), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},"
            + "{\"id\":\"c2\",\"name\":\"Homes\",\"fromId\":\"c2\"}]}");

    @Before
    public void startAsGuest() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineDownloadService.class),
                service.onBind(new Intent()));
    }

    @Test
    public void nightModeFromTheMePagesSettings() {
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        me.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertFalse(ThemeManager.getInstance().isNightMode());
        ((YdSwitchButton) settings.findViewById(R.id.sw_btn__night_mode)).setChecked(true);
        assertTrue(ThemeManager.getInstance().isNightMode());
        ((YdSwitchButton) settings.findViewById(R.id.sw_btn__night_mode)).setChecked(false);
        assertFalse(ThemeManager.getInstance().isNightMode());
    }

    @Test
    public void fontSizeFromTheSettings() {
        int before = FontSizeManager.getFontSizeLevel();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        try {
            settings.findViewById(R.id.font_size).performClick();
            FontSizeSelectListView sizes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), FontSizeSelectListView.class);
            sizes.performItemClick(sizes.getChildAt(2), 2, 2);
            assertEquals(2, FontSizeManager.getFontSizeLevel());
            assertEquals(settings.getString(R.string.fontsize_big), ((TextView) settings.findViewById(R.id.size_hint)).getText().toString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            FontSizeManager.setFontSize(before);  // the level is kept in a static
        }
    }

    @Test
    public void updateCheckOffersTheServersNewerVersion() {
        JsonObject version = new JsonObject();
        version.addProperty("version_code", 999999);
        version.addProperty("version_name", "99.0");
        version.addProperty("change_log", "Faster pages");
        news.store().add("client_versions", version);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.update_check).performClick();
        NewsServerRule.waitFor("the offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Faster pages", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void recommendedNewsNotificationSwitch() {
        Intent intent = new Intent("from_notification_recommend").putExtra("from_notification_recommend", true);
        NotificationSettingActivity page = Robolectric.buildActivity(NotificationSettingActivity.class, intent).setup().get();
        YdSwitchButton recommend = page.findViewById(R.id.btn_notification_recommend);
        assertTrue(recommend.isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        recommend.setChecked(false);
        assertFalse(InsightConfig.getInstance().isRecommendEnabled());
        Intent told = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationRecommendService.class.getName(), told.getComponent().getClassName());
        assertFalse(told.getBooleanExtra("enabled", true));
    }

    @Test
    public void switchedCityReachesTheServer() {
        ArrayList<EstateSwitchCard.RealEstateChannel> cities = new ArrayList<>();
        cities.add(new EstateSwitchCard.RealEstateChannel("bj", "Beijing", "beijing"));
        cities.add(new EstateSwitchCard.RealEstateChannel("sh", "Shanghai", "shanghai"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = RealEstateSwitchCityActivity.createIntent(home, "c2", "g181", "g181", "Homes", cities, cities.get(0));
        RealEstateSwitchCityActivity page = Robolectric.buildActivity(RealEstateSwitchCityActivity.class, intent).setup().get();
        View shanghai = FirstRun.find(page, "Shanghai");
        shanghai.performClick();
        NewsServerRule.waitFor("the switch", page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JsonObject choice = news.store().collection("real_estate_cities").get(0);
        assertEquals("c2", choice.get("channel_id").getAsString());
        assertEquals("sh", choice.get("fromid").getAsString());
    }

    /** Finds a view by its text. */
    static class FirstRun {
        static View find(Activity activity, String text) {
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
            views.add(activity.getWindow().getDecorView());
            while (!views.isEmpty()) {
                View v = views.poll();
                if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
                    return v;
                }
                if (v instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                        views.add(((android.view.ViewGroup) v).getChildAt(i));
                    }
                }
            }
            throw new AssertionError("no view shows " + text);
        }
    }
}
