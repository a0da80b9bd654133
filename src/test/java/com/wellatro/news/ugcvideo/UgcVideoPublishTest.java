package com.wellatro.news.ugcvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.VideoInfo;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.video.BaseUploadingVideoViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UploadManager;

/**
 * Job 38, publishing a short video: from the start, the short-video channel's page (as the home's router opens it,
 * KuaiShouChannelFragment) and its record button, which opens the recording flow's receiver; on the publish page that
 * the recording hands its clip to, a guest logs in, and the login's callback sends the video out: the cover to the
 * stand-in, the file to its KS3 part (-Dnews.ks3.endpoint), then the publish call, which the stand-in keeps. A user
 * with no bound mobile binds one first, and the bind's callback publishes; a bind closed unfinished publishes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcVideoPublishTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},"
            + "{\"id\":\"v1\",\"name\":\"Short videos\",\"fromId\":\"v1\",\"type\":\"video_waterfall\"}]}");
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private Store.User reader;
    private NavibarHomeActivity home;
    private File clip;
    private final List<Activity> receivers = new ArrayList<>();

    @Before
    public void start() throws Exception {
        reader = news.store().addUser("reader@example.com", "secret", false);
        System.setProperty("news.ks3.endpoint", "127.0.0.1:" + news.server().getPort());
        clip = folder.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[4096]);
        home = App.home();
    }

    @After
    public void clearTheEndpoint() {
        System.clearProperty("news.ks3.endpoint");
    }

    /** Robolectric destroys no screen: the receivers leave the bus here, as on their onDestroy (the next test's publish reaches its own only). */
    @After
    public void closeTheReceivers() {
        receivers.forEach(EventBus.getDefault()::unregister);
    }

    @Test
    public void aGuestLogsInAndTheVideoIsPublished() throws Exception {
        CommonUgcReceiverActivity receiver = recordFromTheShortVideoChannel();
        UgcVideoPublishActivity page = publishPage(receiver, 640, 360);
        // a guest is asked to log in first; the login's callback publishes
        page.findViewById(R.id.publishButton).performClick();
        NormalLoginActivity login = (NormalLoginActivity) App.start(opened(receiver, NormalLoginActivity.class));
        App.logIn(login);

        NewsServerRule.waitFor("the published video", () -> news.store().collection("little_videos").size() == 1);
        JsonObject published = news.store().collection("little_videos").get(0);
        assertEquals("At the river", published.get("title").getAsString());
        assertEquals(reader.userid, published.get("userid").getAsLong());
        JsonObject object = news.store().collection("ks3_objects").get(0);
        assertTrue(published.get("video_url").getAsString().endsWith("/video-wellatro/" + object.get("key").getAsString()));
        assertEquals(clip.length(), object.get("size").getAsLong());
        assertEquals(news.store().collection("images").get(0).get("url").getAsString(), published.get("cover_url").getAsString());
        NewsServerRule.waitFor("the receiver to close", receiver::isFinishing);
    }

    @Test
    public void aUserWithNoMobileBindsOneAndTheVideoIsPublished() throws Exception {
        App.logIn(App.open(home, App.meTab(home).findViewById(R.id.img_profile)));
        App.tab(home, "首页");
        CommonUgcReceiverActivity receiver = recordFromTheShortVideoChannel();
        UgcVideoPublishActivity page = publishPage(receiver, 640, 360);

        // the bind page closed unfinished: nothing is published
        page.findViewById(R.id.publishButton).performClick();
        LightMobileBindActivity bind = (LightMobileBindActivity) App.start(opened(receiver, LightMobileBindActivity.class));
        App.tap(bind.findViewById(R.id.ImageClose));
        assertTrue(bind.isFinishing());
        NewsServerRule.waitFor("the main looper", () -> true);
        assertTrue(news.store().collection("little_videos").isEmpty());

        // publishing again opens it again; the number bound with its code, the bind's callback publishes
        Thread.sleep(600);   // the bind page drops a start within half a second (of the wall clock) of the last one
        App.tap(page.findViewById(R.id.publishButton));
        LightMobileBindActivity again = (LightMobileBindActivity) App.start(opened(receiver, LightMobileBindActivity.class));
        NewsServerRule.waitFor("the picture captcha", () -> !news.store().collection("image_captchas").isEmpty());
        List<JsonObject> captchas = news.store().collection("image_captchas");
        ((EditText) again.findViewById(R.id.mobile_edit)).setText("13800000000");
        ((EditText) again.findViewById(R.id.edit_captcha)).setText(captchas.get(captchas.size() - 1).get("text").getAsString());
        App.tap(again.findViewById(R.id.get_mobile_captcha));
        NewsServerRule.waitFor("step two", () -> again.findViewById(R.id.bind_mobile) != null);
        ((EditText) again.findViewById(R.id.captcha_edit)).setText(news.store().collection("sms_codes").get(0).get("code").getAsString());
        App.tap(again.findViewById(R.id.bind_mobile));
        NewsServerRule.waitFor("the binding", again::isFinishing);
        assertEquals("8613800000000", news.store().find("bound_mobiles", "userid", String.valueOf(reader.userid)).get("mobile").getAsString());

        NewsServerRule.waitFor("the published video", () -> news.store().collection("little_videos").size() == 1);
        assertEquals(reader.userid, news.store().collection("little_videos").get(0).get("userid").getAsLong());
    }

    /**
     * A portrait video, published from the short-video channel, uploads under a card in the channel's list; with the
     * KS3 store out of reach the upload fails, and a finger on the card's give-up makes the channel get its list again
     * (the one its repository holds: no server call), without the card and with the server's video.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void givingUpAFailedUploadTakesItsCardOutOfTheChannel() throws Exception {
        news.store().add("documents", JsonParser.parseString("{\"docid\":\"s1\",\"ctype\":\"video_live\",\"channel\":\"v1\",\"title\":\"At the lake\",\"dtype\":21,"
                + "\"url\":\"http://news.example/s1\",\"image\":\"http://img.example/s1.jpg\",\"video_url\":\"http://v.example/s1.mp4\",\"duration\":30}").getAsJsonObject());
        System.setProperty("news.ks3.endpoint", "127.0.0.1:1");   // nothing listens there
        CommonUgcReceiverActivity receiver = recordFromTheShortVideoChannel();
        UgcVideoPublishActivity page = publishPage(receiver, 360, 640);
        App.tapMiddle(page, page.findViewById(R.id.publishButton));
        App.logIn(App.start(opened(receiver, NormalLoginActivity.class)));
        Activity videos = shortVideoChannel();
        RecyclerView list = App.find(videos.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the failed upload's card", () -> uploadCard(list) != null
                && UploadManager.getInstance().getCards().get(0).getUploadLittleVideoTask().isFailed());

        App.tapMiddle(videos, App.findText(uploadCard(list), videos.getString(R.string.give_up)));
        NewsServerRule.waitFor("the card gone", () -> uploadCard(list) == null);
        assertTrue(App.shows(list, "At the lake"));
    }

    /** The short-video channel's page, as the home's router opens it, and its record button: the flow's receiver. */
    private CommonUgcReceiverActivity recordFromTheShortVideoChannel() {
        Activity videos = shortVideoChannel();
        CommonUgcReceiverActivity receiver = (CommonUgcReceiverActivity) App.open(videos, videos.findViewById(R.id.id_0x7f0a08d9));
        receivers.add(receiver);
        return receiver;
    }

    /** The short-video channel's page, as the home's router opens it (KuaiShouChannelFragment). */
    private Activity shortVideoChannel() {
        Channel channel = new Channel();
        channel.id = channel.fromId = "v1";
        channel.name = "Short videos";
        channel.type = Channel.TYPE_KUAISHOU_VIDEO;
        ChannelRouter.launchNormalChannel(home, channel, "");
        return App.start(shadowOf(home).getNextStartedActivity());
    }

    /** The list's uploading video's card, as it lies in the list, or null. */
    private static View uploadCard(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof BaseUploadingVideoViewHolder) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The publish page with a titled clip of that size, as the recording hands it over (ChooseMediaActivity). */
    private UgcVideoPublishActivity publishPage(CommonUgcReceiverActivity receiver, int width, int height) throws Exception {
        File cover = folder.newFile();
        Files.write(cover.toPath(), new byte[512]);
        VideoInfo video = new VideoInfo(clip.getPath(), "", clip.length(), width, height, 5000);
        EditVideoInfo edited = new EditVideoInfo(video, Collections.singletonList(video), null, cover.getPath());
        Intent intent = new Intent(receiver, UgcVideoPublishActivity.class).putExtra("video_data", new Gson().toJson(edited));
        UgcVideoPublishActivity page = Robolectric.buildActivity(UgcVideoPublishActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.title)).setText("At the river");
        return page;
    }

    private static Intent opened(Activity from, Class<?> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
