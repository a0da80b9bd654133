/*
 * Exercises the settings page and the pages reached from it under Robolectric, against a
 * NewsServerRule seeded with two channels. Channel c2 holds a city switch card and one article.
 * The @Before method brings up the home for each test. settings() taps the me tab's settings
 * button and checks the class of the page it opens. Most tests then find rows by their visible
 * string and tap them through the App helpers. Night mode, notification flags, font size, skin and
 * lock screen are read back through getInstance() or static calls, so each test asserts the
 * starting value it depends on before changing it. Asynchronous work is awaited with
 * NewsServerRule.waitFor or by idling the main looper.
 */
package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.push.notification.recommend.NotificationRecommendService;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadManagerActivity;
import com.wellatro.news.ui.settings.about.AboutActivity;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.newslist.cardWidgets.EstateSwitchCardViewHolder;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.settings.notification.NotificationSettingActivity;
import com.wellatro.news.ui.skin.presentation.SkinLoaderActivity;
import com.wellatro.news.ui.widgets.listview.FontSizeSelectListView;

import java.time.Duration;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;
import unnamed.FontSizeManager;
import unnamed.HotSearchManager;
import unnamed.InsightConfig;
import unnamed.PushSwitch;
import unnamed.SkinManager;
import unnamed.ThemeManager;

