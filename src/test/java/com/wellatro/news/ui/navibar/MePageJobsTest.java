/*
 * Robolectric tests that start the app as a guest on the home's me tab and drive the pages it
 * opens against the in-process news server held by the rule, which is seeded with the JSON below.
 * Each test opens pages through the App helpers, waits on a condition with NewsServerRule.waitFor,
 * and then checks both what the screens show and what reached the server's store or how often an
 * endpoint was called. The setup shares the home activity and the me view with every test. The
 * failure tests call news.stop() and clear the toasts before the tap whose outcome they read. The
 * offline tests go through offlineWithAllPicked, then download, which calls start, and read the
 * run's end through lastToast.
 */
package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.igexin.sdk.message.GTTransmitMessage;
import com.wellatro.news.push.getui.GeTuiPushMessageService;
import com.wellatro.news.ui.message.MessageCenterFragmentActivity;
import com.wellatro.news.ui.message.presentation.ui.MessageContentFragment;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.NicknameEditActivity;
import com.wellatro.news.ui.settings.ProfilePageActivity;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;
import com.wellatro.news.ui.settings.SettingsActivity;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;

import unnamed.ThemeManager;
import unnamed.UserManager;

/**
 * The me page (job 20), the home's 我 tab, its entries named for what they open, and what it opens: the message
 * centre (job 22; the message list, from a push), feedback (job 26) and offline download (job 31), from the start,
 * against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageJobsTest {
    /**
     * Three channels give the offline run its three fetches, and the document in c1 is what proves
     * the feed is back. The three messages, of types 1, 2 and 0 and all addressed to all, are two
     * list rows and one notice that the message centre leaves out.
     */
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Tech\",\"fromId\":\"c2\"},{\"id\":\"c3\",\"name\":\"Music\",\"fromId\":\"c3\"}],"
            + " \"messages\":[{\"id\":\"m1\",\"type\":1,\"nickname\":\"Commenter\",\"comment\":\"Nice one\","
            + "\"date\":\"2024-05-01 10:00:00\",\"to\":\"all\"},{\"id\":\"m2\",\"type\":2,\"nickname\":\"Fan\",\"comment\":\"Great read\","
            + "\"date\":\"2024-05-02 10:00:00\",\"to\":\"all\"},{\"id\":\"m3\",\"type\":0,\"nickname\":\"Editors\",\"content\":\"Welcome\","
            + "\"date\":\"2024-05-03 10:00:00\",\"to\":\"all\"}], \"documents\":[{\"docid\":\"d1\",\"channel\":\"c1\",\"title\":\"Park opens\"}]}");

    /**
     * These are set fresh before each test. After a login the me page is built again, so the tests
     * that log in fetch a new me view through App.meTab instead of reusing this one.
     */
    private NavibarHomeActivity home;
    private View me;

    @Before
    public void startAsGuestOnTheMeTab() {
        // Every test starts here, with no login, so the me page shows the guest state.
        home = App.home();
        me = App.meTab(home);
    }

    @Test
    public void meTabShowsTheMePageAndTheFeedTabBringsTheFeedBack() {
        assertTrue(me.findViewById(R.id.line_favorite).isShown());
        assertTrue(me.findViewById(R.id.btn_settings).isShown());
        App.tab(home, "首页");
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Park opens"));
        // After the switch to the feed tab, the me page's views are gone from the home's
        // hierarchy, so the lookup by id finds nothing.
        assertNull(home.findViewById(R.id.line_favorite));
    }

    @Test
    public void mePageShowsTheLoggedInUser() throws Exception {
        // The nickname is set on the store's user before the login, so it can only reach the me
        // page through the user info that the login fetches.
        Store.User reader = news.store().addUser("reader@example.com", "secret", false);
        reader.nickname = "Reader";
        // the picture that the reader's profile names (kept before, from elsewhere): nothing of it is cached here
        Bitmap own = Bitmap.createBitmap(150, 130, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        own.compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject ownPicture = new JsonObject();
        // The picture is keyed by the user's id as a string. Its own "id", read back below to
        // build the expected address, is not set here and so comes from the store's add.
        ownPicture.addProperty("userid", String.valueOf(reader.userid));
        ownPicture.addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray()));
        news.store().add("profile_pictures", ownPicture);
        // A guest's avatar leads to the login page, not the profile page.
        Activity login = App.open(home, me.findViewById(R.id.img_profile));
        assertEquals(NormalLoginActivity.class, login.getClass());
        App.logIn(login);
        // the me page is made again when the user comes back to its tab
        App.tab(home, "首页");
        View again = App.meTab(home);
        assertEquals("Reader", ((TextView) again.findViewById(R.id.txt_name)).getText().toString());
        // with that picture, fetched from the server and made round (as wide as it is high), not the default
        String ownUrl = news.server().getBaseUrl() + "profile-pictures/" + ownPicture.get("id").getAsString();
        assertEquals(ownUrl, UserManager.getInstance().getUserInfo().avatarUrl);
        ImageView avatar = again.findViewById(R.id.img_profile);
        // The source is 150 by 130, so a round picture as wide as it is high comes out 130 wide. A
        // width of 130 tells the fetched, cropped picture apart from the default.
        NewsServerRule.waitFor("the reader's picture", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 130);
        // the avatar opens the profile page, whose nickname row opens the nickname edit
        Activity profile = App.open(home, again.findViewById(R.id.img_profile));
        assertEquals(ProfilePageActivity.class, profile.getClass());
        assertEquals(NicknameEditActivity.class, App.open(profile, App.findText(profile.getWindow().getDecorView(), "Reader")).getClass());
        // the bind rows say which account each binds
        assertTrue(App.shows(profile, profile.getString(R.string.bind_sina_weibo)) && App.shows(profile, profile.getString(R.string.bind_tencent_weibo)));
        // a new avatar, picked from the gallery and cropped, is kept by the server, and the user's profile names its address
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        // The file the gallery pick hands back is 240 by 200 and is written into the app's cache
        // directory.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        App.tap(profile.findViewById(R.id.profile_img));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View gallery = App.findText(choices, profile.getString(R.string.device_gallery));
        // The gallery row is clicked through the dialog's ListView at that row's position, the way
        // a real tap on a list item arrives.
        App.find(choices, ListView.class).performItemClick(gallery, App.find(choices, ListView.class).getPositionForView(gallery), 0);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // Answering the pick makes the profile page ask for a crop, which is read next.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The cropper is really started, and its own result code and intent are passed back to the
        // profile, so the stored image is the cropper's output.
        Activity cropper = App.start(crop.intent);
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Idling the main looper lets the profile run the work it posted after the crop result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The wait ends only once the user's avatar address has moved away from the earlier
        // picture's.
        NewsServerRule.waitFor("the new avatar", () -> !ownUrl.equals(UserManager.getInstance().getUserInfo().avatarUrl));
        java.util.List<JsonObject> pictures = news.store().findAll("profile_pictures", "userid", String.valueOf(reader.userid));
        // The user's last stored picture is taken as the upload, since the earlier one was added
        // first.
        JsonObject kept = pictures.get(pictures.size() - 1);
        byte[] jpeg = Base64.getDecoder().decode(kept.get("data").getAsString());
        // The picked image was 240 by 200, yet the stored one is 180 wide, so its size comes from
        // the crop and not from the picked file.
        assertEquals(180, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());   // the cropped square
        assertEquals(news.server().getBaseUrl() + "profile-pictures/" + kept.get("id").getAsString(), UserManager.getInstance().getUserInfo().avatarUrl);
    }

    @Test
    public void nicknameEditedFromTheSettingsIsKept() {
        Store.User reader = news.store().addUser("reader@example.com", "secret", false);
        Activity login = App.open(home, me.findViewById(R.id.img_profile));
        App.logIn(login);
        App.tab(home, "首页");
        View mePage = App.meTab(home);
        Activity settings = App.open(home, mePage.findViewById(R.id.btn_settings));
        Activity profile = App.open(settings, App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.edit_profile)));
        Activity nickname = App.open(profile, R.id.view_profile_name);
        EditText input = App.find(nickname.getWindow().getDecorView(), EditText.class);
        // A name of only spaces counts as no name.
        input.setText("  ");
        App.tap(App.findText(nickname.getWindow().getDecorView(), "保存"));   // no name: nothing sent
        assertFalse(nickname.isFinishing());
        input.setText("Night Reader");
        App.tap(App.findText(nickname.getWindow().getDecorView(), "保存"));
        NewsServerRule.waitFor("the new nickname", nickname::isFinishing);
        assertEquals("Night Reader", reader.nickname);
        // One call in all shows that the blank attempt sent nothing.
        assertEquals(1, news.server().calls("user/set-nickname"));
        assertTrue(App.shows(profile, "Night Reader"));   // the edit page it came back to
        // and the me page under it, without leaving its tab
        NewsServerRule.waitFor("the me page's name", () -> "Night Reader".contentEquals(((TextView) mePage.findViewById(R.id.txt_name)).getText()));
    }

    @Test
    public void mePageEntriesNameWhatTheyOpen() {
        // Each row pairs a string resource, whose text is looked up on the me page, with the page
        // class that tapping it must open.
        Object[][] entries = {{R.string.title_my_favorite, FavoriteSearchActivity.class},
                {R.string.reading_history_title, ReadingHistoryActivity.class}, {R.string.push_news, PushNewsListActivity.class},
                {R.string.message_title, MessageCenterFragmentActivity.class}, {R.string.setting, SettingsActivity.class},
                {R.string.offline_download_title, OfflineDownloadActivity.class}, {R.string.feedback, FeedbackMessageActivity.class}};
        Activity settings = null;
        for (Object[] entry : entries) {
            // Every entry is opened from the home, so the same me view is searched each time.
            Activity page = App.open(home, App.findText(me, home.getString((Integer) entry[0])));
            assertEquals(entry[1], page.getClass());
            // The settings page is kept for the checks after the loop; they depend on the
            // SettingsActivity row staying in the table.
            settings = page instanceof SettingsActivity ? page : settings;
            if (page instanceof FavoriteSearchActivity) {   // a search that finds nothing says so
                ((EditText) page.findViewById(R.id.edt_search)).setText("Nothing like it");
                NewsServerRule.waitFor("the empty search", () -> App.shows(page, page.getString(R.string.search_no_new_news)));
            }
        }
        // The mode is read first, so the check holds whichever mode the run starts in.
        boolean night = ThemeManager.getInstance().isNightMode();
        // Tapping the entry that shows this string must flip the theme's night mode.
        App.tap(App.findText(me, home.getString(R.string.string_0x7f11019b)));
        assertEquals(!night, ThemeManager.getInstance().isNightMode());
        assertEquals(home.getString(R.string.lock_screen_news),
                ((TextView) settings.findViewById(R.id.layout_lock_screen)).getText().toString());
        // the home-video feature is off: its silent-play row is hidden, switch and all
        assertFalse(settings.findViewById(R.id.sw_btn_homepage_review_silent_play).isShown());
    }

    @Test
    public void aMessagePushOpensTheMessageListWithWhatEachMessageSays() {
        // The entries use single quotes, which Gson's JsonParser reads leniently. One is a type 7
        // comment; the other is a type 1 comment that carries a reply.
        for (String message : new String[]{"{'id':'m4','type':7,'nickname':'Reader two','comment':'Loved your take','date':'2024-05-04 10:00:00','to':'all'}",
                "{'id':'m5','type':1,'nickname':'Replier','comment':'My comment','reply':'I disagree','date':'2024-05-05 10:00:00','to':'all'}"}) {
            news.store().add("messages", com.google.gson.JsonParser.parseString(message).getAsJsonObject());
        }
        // The payload names an interact message by its id, m4.
        String push = "{\"payload\":{\"rtype\":\"interact\",\"rid\":\"m4\",\"aps\":{\"title\":\"New comment\",\"alert\":\"Reader two commented\"}}}";
        // The service is built by Robolectric and given the message directly. The page it opens is
        // read from the application's started activities, because the service has no activity of
        // its own.
        Robolectric.buildService(GeTuiPushMessageService.class).create().get()
                .onReceiveMessageData(RuntimeEnvironment.getApplication(), new GTTransmitMessage(push.getBytes()));
        Activity list = App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MessageListActivity.class, list.getClass());
        // the interactive tab: each comment's sender, its words and its date, not the notice
        NewsServerRule.waitFor("the comments", () -> App.shows(list, "Loved your take") && App.shows(list, "I disagree"));
        // The sender of the first added message and the date of the second both appear on the
        // interactive tab.
        assertTrue(App.shows(list, "Reader two") && App.shows(list, "2024-05-05 10:00:00"));
        assertFalse(App.shows(list, "Welcome"));
        // Tapping the tab label equal to MessageContentFragment.TYPE_NOTIFICATION inside that
        // container switches the list to notices.
        App.tap(App.findText(list.findViewById(R.id.id_0x7f0a0aa7), MessageContentFragment.TYPE_NOTIFICATION));
        NewsServerRule.waitFor("the notice", () -> App.shows(list, "Welcome") && App.shows(list, "Editors"));
    }

    @Test
    public void messageCentreListsTheMessages() {
        Activity messages = App.open(home, me.findViewById(R.id.line_message));
        assertEquals(MessageCenterFragmentActivity.class, messages.getClass());
        // the comment and the favorite, not the notice (type 0), which is no row of this list
        NewsServerRule.waitFor("the messages", () -> App.shows(messages, "Commenter") && App.shows(messages, "Nice one") && App.shows(messages, "Fan"));
        // There are exactly two rows, the type 1 and type 2 messages; the type 0 message is not
        // counted.
        assertEquals(2, App.find(messages.getWindow().getDecorView(), android.widget.ListView.class).getAdapter().getCount());
    }

    @Test
    public void messageCentreTurnedListsTheMessagesOnceAndClearsThem() {
        App.tap(me.findViewById(R.id.line_message));
        // The centre is built through an ActivityController from the intent the home started,
        // which is what allows recreate below.
        ActivityController<MessageCenterFragmentActivity> centre = Robolectric.buildActivity(
                MessageCenterFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        NewsServerRule.waitFor("the messages", () -> App.shows(centre.get(), "Nice one"));
        // the screen turns: the page is made again from its saved state, with one list of the messages
        centre.recreate();
        Activity messages = centre.get();
        NewsServerRule.waitFor("the messages again", () -> App.shows(messages, "Nice one"));
        // A count of exactly one guards against a rebuilt page adding a second visible list over
        // the first.
        assertEquals(1, listsIn(messages.getWindow().getDecorView()));
        // the clear button empties the list shown
        App.tap(App.findText(messages.getWindow().getDecorView(), messages.getString(R.string.reading_history_clear_records)));
        NewsServerRule.waitFor("the cleared list", () -> !App.shows(messages, "Nice one"));
    }

    @Test
    public void messageListTurnedOnTheNoticeTabStillListsTheNotices() {
        // This time the push names m1, the seeded comment.
        String push = "{\"payload\":{\"rtype\":\"interact\",\"rid\":\"m1\",\"aps\":{\"title\":\"New comment\",\"alert\":\"Commenter commented\"}}}";
        Robolectric.buildService(GeTuiPushMessageService.class).create().get()
                .onReceiveMessageData(RuntimeEnvironment.getApplication(), new GTTransmitMessage(push.getBytes()));
        // This is built through a controller from the started intent, as in the centre test, so
        // the list page can be recreated.
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        NewsServerRule.waitFor("the comments", () -> App.shows(list.get(), "Commenter"));
        App.tap(App.findText(list.get().findViewById(R.id.id_0x7f0a0aa7), MessageContentFragment.TYPE_NOTIFICATION));
        NewsServerRule.waitFor("the notice", () -> App.shows(list.get(), "Welcome"));
        // the screen turns: the page is made again from its saved state, still on the notice tab
        list.recreate();
        Activity again = list.get();
        NewsServerRule.waitFor("the notice again", () -> App.shows(again, "Welcome"));
    }

    /** A notice that opens another site's page: the page opens without the user's session id. */
    @Test
    public void noticeOpeningAnotherSitesPageSendsNoSessionId() {
        MessageCenterFragmentActivity centre = (MessageCenterFragmentActivity) App.open(home, me.findViewById(R.id.line_message));
        // The notice's type is "url" and its action parameter points outside the app. The started
        // intent's url extra must be that exact string, with nothing appended.
        centre.onNoticeClick(new unnamed.Notice.Builder("url").setActionParam("https://elsewhere.example/page").build());
        assertEquals("https://elsewhere.example/page", shadowOf(centre).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Counts the visible ListViews in a view tree depth first. A visible ListView adds one, and
     * its children are searched too. The loop only runs for ViewGroups, so a leaf view returns 0
     * or 1.
     */
    private static int listsIn(View view) {
        int lists = view instanceof ListView && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            lists += listsIn(((android.view.ViewGroup) view).getChildAt(i));
        }
        return lists;
    }

    @Test
    public void feedbackReachesTheStore() {
        // The send happens with no login.
        FeedbackMessageActivity feedback = (FeedbackMessageActivity) App.open(home, me.findViewById(R.id.btn_feedback));
        ((EditText) feedback.findViewById(R.id.edt_text)).setText("The font is too small");
        feedback.findViewById(R.id.txv_send).performClick();
        android.widget.ListView conversation = feedback.findViewById(R.id.lsv_message);
        // Both must hold: one entry in the conversation and an emptied input. The text is only
        // taken to be sent once the input is cleared.
        NewsServerRule.waitFor("the stored message", () -> conversation.getAdapter().getCount() == 1
                && ((EditText) feedback.findViewById(R.id.edt_text)).getText().length() == 0);
        JsonObject stored = news.store().collection("feedback").get(0);
        assertEquals("The font is too small", stored.get("text").getAsString());
        // The stored message carries the id of the store's first user, as a string.
        assertEquals(String.valueOf(news.store().users().get(0).userid), stored.get("userid").getAsString());
    }

    /** The offline page from the me tab, with the account's channel groups; all picked (by the select-all icon). */
    private Activity offlineWithAllPicked() {
        Activity offline = App.open(home, me.findViewById(R.id.btn_offline));
        assertEquals(OfflineDownloadActivity.class, offline.getClass());
        android.widget.ExpandableListView list = App.find(offline.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        NewsServerRule.waitFor("the groups", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // The icon toggles, so three taps go from the first two channels to all, to none and back
        // to all. The last tap leaves every channel picked for the caller.
        App.tap(offline.findViewById(R.id.imgSelectAll));   // all (the first two are picked at first)
        App.tap(offline.findViewById(R.id.imgSelectAll));   // none, and nothing starts
        start(offline);
        assertEquals(offline.getString(R.string.offline_select_one_channel), lastToast());
        App.tap(offline.findViewById(R.id.imgSelectAll));
        return offline;
    }

    /** Start, confirmed (the device is not on Wi-Fi). */
    private static void start(Activity offline) {
        App.tap(offline.findViewById(R.id.btnStart));
        // The confirmation is an AlertDialog, and its positive button is what starts the run.
        App.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Start, then the toast that ends the run. */
    private static void download(Activity offline, String end) {
        start(offline);
        // The wait polls the latest toast's text. The expected end text is non-null, so calling
        // equals on it copes with there being no toast yet.
        NewsServerRule.waitFor("the end of the run", () -> end.equals(lastToast()));
    }

    private static String lastToast() {
        // The toasts use a custom view, so the text is read from its toastTxt view rather than
        // from the toast itself.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTxt)).getText().toString();
    }

    @Test
    public void offlineDownloadFetchesThePickedChannels() {
        Activity offline = offlineWithAllPicked();
        // The count is taken after the page has loaded, so only the run's own calls are counted.
        int before = news.server().calls("channel/news-list-for-channel");
        download(offline, offline.getString(R.string.offline_download_complete));
        // One fetch per picked channel: all three of the seeded channels.
        assertEquals(before + 3, news.server().calls("channel/news-list-for-channel"));   // Home, Tech and Music
    }

    @Test
    public void offlineDownloadWithTheServerDownIsNotComplete() {
        Activity offline = offlineWithAllPicked();
        // The server stops only after the groups have loaded and been picked, so the run itself is
        // what fails.
        news.stop();
        // This end text is compared as a literal string, not through a resource.
        download(offline, "download failed");
    }

    /** A new nickname saved while the server is down: the edit page stays open and says it was not changed. */
    @Test
    public void nicknameNotSavedWithTheServerDownKeepsTheEditPage() {
        news.store().addUser("reader@example.com", "secret", false);
        App.logIn(App.open(home, me.findViewById(R.id.img_profile)));
        App.tab(home, "首页");
        Activity settings = App.open(home, App.meTab(home).findViewById(R.id.btn_settings));
        Activity profile = App.open(settings, App.findText(settings.getWindow().getDecorView(), settings.getString(R.string.edit_profile)));
        Activity nickname = App.open(profile, R.id.view_profile_name);
        App.find(nickname.getWindow().getDecorView(), EditText.class).setText("Night Reader");
        news.stop();
        // Clearing the toasts keeps any toast shown before the stop from ending the wait below.
        ShadowToast.reset();
        App.tap(App.findText(nickname.getWindow().getDecorView(), "保存"));
        // The wait ends on either outcome, so the asserts below decide which one happened.
        NewsServerRule.waitFor("the answer", () -> nickname.isFinishing() || lastToast() != null);
        assertFalse(nickname.isFinishing());
        // The page stays open and shows this fixed failure text.
        assertEquals("昵称修改失败", lastToast());
    }

    /** Feedback sent while the server is down: the text stays and the send button can be tapped again. */
    @Test
    public void feedbackNotSentWithTheServerDownCanBeSentAgain() {
        FeedbackMessageActivity feedback = (FeedbackMessageActivity) App.open(home, me.findViewById(R.id.btn_feedback));
        EditText text = feedback.findViewById(R.id.edt_text);
        text.setText("The font is too small");
        news.stop();
        // As with the nickname, old toasts are cleared so that only the send's own failure can
        // match.
        ShadowToast.reset();
        feedback.findViewById(R.id.txv_send).performClick();
        NewsServerRule.waitFor("the failure's message", () -> feedback.getString(R.string.communication_error).equals(lastToast()));
        assertEquals("The font is too small", text.getText().toString());
        // After the failure the send button is enabled again.
        assertTrue(feedback.findViewById(R.id.txv_send).isEnabled());
    }

    @Test
    public void messageCentreListsTheMessagesBesideOneOfAnotherType() {
        // The type 7 message is added before the centre opens, so the first fetch already includes
        // it.
        news.store().add("messages", com.google.gson.JsonParser.parseString("{'id':'m4','type':7,'nickname':'Reader two',"
                + "'comment':'Loved your take','date':'2024-05-04 10:00:00','to':'all'}").getAsJsonObject());
        Activity messages = App.open(home, me.findViewById(R.id.line_message));
        NewsServerRule.waitFor("the messages", () -> App.shows(messages, "Nice one") && App.shows(messages, "Fan"));
        ListView list = App.find(messages.getWindow().getDecorView(), ListView.class);
        // Scrolling to the last row lays out the list's end, so a row for the type 7 message would
        // be visible if there were one.
        list.setSelection(list.getCount() - 1);                                   // scrolled to the list's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(App.shows(messages, "Loved your take"));
    }

    /** A reader whose channel list holds one channel: the offline page lists it, picked, and downloads it. */
    @Test
    public void offlineDownloadForAReaderWithOneChannel() {
        // The user's channel list is given c1 before the login, so the account's group holds that
        // one channel.
        news.store().addUser("reader@example.com", "secret", false).channels.add("c1");
        App.logIn(App.open(home, me.findViewById(R.id.img_profile)));
        App.tab(home, "首页");
        Activity offline = App.open(home, App.meTab(home).findViewById(R.id.btn_offline));
        android.widget.ExpandableListView list = App.find(offline.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        NewsServerRule.waitFor("the group", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // Group 0 lists exactly the one channel.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        int before = news.server().calls("channel/news-list-for-channel");
        download(offline, offline.getString(R.string.offline_download_complete));
        // Only one fetch is made, for the single channel.
        assertEquals(before + 1, news.server().calls("channel/news-list-for-channel"));
    }
}
