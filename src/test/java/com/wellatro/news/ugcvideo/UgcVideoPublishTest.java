package com.wellatro.news.ugcvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.VideoInfo;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UgcPluginHelper;

/**
 * Job 38, publishing a short video: from the start (guest account), the recording flow's receiver is opened as the
 * short-video channel opens it; on the publish page that the recording hands its clip to, the user logs in, and
 * the login's callback sends the video out: the cover to the stand-in, the file to its KS3
 * part (-Dnews.ks3.endpoint), then the publish call, which the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcVideoPublishTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void publishedVideoIsKeptByTheServer() throws Exception {
        Store.User reader = news.store().addUser("reader@example.com", "secret", false);
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        System.setProperty("news.ks3.endpoint", "127.0.0.1:" + news.server().getPort());
        try {
            // as KuaiShouChannelFragment's record button opens the flow
            new UgcPluginHelper.UgcLauncherBuilder(guide, CommonUgcReceiverActivity.class).start();
            CommonUgcReceiverActivity receiver = Robolectric.buildActivity(CommonUgcReceiverActivity.class,
                    shadowOf(guide).getNextStartedActivity()).setup().get();
            File clip = folder.newFile("clip.mp4");
            Files.write(clip.toPath(), new byte[4096]);
            File cover = folder.newFile("cover.jpg");
            Files.write(cover.toPath(), new byte[512]);
            // the recording hands its clip to the publish page as ChooseMediaActivity does
            VideoInfo video = new VideoInfo(clip.getPath(), "", clip.length(), 640, 360, 5000);
            EditVideoInfo edited = new EditVideoInfo(video, Collections.singletonList(video), null, cover.getPath());
            Intent intent = new Intent(receiver, UgcVideoPublishActivity.class).putExtra("video_data", new Gson().toJson(edited));
            UgcVideoPublishActivity page = Robolectric.buildActivity(UgcVideoPublishActivity.class, intent).setup().get();
            ((EditText) page.findViewById(R.id.title)).setText("At the river");
            // a guest is asked to log in first; the login's callback publishes
            page.findViewById(R.id.publishButton).performClick();
            NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class, opened(receiver, NormalLoginActivity.class)).setup().get();
            ((EditText) login.findViewById(R.id.email)).setText("reader@example.com");
            ((EditText) login.findViewById(R.id.password)).setText("secret");
            login.findViewById(R.id.btnLogin).performClick();
            NewsServerRule.waitFor("the login", login::isFinishing);

            NewsServerRule.waitFor("the published video", () -> news.store().collection("little_videos").size() == 1);
            JsonObject published = news.store().collection("little_videos").get(0);
            assertEquals("At the river", published.get("title").getAsString());
            assertEquals(reader.userid, published.get("userid").getAsLong());
            JsonObject object = news.store().collection("ks3_objects").get(0);
            assertTrue(published.get("video_url").getAsString().endsWith("/video-wellatro/" + object.get("key").getAsString()));
            assertEquals(clip.length(), object.get("size").getAsLong());
            assertEquals(news.store().collection("images").get(0).get("url").getAsString(), published.get("cover_url").getAsString());
            NewsServerRule.waitFor("the receiver to close", receiver::isFinishing);
        } finally {
            System.clearProperty("news.ks3.endpoint");
        }
    }

    private static Intent opened(Activity from, Class<?> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