/**
 * Settings from the home's me tab (job 24: rows named for what they open, night mode and notifications by their switches'
 * words, the font size, the update check, the skin; the recommended-news notification's page as its notification opens it)
 * and switching the city of a local channel from its page's city card (job 42), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The estate_switch document in c2 lists Beijing (bj) as the current city and offers Beijing
     * and Shanghai (sh). The city test expects this card first in the list, and it expects a
     * choice of sh to be recorded against c2.
     */
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},"
            + "{\"id\":\"c2\",\"name\":\"Homes\",\"fromId\":\"c2\"}],"
            + " \"documents\":[{\"docid\":\"e1\",\"channel\":\"c2\",\"ctype\":\"estate_switch\",\"current_city\":{\"fromId\":\"bj\",\"name\":\"Beijing\"},"
            + "\"realestate_channels\":[{\"fromId\":\"bj\",\"name\":\"Beijing\",\"pinyin\":\"beijing\"},{\"fromId\":\"sh\",\"name\":\"Shanghai\",\"pinyin\":\"shanghai\"}]},"
            + "{\"docid\":\"n1\",\"channel\":\"c2\",\"title\":\"Flats up\"}]}");

    /**
     * Set before each test; settings() and the city test start from it.
     */
    private NavibarHomeActivity home;

    @Before
    public void startAsGuest() {
        home = App.home();
    }

    /** The me tab's settings. */
    private Activity settings() {
        Activity settings = App.open(home, App.meTab(home).findViewById(R.id.btn_settings));
        // The exact class is compared, not instanceof, so a subclass opened by the button would
        // fail here.
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void settingsRowsNameWhatTheyOpen() {
        Activity settings = settings();
        // Each pair holds a row's string id and the class that the activity opened by tapping that
        // row must have.
        Object[][] rows = {{R.string.about_wellatro, AboutActivity.class}, {R.string.block_management, BlockManagementActivity.class},
                {R.string.permission_setting_title, PermissionSettingActivity.class}, {R.string.download_manager, DownloadManagerActivity.class},
                {R.string.login, NormalLoginActivity.class}};
        for (Object[] row : rows) {
            View label = App.findText(settings.getWindow().getDecorView(), settings.getString((Integer) row[0]));
            // App.open is given the label view and returns the activity that tapping it starts.
            // The same settings instance serves every row.
            assertEquals(row[1], App.open(settings, label).getClass());
        }
    }

    @Test
    public void nightModeAndNotificationsFromTheMePagesSettings() {
        Activity settings = settings();
        String night = settings.getString(R.string.string_0x7f11019b);
        // Night mode must start off, and each click on its row flips it, so two clicks bring it
        // back to where it began.
        assertFalse(ThemeManager.getInstance().isNightMode());
        App.findText(settings.getWindow().getDecorView(), night).performClick();
        assertTrue(ThemeManager.getInstance().isNightMode());
        App.findText(settings.getWindow().getDecorView(), night).performClick();
        assertFalse(ThemeManager.getInstance().isNightMode());
        // The recommend flag starts true, and one click on its row is expected to clear it.
        assertTrue(InsightConfig.getInstance().isNotificationRecommend());
        App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.notification_recommend)).performClick();
        assertFalse(InsightConfig.getInstance().isNotificationRecommend());
        // notifications off: a press on their switch asks in words, and its close turns them off
        YdSwitchButton push = (YdSwitchButton) App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.notification));
        // Only an ACTION_DOWN is dispatched; the confirmation dialog is expected from that press
        // alone, before any up event.
        push.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(App.shows(question, settings.getString(R.string.push_close_tip_message)) && App.shows(question, settings.getString(R.string.btnOK)));
        App.tap(App.findText(question, settings.getString(R.string.btnCancel)));
        // Both the push flag and the switch's checked state are asserted, so the drawn switch must
        // follow the setting.
        assertFalse(PushSwitch.getInstance().isPushEnabled());
        assertFalse(push.isChecked());
    }

    /** On a phone's screen the settings scroll down to their last switch, the lock screen's, which a press turns on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void lockScreenSwitchIsReachedByScrollingOnAPhone() {
        Activity settings = settings();
        YdSwitchButton lock = settings.findViewById(R.id.sw_btn_lock_screen);
        // Asking for the whole switch's rectangle scrolls the settings. The visible rect must then
        // be as tall as the view and lie within the decor's height, so the switch is fully on
        // screen at this size.
        lock.requestRectangleOnScreen(new Rect(0, 0, lock.getWidth(), lock.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(lock.getGlobalVisibleRect(shown));
        assertEquals(lock.getHeight(), shown.height());
        assertTrue(shown.top >= 0 && shown.bottom <= settings.getWindow().getDecorView().getHeight());
        // The lock screen setting starts off, and the single press below is expected to turn it
        // on.
        assertFalse(AppSettings.getInstance().isLockScreenEnabled());
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Idling the main looper runs the work posted by the press before the wait on the setting
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
        NewsServerRule.waitFor("the switch", () -> AppSettings.getInstance().isLockScreenEnabled());
    }

    @Test
    public void fontSizeFromTheSettings() {
        // The level is read before anything changes, so the finally block can put back the value
        // that was there before this test.
        int before = FontSizeManager.getFontSizeLevel();
        Activity settings = settings();
        try {
            App.tap(App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.share_item_font)));
            FontSizeSelectListView sizes = App.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), FontSizeSelectListView.class);
            // The click picks position 2, with 2 also passed as the id. The level must then be 2,
            // the settings' size hint must read the fontsize_big string, and the dialog must have
            // closed.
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
        // The check is expected to offer this entry, so 999999 has to exceed the installed version
        // code; the change log is then asserted as the dialog's message.
        version.addProperty("version_code", 999999);
        version.addProperty("version_name", "99.0");
        version.addProperty("change_log", "Faster pages");
        news.store().add("client_versions", version);
        Activity settings = settings();
        App.tap(App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.update_check)));
        // The dialog shows only after the server answers, so the test waits for the latest dialog
        // to be showing before it reads the message.
        NewsServerRule.waitFor("the offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Faster pages", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void skinPickedFromTheSettingsIsTakenAndSaysSo() {
        Activity settings = settings();
        App.tap(App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.string_0x7f1105bf)));
        // Tapping the skin row starts an activity that the application shadow records; App.start
        // then builds the page from that recorded intent.
        Activity skins = App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SkinLoaderActivity.class, skins.getClass());
        // The toast count is taken before the in-use button is tapped, so any toast from that tap
        // would raise it.
        int toasts = ShadowToast.shownToastCount();
        App.tap(App.findText(skins.getWindow().getDecorView(), skins.getString(R.string.skin_list_useing)));   // the skin in use: nothing to change, nothing said
        assertEquals(toasts, ShadowToast.shownToastCount());
        ((ViewPager) skins.findViewById(R.id.id_0x7f0a0dfe)).setCurrentItem(1);   // the second skin
        App.tap(App.findText(skins.getWindow().getDecorView(), skins.getString(R.string.skin_list_use)));
        assertEquals("blue", SkinManager.getInstance().getCurrentSkinTypeId());
        assertEquals("皮肤设置成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTxt)).getText().toString());
    }

    @Test
    public void recommendedNewsNotificationSwitch() {
        // The action and the boolean extra are set as the notification would set them. setup()
        // takes the page through its lifecycle until it is visible.
        Intent intent = new Intent("from_notification_recommend").putExtra("from_notification_recommend", true);
        NotificationSettingActivity page = Robolectric.buildActivity(NotificationSettingActivity.class, intent).setup().get();
        YdSwitchButton recommend = page.findViewById(R.id.btn_notification_recommend);
        assertTrue(recommend.isChecked());
        // Started services are cleared first, so the next started service is the one this switch
        // change starts, not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        recommend.setChecked(false);
        assertFalse(InsightConfig.getInstance().isRecommendEnabled());
        Intent told = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationRecommendService.class.getName(), told.getComponent().getClassName());
        // The default of true passed here makes a missing enabled extra fail the assertion as
        // well.
        assertFalse(told.getBooleanExtra("enabled", true));
    }

    /**
     * The recommended-news notification turned on from its page starts its service, which, polling for hours, takes a
     * hot-search result once, and once stopped not at all.
     */
    @Test
    public void recommendedNewsServiceTakesAHotSearchResultOnce() {
        NotificationSettingActivity page = Robolectric.buildActivity(NotificationSettingActivity.class,
                new Intent("from_notification_recommend").putExtra("from_notification_recommend", true)).setup().get();
        YdSwitchButton recommend = page.findViewById(R.id.btn_notification_recommend);
        // The switch is turned off and then on, with services cleared in between, so the service
        // caught below is the one the turn-on starts.
        recommend.setChecked(false);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        recommend.setChecked(true);
        // The service is built from that intent, created, and given one start command with start
        // id 1.
        ServiceController<NotificationRecommendService> service = Robolectric.buildService(NotificationRecommendService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The update count taken after the polls is the baseline, so only the update caused by a
        // later result is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));   // its polls, two hours apart
        int updates = updates();
        HotSearchManager.getInstance().notifyResult(true, "r1");
        // One hot-search result while the service runs must add exactly one update line.
        assertEquals(updates + 1, updates());
        service.destroy();
        HotSearchManager.getInstance().notifyResult(true, "r2");
        // After destroy, a second result must add nothing, so the count stays at the baseline plus
        // one.
        assertEquals(updates + 1, updates());
    }

    /** How many updates the notification services have logged. */
    private static int updates() {
        // Counts entries tagged notification_log whose message is exactly "update". Callers
        // compare counts taken before and after, so entries logged earlier do not matter.
        return (int) ShadowLog.getLogsForTag("notification_log").stream().filter(line -> "update".equals(line.msg)).count();
    }

    @Test
    public void localChannelsCityCardSwitchesTheCity() {
        // the local channel's page, as the home's router opens it
        Channel homes = new Channel();
        // Only id, fromId and name are set. The router starts the channel's page, whose intent is
        // read back from the home's shadow.
        homes.id = homes.fromId = "c2";
        homes.name = "Homes";
        ChannelRouter.launchNormalChannel(home, homes, "");
        Activity page = App.start(shadowOf(home).getNextStartedActivity());
        RecyclerView list = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        // The test waits for more than two items, which gives the seeded cards time to arrive
        // before item 0 is read.
        NewsServerRule.waitFor("the channel's cards", () -> list.getAdapter().getItemCount() > 2);
        // the page's flat layout leaves its list no height here (the feed part's page): its first card, as its adapter makes
        // and binds it, is the city switch
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        // Creating and binding by hand from item 0's view type yields the card that the adapter
        // makes, without relying on the list's own children.
        list.getAdapter().bindViewHolder(card, 0);
        assertEquals(EstateSwitchCardViewHolder.class, card.getClass());
        assertEquals("Beijing", ((TextView) card.itemView.findViewById(R.id.id_0x7f0a028a)).getText().toString());
        // Tapping the card's root view opens the city picker.
        Activity cities = App.open(page, card.itemView);
        assertEquals(RealEstateSwitchCityActivity.class, cities.getClass());
        App.tap(App.findText(cities.getWindow().getDecorView(), "Shanghai"));
        // The picker is expected to finish on its own after the tap, so the test waits for
        // isFinishing before reading the result code and the stored choice.
        NewsServerRule.waitFor("the switch", cities::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        JsonObject choice = news.store().collection("real_estate_cities").get(0);
        assertEquals("c2", choice.get("channel_id").getAsString());
        assertEquals("sh", choice.get("fromid").getAsString());
    }

    @Test
    public void blockManagementTurnedStaysOpen() {
        Activity settings = settings();
        App.tap(App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.block_management)));
        // The intent that settings recorded is fed to a controller by hand, so the test can
        // recreate the page as a configuration change would.
        ActivityController<BlockManagementActivity> block = Robolectric.buildActivity(BlockManagementActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        // the screen turns: the page is made again from its saved state
        block.recreate();
        // The looper is idled after recreate, so the new instance's posted work runs before the
        // checks that it stays open and shows its pager.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(block.get().isFinishing());
        assertTrue(App.find(block.get().getWindow().getDecorView(), ViewPager.class).isShown());
    }

    @Test
    public void skinInUseOnALaterPageStaysWhenItsButtonIsTapped() {
        Activity settings = settings();
        App.tap(App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.string_0x7f1105bf)));
        Activity skins = App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((ViewPager) skins.findViewById(R.id.id_0x7f0a0dfe)).setCurrentItem(1);   // the second skin
        App.tap(App.findText(skins.getWindow().getDecorView(), skins.getString(R.string.skin_list_use)));
        assertEquals("blue", SkinManager.getInstance().getCurrentSkinTypeId());
        // opened again, the skins show the one in use; its button changes nothing
        App.tap(App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.string_0x7f1105bf)));
        // This is a new skin page built from a fresh intent. Its in-use button must change neither
        // the skin nor the toast count.
        Activity again = App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        int toasts = ShadowToast.shownToastCount();
        App.tap(App.findText(again.getWindow().getDecorView(), again.getString(R.string.skin_list_useing)));
        assertEquals("blue", SkinManager.getInstance().getCurrentSkinTypeId());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
