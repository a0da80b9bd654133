package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.igexin.sdk.message.GTTransmitMessage;
import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.push.getui.GeTuiPushMessageService;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.time.Duration;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 8, the second article page: a channel page's card opens the news page (ui/newsmain/NewsActivity), whose
 * hybrid page gets the server's document and the channel's other documents as its related news, and whose bottom
 * bar shows the comment count and the comment button's picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class NewsPageTest {

    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Sports\",\"fromId\":\"c2\"}],"
          + " \"documents\":[{\"docid\":\"s1\",\"title\":\"Cup final\",\"source\":\"Src\",\"text\":\"<p>Final report</p>\","
          + "   \"channel\":\"c2\",\"image_urls\":[\"http://img.example/final.jpg\"]},"
          + "  {\"docid\":\"s2\",\"title\":\"Semi final\",\"text\":\"t\",\"channel\":\"c2\"},"
          + "  {\"docid\":\"h1\",\"title\":\"Elsewhere\",\"text\":\"t\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"v1\",\"ctype\":\"video_live\",\"title\":\"Match video\",\"dtype\":21,\"channel\":\"c1\","
          + "   \"image\":\"http://img.example/v.jpg\",\"video_url\":\"http://v.example/v1.mp4\",\"duration\":60}],"
          + " \"comments\":[{\"id\":\"k1\",\"docid\":\"s1\",\"userid\":9,\"nickname\":\"Ann\",\"comment\":\"Great\","
          + "   \"date\":\"2024-05-01 10:00:00\",\"likes\":0},"
          + "  {\"id\":\"k2\",\"docid\":\"s1\",\"userid\":8,\"nickname\":\"Bob\",\"comment\":\"Yes\","
          + "   \"date\":\"2024-05-01 11:00:00\",\"likes\":0},"
          + "  {\"id\":\"k3\",\"docid\":\"v1\",\"userid\":9,\"nickname\":\"Ann\",\"comment\":\"What a goal\","
          + "   \"date\":\"2024-05-01 10:00:00\",\"likes\":0},"
          + "  {\"id\":\"k4\",\"docid\":\"v1\",\"userid\":8,\"nickname\":\"Bob\",\"comment\":\"Offside\",\"reply_to\":\"k3\","
          + "   \"date\":\"2024-05-01 11:00:00\",\"likes\":0}]}");

    @Test
    public void channelCardOpensTheNewsPageWithTextRelatedNewsAndCommentCount() {
        NewsActivity article = openFromTheChannelPage();
        ScriptRecordingWebView page = Shadow.extract(((ContentContainer) ((SwipableViewSwitcher)
                article.findViewById(R.id.switcher)).getCurrentView()).getWebView());

        NewsServerRule.waitFor("the article's text", () -> script(page, "HB_SetContentData(") != null);
        String content = script(page, "HB_SetContentData(");
        assertTrue(content, content.contains("\"title\":\"Cup final\""));
        assertTrue(content, content.contains("Final report"));
        assertTrue(content, content.contains("img.example\\/final.jpg"));
        NewsServerRule.waitFor("the related news", () -> script(page, "HB_SetContentRelated(") != null);
        String related = script(page, "HB_SetContentRelated(");
        assertTrue(related, related.contains("Semi final"));
        assertFalse(related, related.contains("Elsewhere"));
        assertEquals("2", ((TextView) article.findViewById(R.id.item_bottom_comment_text)).getText().toString());
        assertNotNull(((ImageView) article.findViewById(R.id.item_bottom_comment)).getDrawable());
    }

    /** On a phone's screen, a channel card's story: its web page gets at least half of the screen, and its text arrives. */
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    public void onAPhonesScreenTheStorysWebPageGetsHalfTheScreen() {
        NewsActivity article = openFromTheChannelPage();
        WebView web = ((ContentContainer) ((SwipableViewSwitcher) article.findViewById(R.id.switcher)).getCurrentView()).getWebView();
        ScriptRecordingWebView page = Shadow.extract(web);
        NewsServerRule.waitFor("the article's text", () -> script(page, "HB_SetContentData(") != null);
        assertTrue(script(page, "HB_SetContentData(").contains("Final report"));
        // Robolectric's web view takes no frame of its own: its room is the height that its layout measures it to, and
        // the part of its layout (the page's scroll layout, whose first slot it fills) on the screen
        Rect shown = new Rect();
        int screen = article.getWindow().getDecorView().getHeight();
        assertTrue(((View) web.getParent()).getGlobalVisibleRect(shown));
        assertTrue(shown + " " + web.getMeasuredHeight() + " of " + screen, Math.min(shown.height(), web.getMeasuredHeight()) >= screen / 2);
    }

    /** On a phone's screen, a channel card's story at rest: the recommended accounts' panel is hidden (over the audio button). */
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    public void onAPhonesScreenTheRecommendedAccountsPanelIsHiddenAtRest() {
        NewsActivity article = openFromTheChannelPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(article.findViewById(R.id.recommend_wemedia_container).isShown());
    }

    /**
     * On a phone's screen, a channel card's story: the recommended accounts' panel, shown by the source row's arrow,
     * dragged up and let go hides, and the arrow shows it again at its place, not shifted up.
     */
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    public void onAPhonesScreenTheRecommendedAccountsPanelDraggedAwayShowsAgainInPlace() {
        news.store().add("channels", JsonParser.parseString("{'id':'u13746','name':'Videos','fromId':'u13746'}".replace('\'', '"')).getAsJsonObject());
        news.store().add("documents", JsonParser.parseString(("{'docid':'v2','ctype':'video_live','dtype':21,'channel':'u13746','title':'Ski jump',"
                + "'wemedia_info':{'channel_id':'c3','fromId':'c3','name':'Alpine TV'},'video_url':'http://v.example/v2.mp4'}").replace('\'', '"')).getAsJsonObject());
        NewsActivity video = openFromTheChannelPage("u13746", "Videos", "Ski jump");
        DraggableRecommendWeMediaContainerView panel = video.findViewById(R.id.recommend_wemedia_container);
        App.tap(video.findViewById(R.id.arrow_expand));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.isShown());
        // a finger on the panel's middle, moved up 200 px and lifted
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        float x = at[0] + panel.getWidth() / 2f, y = at[1] + panel.getHeight() / 2f;
        View screen = video.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x, y - 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(panel.isShown());
        App.tap(video.findViewById(R.id.arrow_expand));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.isShown());
        assertEquals(0, panel.videoRecommendView.getTop());
    }

    /** On a phone's screen, a channel page's video story: a tap on its source row's subscribe button subscribes to the source. */
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    public void onAPhonesScreenTheSourceRowsSubscribeButtonSubscribes() {
        // the video channel (by its fromId), whose video cards open the news page, with a video from another channel
        news.store().add("channels", JsonParser.parseString("{'id':'u13746','name':'Videos','fromId':'u13746'}".replace('\'', '"')).getAsJsonObject());
        news.store().add("documents", JsonParser.parseString(("{'docid':'v2','ctype':'video_live','dtype':21,'channel':'u13746','title':'Ski jump',"
                + "'wemedia_info':{'channel_id':'c3','fromId':'c3','name':'Alpine TV'},'video_url':'http://v.example/v2.mp4'}").replace('\'', '"')).getAsJsonObject());
        NewsActivity video = openFromTheChannelPage("u13746", "Videos", "Ski jump");
        // the source's channel, new since the guest's start, so not among the user's channels
        news.store().add("channels", JsonParser.parseString("{'id':'c3','name':'Alpine TV','fromId':'c3'}".replace('\'', '"')).getAsJsonObject());
        View subscribe = video.findViewById(R.id.btn_sub);
        assertFalse(subscribe.isSelected());
        App.tapMiddle(video, subscribe);
        NewsServerRule.waitFor("the subscription", () -> news.store().users().get(0).channels.contains("c3"));
        NewsServerRule.waitFor("the subscribed button", subscribe::isSelected);
    }

    /**
     * A video's page (a pushed video opens it): a comment's detail opens over the page with the comment and its replies
     * from the server, and its back control closes it, the page staying. The screen is a tall one (the page's bars leave
     * its content little room on the default one).
     */
    @Config(qualifiers = "h2000dp")
    @Test
    public void aVideoPagesCommentDetailOpensAndGoesBack() {
        App.home();
        String push = "{'payload':{'rtype':'news','rid':'v1','aps':{'title':'Match video'}}}".replace('\'', '"');
        Robolectric.buildService(GeTuiPushMessageService.class).create().get().onReceiveMessageData(
                RuntimeEnvironment.getApplication(), new GTTransmitMessage(push.getBytes()));
        NewsActivity video = (NewsActivity) App.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // no view of the page asks for a comment's detail (its comment list opens the comments page): the page's helper
        // is asked as a comment's tap asks it, and opens the detail through the listener that the video page gives it
        Comment comment = new Comment();
        comment.id = "k3";
        video.getCommentDetailHelper().openCommentDetail(video, comment, null, video.mCard, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = video.getSupportFragmentManager().findFragmentByTag("newsVideoCommentDetailFragment");
        assertTrue(detail.getView().isShown());
        NewsServerRule.waitFor("the comment and its replies", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return App.shows(detail.getView(), "What a goal") && App.shows(detail.getView(), "Offside");
        });
        App.tap(detail.getView().findViewById(R.id.id_0x7f0a040c));
        assertNull(video.getSupportFragmentManager().findFragmentByTag("newsVideoCommentDetailFragment"));
        assertFalse(video.isFinishing());
    }

    /**
     * The pages that the home feed's cards open (ui/content/NewsActivity) list their kind's rows: a video's its title,
     * keywords and source, a joke's the joke in its header row, an audio card's its player row and related audios.
     */
    @Config(qualifiers = "h2000dp")
    @Test
    public void homeVideoJokeAndAudioPagesListTheirOwnRows() {
        for (String doc : new String[] {"{'docid':'av1','ctype':'video_live','dtype':21,'channel':'c1','source':'Alpine TV',"
                + "'title':'Ski jump final in slow motion','summary':'The last jump','keywords':['ski jump','winter games'],"
                + "'wemedia_info':{'image':'http://img.example/alpine.png'},'video_url':'http://v.example/av1.mp4','duration':75}",
                "{'docid':'j1','ctype':'joke','channel':'c1','summary':'Why did the skier stop?','text':'Why did the skier stop? The lift did.'}",
                "{'docid':'au1','ctype':'audio','channel':'c1','title':'Morning radio show','source':'Radio One','audio_url':'http://a.example/au1.mp3',"
                + "'related_audios':[{'title':'Part one','audio_url':'http://a.example/1.mp3'},{'title':'Part two','audio_url':'http://a.example/2.mp3'}]}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        // Android binds the audio page's player to the service the manifest names; Robolectric needs its binder handed in
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class),
                Robolectric.buildService(AudioPlayerService.class).create().get().onBind(new Intent()));
        Activity home = App.home();
        View video = commentList(home, "Ski jump final in slow motion");
        assertTrue(App.shows(video, "Ski jump final in slow motion") && App.shows(video, "The last jump"));
        assertTrue(App.shows(video, "winter games"));
        assertTrue(App.shows(video, "Alpine TV"));
        assertEquals("http://img.example/alpine.png", ((YdNetworkImageView) video.findViewById(R.id.source_image)).getImageUrl());
        assertTrue(App.shows(commentList(home, "Why did the skier stop?"), "The lift did."));
        View audio = commentList(home, "Morning radio show");
        assertTrue(App.shows(audio, "Morning radio show") && App.shows(audio, "Radio One") && App.shows(audio, "Part two"));
    }

    /** The comment list of the page that the home feed's card of this title opens. */
    private static View commentList(Activity home, String title) {
        NewsServerRule.waitFor("the card", () -> App.shows(home, title));
        Activity page = App.open(home, App.findText(home.getWindow().getDecorView(), title));
        CommentRecyclerView list = App.find(page.getWindow().getDecorView(), CommentRecyclerView.class);
        NewsServerRule.waitFor("the page's rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() > 0;
        });
        return list;
    }

    /** Job 15: the share sheet's WeChat and QQ routes, whose apps are not on the device, send nothing and say so. */
    @Test
    public void shareSheetTellsWhenWeChatOrQqIsMissing() {
        NewsActivity article = openFromTheChannelPage();
        tapInShareSheet(article, "微信好友");
        assertEquals(article.getString(R.string.hint_download_weichat), toast());
        tapInShareSheet(article, "QQ");
        assertEquals("QQ is not available", toast());
    }

    /** Job 15: the share sheet's copy-link puts the article's link on the clipboard and reports the share to the server. */
    @Test
    public void shareSheetCopiesTheLinkAndReportsTheShare() {
        NewsActivity article = openFromTheChannelPage();
        tapInShareSheet(article, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("s1"));
        NewsServerRule.waitFor("the share's report", () -> news.store().find("shares", "docid", "s1") != null);
    }

    /** The app's toasts show their text in their own view. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTxt)).getText().toString();
    }

    private static void tapInShareSheet(NewsActivity article, String target) {
        article.findViewById(R.id.normal_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareFragment sheet = null;
        for (Fragment f : article.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof ShareFragment ? (ShareFragment) f : sheet;
        }
        View root = sheet.getDialog().getWindow().getDecorView();
        View item = App.findText(root, target);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NewsActivity openFromTheChannelPage() {
        return openFromTheChannelPage("c2", "Sports", "Cup final");
    }

    /** The news page that the card of this title on the channel's page opens. */
    private NewsActivity openFromTheChannelPage(String id, String name, String title) {
        Activity channel = App.channelPage(App.home(), id, name);
        RecyclerView list = App.find(channel.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the channel's card", () -> card(list, title) != null);
        View card = App.findText(card(list, title), title);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent(); // the card, where its title takes no tap of its own
        }
        // a tap within 800 ms of the last one (an earlier test's too: the clock starts again) is dropped: tap again
        Intent open = null;
        for (int i = 0; open == null && i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            card.performClick();
            open = shadowOf(channel).getNextStartedActivity();
        }
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        return (NewsActivity) App.start(open);
    }

    /** The list's row that shows the text, made by the card's own view holder as the list makes it, or null. */
    private static View card(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) <= Integer.MIN_VALUE + 1) {
                continue; // the refresh header and footer rows, whose one view the list may hold already
            }
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if (App.shows(row.itemView, text)) {
                return row.itemView;
            }
        }
        return null;
    }

    /** The first script handed to a web view that contains the given call, or null. */
    private static String script(ScriptRecordingWebView page, String call) {
        for (String s : page.scripts) {
            if (s.contains(call)) {
                return s;
            }
        }
        return null;
    }
}
