package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieDescriptionViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieReviewViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForJikeViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsWithThemeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsForPushListSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.adapter.KuaixunTagAdapter;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListFragment;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedFragment;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;
import com.wellatro.terra.DummyViewHolder;

import newsserver.App;
import newsserver.NewsServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.PrimaryCardFactories;
import unnamed.SecondaryCardFactories;
import unnamed.TertiaryCardFactories;

/**
 * The feed's cards: a channel page whose list holds one item of each kind of card shows each with the
 * card the feed's adapter makes for it (its own type mapping, by the item's ctype and display type), and that card
 * shows the item's data.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {
    private static final String IMG = "http://img.example/a.jpg";
    private static final String NEWS3 = "[{'ctype':'news','docid':'s1','title':'Inner news 1','image':'" + IMG + "','dtype':1},"
            + "{'ctype':'news','docid':'s2','title':'Inner news 2','image':'" + IMG + "','dtype':1},"
            + "{'ctype':'news','docid':'s3','title':'Inner news 3','image':'" + IMG + "','dtype':1}]";

    /** The channel's documents, in the server's order: docid, ctype, then the fields that card reads. */
    private static final String[] DOCUMENTS = {
            "'k1','news','title':'Plain news','dtype':0",
            "'k2','news','title':'News with a picture','dtype':1,'image':'" + IMG + "'",
            "'k3','news','title':'News with a big picture','dtype':2,'image':'" + IMG + "'",
            "'k4','news','title':'News with three pictures','dtype':3,'image_urls':['" + IMG + "','" + IMG + "','" + IMG + "']",
            "'k5','picture_gallery','title':'A picture gallery','dtype':51,'image_urls':['" + IMG + "'],'gallery_items':['" + IMG + "','" + IMG + "','" + IMG + "']",
            "'k6','gallery','title':'Gallery','documents':[{'ctype':'news','docid':'g1','operationalImage':'" + IMG + "','operationalTitle':'Gallery page 1'},"
                    + "{'ctype':'news','docid':'g2','operationalImage':'" + IMG + "','operationalTitle':'Gallery page 2'}]",
            "'k7','gallery','dtype':1018,'documents':[{'ctype':'news','docid':'w1','operationalImage':'" + IMG + "','operationalTitle':'World cup goal'}]",
            "'k8','video','title':'A video','image':'" + IMG + "'",
            "'k9','video_live','title':'A live video','dtype':21,'image':'" + IMG + "','video_url':'http://v.example/v.mp4','duration':60",
            "'k10','audio','title':'An audio','image':'" + IMG + "'",
            "'k11','duanneirong','summary':'A jike post'",
            "'k12','joke','summary':'A joke'",
            "'k13','wenda','summary':'A zhihu answer','dtype':72,'category':'zhihu','image_urls':['" + IMG + "']",
            "'k14','weibo','name':'Weibo user'",
            "'k15','news','title':'A we-media article','dtype':1,'image':'" + IMG + "','display_scope':'wemedia','wemedia_info':{'name':'We-media author','image':'" + IMG + "'}",
            "'k16','insight','dtype':1015,'insight_theme':'An insight theme','insight_theme_id':7,'insight_category':'tech','documents':" + NEWS3,
            "'k17','theme_channel_banner','cardDisplayInfo':{'headerName':'Themes of the day'}",
            "'k18','olympic_navigation','cardDisplayInfo':{'headerBgImage':'" + IMG + "'},'columns':[{'template':'channel','id':'o1','name':'Swimming','image':'http://img.example/swimming.jpg'}]",
            "'k19','small_weather','temperature':'21','icon_pic':'" + IMG + "','air_quality':'良'",
            "'k20','weather','temperature':'22','weather_phenomena':'晴','today_max_temperature':25,'today_min_temperature':15,'icon_pic':'" + IMG + "','bg_pic':'" + IMG + "',"
                    + "'futureWeathers':[{'max_temperature':26,'min_temperature':16},{'max_temperature':27,'min_temperature':17}]",
            "'k21','individualstock','code':'600000','name':'Pudong Bank','market':'sh'",
            "'k22','input_stock','securityCode':'600000','securityName':'Pudong Bank','lastPx':'10.50'",
            "'k23','applist','title':'Apps for you','groups':{'a1':{'name':'App one','image':'" + IMG + "','description':'An app','update_quantity':'3',"
                    + "'channel':{'id':'ac1','name':'App channel','image':'" + IMG + "'}}}",
            "'k24','internetFlash_newslist','documents':" + NEWS3,
            "'k25','olympic_newslist','cardDisplayInfo':{'headerName':'Olympic news','headerImage':'http://img.example/olympic.jpg'},'documents':" + NEWS3,
            "'k26','feature','title':'Open the web','action':'browser','actionParam':'http://web.example/p','actionName':'Go'",
            "'k27','feature','title':'Talk of the week','action':'micro_talk','image':'" + IMG + "','displayConfig':{'talk_id':7}",
            "'k28','feature','title':'An address left out','action':'browser','actionName':'Go'",
            "'k29','feature','title':'A talk left out','action':'micro_talk','image':'" + IMG + "'",
            "'k30','feature','title':'Open the small web','dtype':15,'action':'browser','actionParam':'http://web.example/s','actionName':'Small','image':'" + IMG + "'",
    };

    /** The feed's rows for them, in order: the card the adapter makes, and texts it shows. */
    private static final String[][] ROWS = {
            {"NewsNoImageViewHolder", "Plain news"},
            {"NewsSmallImageViewHolder", "News with a picture"},
            {"NewsBigImageViewHolder", "News with a big picture"},
            {"MultiImageNewsViewHolder", "News with three pictures"},
            {"PictureGallery1PictureViewHolder", "A picture gallery", "3图"},
            {"GalleryCardViewHolder", "Gallery page 1"},
            {"WorldCupGalleryViewHolder", "World cup goal"},
            {"VideoCardViewHolder", "A video"},
            {"VideoLiveWithLargeImageViewHolder", "A live video", "01:00"},
            {"AudioCardViewHolder", "An audio"},
            {"JikePicViewHolder", "A jike post"},
            {"JokeCardViewHolder", "A joke"},
            {"WenDaMultiImagePictureViewHolder", "A zhihu answer", "zhihu"},
            {"WeiboViewHolder", "Weibo user"},
            {"WeMediaHeaderCardViewHolder", "We-media author"},
            {"NewsSmallImageViewHolder", "A we-media article"},
            {"Insight1015SingleViewHolder", "An insight theme", "Inner news 1"},
            {"ThemeRecommendedDailyCardViewHolder", "Themes of the day"},
            {"FullContentNaviRecommendedChannelWithImageCardViewHolder", "swimming.jpg"},
            {"SmallWeatherViewHolder", "21°", "良"},
            {"WeatherCardViewHolder", "22°", "晴", "25° / 15°"},
            {"StockMarketCardViewHolder", "stockCode=sh_600000"},
            {"InputStockCardViewHolder", "Pudong Bank", "10.50"},
            {"RecommendedAppsInHorizontalCardViewHolder", "Apps for you", "App one"},
            {"KuaiXunGroupViewHolder", "Inner news 1", "Inner news 3"},
            {"EmptyFooterViewHolder"},
            {"OlympicNewsListHeaderViewHolder", "olympic.jpg"},
            {"NewsSmallImageViewHolder", "Inner news 1"},
            {"NewsSmallImageViewHolder", "Inner news 2"},
            {"NewsSmallImageViewHolder", "Inner news 3"},
            {"EmptyFooterViewHolder"},
            {"FunctionBigViewHolder", "Open the web", "Go"},
            {"FunctionTalkViewHolder", IMG},
            {"FunctionBigViewHolder", "An address left out"},
            {"FunctionTalkViewHolder", IMG},
            {"FunctionSmallViewHolder", "Open the small web", "Small", IMG},
    };

    @Rule public NewsServerRule news = new NewsServerRule(data());

    private static String data() {
        StringBuilder docs = new StringBuilder();
        for (String doc : DOCUMENTS) {
            String[] head = doc.split(",", 3);
            docs.append(docs.length() == 0 ? "" : ",").append("{'docid':").append(head[0]).append(",'ctype':").append(head[1])
                    .append(",'channel':'cards','date':'2024-05-01 10:00:00','text':'t',").append(head[2]).append('}');
        }
        return ("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},{'id':'cards','name':'Cards','fromId':'cards'}],"
                + "'talks':[{'talk_id':7,'name':'Weekend plans','summary':'What we do on Sunday','image':'" + IMG + "'}],"
                + "'documents':[" + docs + ",{'docid':'t1','channel':'talk','talk_id':7,'ctype':'video_live','dtype':601,'title':'Talk post one',"
                + "'image':'" + IMG + "','video_url':'http://v.example/t1.mp4'},{'docid':'t2','channel':'talk','talk_id':7,'ctype':'video_live',"
                + "'dtype':601,'title':'Talk post two','image':'" + IMG + "','video_url':'http://v.example/t2.mp4'}]}").replace('\'', '"');
    }

    @Test
    public void eachCardOfAChannelShowsItsItem() {
        openCardsChannel();
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = bind(position);
            if (holder != null) {
                shown.add(holder.getClass().getSimpleName() + " " + texts(holder.itemView));
            }
        }
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < ROWS.length && i < shown.size(); i++) {
            boolean showsAll = shown.get(i).startsWith(ROWS[i][0] + " ");
            for (String text : Arrays.copyOfRange(ROWS[i], 1, ROWS[i].length)) {
                showsAll &= shown.get(i).contains(text);
            }
            expected.add(showsAll ? shown.get(i) : String.join(" ", ROWS[i]));
        }
        assertEquals(String.join("\n", expected), String.join("\n", shown));
    }

    /** Job 9 from the feed: the thumb up of a card's panel reaches the server, and the card counts it. */
    @Test
    public void aCardsThumbUpIsKeptByTheServer() {
        openCardsChannel();
        RecyclerView.ViewHolder joke = null;
        for (int position = 0; joke == null && position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = bind(position);
            joke = holder != null && holder.getClass().getSimpleName().equals("JokeCardViewHolder") ? holder : null;
        }
        TextWithLeftLottieImageView thumbUp = joke.itemView.findViewById(R.id.thumb_up_area);
        thumbUp.performClick();
        NewsServerRule.waitFor("the thumb up", () -> news.store().marks("up", "k12") == 1);
        assertEquals("1", thumbUp.getTextView().getText().toString());
    }

    /**
     * Job 10 from the feed: the browser card, big or small (dtype 15), opens its address in the app's web page, the
     * talk card opens the talk's page with the server's posts of that talk; a browser card without an address, or a
     * talk card without its talk, opens nothing.
     */
    @Test
    public void job10_browserAndTalkCardsOpenTheirPages() {
        openCardsChannel();
        Intent web = tapRow("Open the web", page);
        assertEquals(HipuWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/p", web.getStringExtra("url"));
        assertEquals("http://web.example/s", tapRow("Open the small web", page).getStringExtra("url"));   // the small card (dtype 15)
        assertNull(tapRow("An address left out", page));

        Intent talk = tapRow("Talk of the week", RuntimeEnvironment.getApplication());   // the card starts it from the application
        assertEquals(TalkFeedActivity.class.getName(), talk.getComponent().getClassName());
        assertTrue((talk.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity talkPage = App.start(talk);
        NewRecyclerViewAdapter posts = (NewRecyclerViewAdapter) App.find(talkPage.getWindow().getDecorView(), RecyclerView.class).getAdapter();
        NewsServerRule.waitFor("the talk's posts", () -> posts.getNewsCount() == 2);
        assertEquals("Talk post one", ((Card) posts.getNewsItem(0)).title);
        assertEquals("Talk post two", ((Card) posts.getNewsItem(1)).title);
        assertTrue(App.shows(talkPage, "Weekend plans"));
        assertNull(tapRow("A talk left out", RuntimeEnvironment.getApplication()));
    }

    /** A baike card's link opens the app's web page at the address that the server gave, capitals and all. */
    @Test
    public void aBaikeCardsLinkOpensItsOwnAddress() {
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(BaikeViewHolder.class, "{'docid':'bk','ctype':'baike','title':'Harbour','summary':'A harbour town',"
                + "'image':'" + IMG + "','links':[{'text':'History','url':'http://baike.example/Harbour/History?Id=7'},"
                + "{'text':'Sights','url':'http://baike.example/Harbour/Sights'}]}");
        App.tap(App.findText(row.itemView, "History"));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HipuWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://baike.example/Harbour/History?Id=7", web.getStringExtra("url"));
    }

    /**
     * A medical baike card whose video tab comes first while the server says that it has no video shows its
     * other tab with that tab's rows.
     */
    @Test
    public void aMedicalBaikeCardWithoutItsVideoTabShowsItsOtherTab() {
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(BaikeMYViewHolder.class, "{'docid':'bm','ctype':'baikemy','title':'Flu','department':'Internal medicine',"
                + "'contents':[{'name':'Videos','type':'video','video_info':[{'title':'Flu explained','pic':'" + IMG + "'}]},"
                + "{'name':'Symptoms','type':'text','content_list':[{'title':'Fever','content':'A high temperature'}]}]}");
        String shown = texts(row.itemView);
        assertTrue("the card shows: " + shown, shown.contains("[Symptoms]") && shown.contains("A high temperature") && !shown.contains("[Videos]"));
    }

    /** The card, of that class, that the feed makes for the one document of a channel of its own, on that channel's page. */
    private RecyclerView.ViewHolder cardOfItsOwnChannel(Class<?> card, String document) {
        JsonObject doc = JsonParser.parseString(document.replace('\'', '"')).getAsJsonObject();
        // a channel of the card's own, so that no list that an earlier case's page kept of it shows first
        String own = "own" + doc.get("docid").getAsString();
        news.store().add("channels", JsonParser.parseString(("{'id':'" + own + "','name':'Own','fromId':'" + own + "'}").replace('\'', '"')).getAsJsonObject());
        doc.addProperty("channel", own);
        news.store().add("documents", doc);
        page = App.channelPage(App.home(), own, "Own");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the card", () -> adapter.getNewsCount() > 0);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null) {
                assertEquals(card, row.getClass());
                return row;
            }
        }
        throw new AssertionError("no card");
    }

    /** On a phone's screen, the browser card's web page gets at least half of the screen for the page it loads. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void job10_browserCardsWebPageFillsAPhonesScreen() {
        openCardsChannel();
        Activity web = App.start(tapRow("Open the web", page));
        WebView view = App.find(web.getWindow().getDecorView(), WebView.class);
        assertEquals("http://web.example/p", shadowOf(view).getLastLoadedUrl());
        // Robolectric's web view takes no frame of its own: its measured height is the room that the page gives it
        int screen = web.getWindow().getDecorView().getHeight();
        assertTrue(view.getMeasuredHeight() + " of " + screen, view.getMeasuredHeight() >= screen / 2);
    }

    /**
     * Each holder that the lists' card factories name (AllCardViewHolderGenerateHelper's) is built by its
     * factory, in the running home, as itself: none comes out as the empty row that a holder which throws is shown as.
     */
    @Test
    public void eachCardHolderOfTheFactoriesIsBuiltAsItself() {
        Activity home = App.home();
        RecyclerView parent = new RecyclerView(home);
        parent.setLayoutManager(new LinearLayoutManager(home));
        List<Object> factories = new ArrayList<>(PrimaryCardFactories.getFactories());
        factories.addAll(SecondaryCardFactories.getFactories());
        factories.addAll(TertiaryCardFactories.getFactories());
        Set<Class<?>> built = new HashSet<>();
        List<String> dummies = new ArrayList<>();
        for (Object factory : factories) {
            for (Class<?> holder : ((AbstractCardViewHolderFactory<?>) factory).getViewHolderClassList()) {
                if (built.add(holder) && ((AbstractCardViewHolderFactory<?>) factory).create(parent, holder) instanceof DummyViewHolder) {
                    dummies.add(holder.getSimpleName());
                }
            }
        }
        assertEquals("", String.join(" ", dummies));
    }

    /**
     * On a phone's screen the home's joke card shows its text, and its video card its title, at the size
     * that the default font setting stands for (17 sp).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhonesScreenTheHomesJokeAndVideoCardsShowTheirWordsAtTheFontSize() {
        for (String doc : new String[] {"{'docid':'hj','ctype':'joke','channel':'c1','summary':'Why do skiers never get lost?'}",
                "{'docid':'hv','ctype':'video_live','dtype':21,'channel':'c1','title':'Ski jump final in slow motion','image':'" + IMG
                        + "','video_url':'http://v.example/hv.mp4','duration':60}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        Activity home = App.home();
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, home.getResources().getDisplayMetrics());
        for (String words : new String[] {"Why do skiers never get lost?", "Ski jump final in slow motion"}) {
            NewsServerRule.waitFor("the card", () -> App.shows(home, words));
            assertEquals(words, size, App.findText(home.getWindow().getDecorView(), words).getTextSize(), 0.01f);
        }
    }

    /** On a phone's screen the home's story with one picture shows its card, with its title and source. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhonesScreenTheHomesStoryWithOnePictureShowsItsTitleAndSource() {
        for (String doc : new String[] {"{'docid':'hn','channel':'c1','title':'Harbour reopens','source':'Harbour Post'}",
                "{'docid':'hp','channel':'c1','title':'Lake at dawn','source':'Lake Post','dtype':1,'image':'" + IMG + "'}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        Activity home = App.home();
        NewsServerRule.waitFor("the home's stories", () -> App.shows(home, "Harbour reopens"));
        for (String words : new String[] {"Lake at dawn", "Lake Post"}) {
            TextView shown = App.findText(home.getWindow().getDecorView(), words);
            assertTrue(words, shown != null && shown.getGlobalVisibleRect(new Rect()));
        }
    }

    /**
     * A we-media account's card shows its videos in its strip, each with its title and length: one without
     * a picture, and one that no one has played yet.
     */
    @Test
    public void aWeMediaCardShowsItsVideosTitlesAndLengths() {
        news.store().add("channels", JsonParser.parseString("{'id':'wm','name':'We media','fromId':'wm'}".replace('\'', '"')).getAsJsonObject());
        news.store().add("documents", JsonParser.parseString(("{'docid':'wm1','ctype':'wemedia_simple_info_list','channel':'wm',"
                + "'date':'2024-05-01 10:00:00','wemedia_info':{'name':'Ski club','channel_id':'m1'},'documents':["
                + "{'ctype':'video_live','docid':'wv1','title':'Slalom with no picture','duration':90,'play_times':5},"
                + "{'ctype':'video_live','docid':'wv2','title':'Downhill run','image':'" + IMG + "','duration':60}]}").replace('\'', '"'))
                .getAsJsonObject());
        page = App.channelPage(App.home(), "wm", "We media");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() > 0);
        String shown = "";
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = bind(position);
            shown += holder != null && holder.getClass().getSimpleName().equals("SearchWeMediaFollowListViewHolder") ? texts(holder.itemView) : "";
        }
        for (String words : new String[] {"Ski club", "[Slalom with no picture]", "[01:30]", "[Downhill run]", "[01:00]"}) {
            assertTrue(words + " in " + shown, shown.contains(words));
        }
    }

    /**
     * A local card with three places shows them in its four slots; a tap on the fourth slot, which no
     * place fills, opens nothing, and a tap on the first opens that place's page.
     */
    @Test
    public void aLocalCardsSlotWithoutAPlaceOpensNothing() {
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(Local58CardViewHolder.class, "{'docid':'lc','ctype':'card58','title':'Around town','columns':["
                + "{'name':'Rooms to rent','url':'http://local.example/rent','image':'" + IMG + "'},"
                + "{'name':'Jobs','url':'http://local.example/jobs','image':'" + IMG + "'},"
                + "{'name':'Used cars','url':'http://local.example/cars','image':'" + IMG + "'}]}");
        App.tap(row.itemView.findViewById(2131363882));   // the fourth slot, as Local58CardViewHolder names it
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        App.tap(row.itemView.findViewById(2131363879));   // the first slot
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HipuWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://local.example/rent", web.getStringExtra("url"));
    }

    /**
     * A film's description card that the list reuses, as it reuses its rows, for a film without a
     * description shows none, not the description of the film before it.
     */
    @Test
    public void aReusedFilmDescriptionCardShowsNoDescriptionOfTheFilmBefore() {
        news.store().add("channels", JsonParser.parseString("{'id':'films','name':'Films','fromId':'films'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"{'docid':'f1','ctype':'movie_description','channel':'films','description':'A heist in Lisbon'}",
                "{'docid':'f2','ctype':'movie_description','channel':'films','description':''}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "films", "Films");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the films' cards", () -> adapter.getNewsCount() > 1);
        int described = -1;
        int bare = -1;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null) {
                assertEquals(MovieDescriptionViewHolder.class, row.getClass());
                if (texts(row.itemView).contains("A heist in Lisbon")) {
                    described = position;
                } else {
                    bare = position;
                }
            }
        }
        RecyclerView.ViewHolder row = bind(described);
        adapter.bindViewHolder(row, bare);   // the same row, reused for the next film
        assertEquals("", texts(row.itemView));
    }

    /**
     * A match's card that the list reuses, as it reuses its rows, for a finished match after a match to
     * come shows the finished match's score without the "vs" mark of the match before it.
     */
    @Test
    public void aReusedMatchCardShowsAFinishedMatchsScoreWithoutTheVsMark() {
        String team = "'host_logo':'" + IMG + "','guest_logo':'" + IMG + "','display_name':'League'";
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(LiveSportsViewHolder.class, "{'docid':'sm','ctype':'sports_matchlist','matches':["
                + "{'id':'m1','status':0,'display_status':'Sat 20:00','host_name':'Lions','guest_name':'Bears'," + team + "},"
                + "{'id':'m2','status':2,'display_status':'Full time','host_name':'Eagles','guest_name':'Wolves','host_score':'2','guest_score':'1'," + team + "}]}");
        assertTrue(texts(row.itemView), texts(row.itemView).contains("[Lions]"));
        assertEquals(View.VISIBLE, row.itemView.findViewById(2131366392).getVisibility());   // the "vs" mark, as LiveSportsViewHolder names it
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder match = bind(position);
            if (match != null && texts(match.itemView).contains("[Eagles]")) {
                adapter.bindViewHolder(row, position);   // the first match's row, reused for this one
            }
        }
        assertTrue(texts(row.itemView), texts(row.itemView).contains("[Eagles]") && texts(row.itemView).contains("[2 : 1]"));
        assertEquals("the \"vs\" mark beside the score (0 shown, 8 gone)", View.GONE, row.itemView.findViewById(2131366392).getVisibility());
    }

    /**
     * A channel's weibo card that the list reuses, having shown a post without pictures, shows the next
     * post's picture.
     */
    @Test
    public void aReusedWeiboCardShowsTheNextPostsPicture() {
        news.store().add("channels", JsonParser.parseString("{'id':'wb','name':'Weibo','fromId':'wb'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"{'docid':'wb1','ctype':'weibo','channel':'wb','name':'Quiet user'}",
                "{'docid':'wb2','ctype':'weibo','channel':'wb','name':'Ski club','images':['http://img.example/avatar.jpg','" + IMG + "']}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "wb", "Weibo");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's posts", () -> adapter.getNewsCount() == 2);
        List<Integer> posts = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null && row.getClass().getSimpleName().equals("WeiboViewHolder")) {
                posts.add(position);
            }
        }
        RecyclerView.ViewHolder card = adapter.createViewHolder(feed, adapter.getItemViewType(posts.get(0)));
        adapter.bindViewHolder(card, posts.get(0));
        assertTrue(texts(card.itemView), texts(card.itemView).contains("[Quiet user]"));
        adapter.bindViewHolder(card, posts.get(1));   // scrolled on, the list shows the next post in the same card
        String shown = texts(card.itemView);
        assertTrue(shown, shown.contains("[Ski club]") && shown.contains("[" + IMG + "]"));
    }

    /**
     * A hot event card's dislike place, beside the panel on its picture, opens the dislike menu, not the
     * story.
     */
    @Test
    public void aHotEventCardsDislikePlaceOpensTheDislikeMenu() {
        cardOfItsOwnChannel(HotEventCardViewHolder.class, "{'docid':'he','ctype':'hotevent','title':'Storm over the bay','image':'" + IMG + "'}");
        NewsServerRule.waitFor("the card on the page", () -> App.shows(page, "Storm over the bay"));
        View card = App.findText(page.getWindow().getDecorView(), "Storm over the bay");
        while (card.findViewById(R.id.v_inner_bottom_panel_icon_place) == null) {
            card = (View) card.getParent();
        }
        View place = card.findViewById(R.id.v_inner_bottom_panel_icon_place);
        if (place.getVisibility() != View.VISIBLE) {
            place = card.findViewById(R.id.v_bottom_panel_icon_place);
        }
        App.tap(place);
        assertNull(shadowOf(page).getNextStartedActivity());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the dislike menu", menu != null && menu.isShowing());
    }

    /**
     * A channel card that the list reuses, as it does on scrolling, for a channel without sub tabs shows none
     * of the sub tabs of the channel before.
     */
    @Test
    public void aReusedChannelCardShowsNoSubTabsOfTheChannelBefore() {
        for (String channel : new String[] {"{'id':'subs','name':'Subscribe','fromId':'subs'}",
                "{'id':'football','name':'Football','fromId':'football','type':'category'}",
                "{'id':'tennis','name':'Tennis','fromId':'tennis','type':'category'}"}) {
            news.store().add("channels", JsonParser.parseString(channel.replace('\'', '"')).getAsJsonObject());
        }
        for (String doc : new String[] {"{'docid':'cs1','ctype':'search_navigation','channel':'subs','type':'channel',"
                + "'promoted_channel':'football','columns':[{'name':'Premier league'},{'name':'Cup'}]}",
                "{'docid':'cs2','ctype':'search_navigation','channel':'subs','type':'channel','promoted_channel':'tennis'}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "subs", "Subscribe");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() > 1);
        List<Integer> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (bind(position) instanceof ChannelSubscribeCardViewHolder) {
                rows.add(position);
            }
        }
        RecyclerView.ViewHolder row = bind(rows.get(0));
        assertTrue(texts(row.itemView), texts(row.itemView).contains("Premier league"));
        adapter.bindViewHolder(row, rows.get(1));
        String shown = texts(row.itemView);
        assertTrue(shown, shown.contains("[Tennis]") && !shown.contains("Premier league"));
    }

    /**
    /** A hot event's card whose label colours the server wrote without their '#' shows its title and label. */
    @Test
    public void aHotEventCardWithLabelColoursWithoutTheirHashShowsItsTitleAndLabel() {
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(HotEventCardViewHolder.class,
                "{'docid':'h1','ctype':'hotevent','title':'Storm reaches the coast','dtype':1,'image':'" + IMG + "',"
                        + "'card_label':{'text':'Breaking','text_color':'ff3300','bg_color':'ffeeee'}}");
        String shown = texts(row.itemView);
        assertTrue("the card shows: " + shown, shown.contains("[Breaking]") && shown.contains("[Storm reaches the coast]"));
    }

    /**
     * The card of a special topic's figures that the list reuses, as it does on scrolling, for a topic with
     * links after one without shows the later topic's title.
     */
    @Test
    public void aReusedSpecialTopicCardShowsTheTitleOfATopicWithLinks() {
        news.store().add("channels", JsonParser.parseString("{'id':'ep','name':'Topics','fromId':'ep'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"{'docid':'e1','ctype':'manual_special_topic','dtype':375,'title':'Clinics open late',"
                + "'doc_info':[{'docid':'e1d','title':'Hours for the weekend','image':'" + IMG + "'}]}",
                "{'docid':'e2','ctype':'manual_special_topic','dtype':375,'title':'Vaccines arrive','hyperlinks':[{'text':'Where to go',"
                        + "'action':'url'}],'doc_info':[{'docid':'e2d','title':'Queues are short','image':'" + IMG + "'}]}"}) {
            JsonObject item = JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject();
            item.addProperty("channel", "ep");
            item.addProperty("date", "2024-05-01 10:00:00");
            news.store().add("documents", item);
        }
        page = App.channelPage(App.home(), "ep", "Topics");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() == 2);
        List<Integer> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                rows.add(position);
            }
        }
        RecyclerView.ViewHolder card = adapter.createViewHolder(feed, adapter.getItemViewType(rows.get(0)));
        adapter.bindViewHolder(card, rows.get(0));
        adapter.bindViewHolder(card, rows.get(1));
        String shown = texts(card.itemView);
        assertTrue(card.getClass().getSimpleName() + " shows: " + shown, shown.contains("Vaccines arrive") && shown.contains("Queues are short"));
    }

    /**
     * A function card's holder that the list reuses, after a card without an action name, for a card with
     * one shows that name, on the big card and on the small one (dtype 15).
     */
    @Test
    public void aReusedFunctionCardShowsItsActionName() {
        news.store().add("channels", JsonParser.parseString("{'id':'fn','name':'Functions','fromId':'fn'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"'f1','title':'Big without words','action':'browser','actionParam':'http://web.example/a'",
                "'f2','title':'Big with words','action':'browser','actionParam':'http://web.example/b','actionName':'Go'",
                "'f3','title':'Small without words','dtype':15,'action':'browser','actionParam':'http://web.example/c','image':'" + IMG + "'",
                "'f4','title':'Small with words','dtype':15,'action':'browser','actionParam':'http://web.example/d','actionName':'Small','image':'" + IMG + "'"}) {
            news.store().add("documents", JsonParser.parseString(("{'docid':" + doc + ",'ctype':'feature','channel':'fn','date':'2024-05-01 10:00:00'}")
                    .replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "fn", "Functions");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() >= 4);
        for (String[] cards : new String[][] {{"Big without words", "Big with words", "[Go]"}, {"Small without words", "Small with words", "[Small]"}}) {
            RecyclerView.ViewHolder row = bind(functionRow(cards[0]));
            adapter.bindViewHolder(row, functionRow(cards[1]));   // the list binds a holder of the same kind again
            String shown = texts(row.itemView);
            assertTrue(cards[2] + " in " + shown, shown.contains(cards[1]) && shown.contains(cards[2]));
        }
    }

    /** The position in the list of the function card with that title. */
    private int functionRow(String title) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row instanceof FunctionBaseViewHolder && title.equals(((FunctionBaseViewHolder) row).mCardData.title)) {
                return position;
            }
        }
        throw new AssertionError("no card of " + title);
    }

    /**
     * A list's header that the list reuses, after a card whose name has a colour of its own, for a card
     * whose name has none shows that name in the colour that a new header shows it in.
     */
    @Test
    public void aReusedHeaderShowsItsNameInItsOwnColour() {
        news.store().add("channels", JsonParser.parseString("{'id':'hd','name':'Headers','fromId':'hd'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"'h1','cardDisplayInfo':{'headerName':'Town hall','headerNameColor':'#ff0000'}",
                "'h2','cardDisplayInfo':{'headerName':'Province news'}"}) {
            String id = doc.substring(1, 3);
            news.store().add("documents", JsonParser.parseString(("{'docid':" + doc + ",'ctype':'governAffair_newslist','channel':'hd',"
                    + "'date':'2024-05-01 10:00:00','documents':[{'ctype':'news','docid':'" + id + "a','title':'Notice one','dtype':0},"
                    + "{'ctype':'news','docid':'" + id + "b','title':'Notice two','dtype':0}]}").replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "hd", "Headers");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() > 0);
        int plain = headerRow("Province news");
        int colour = App.findText(bind(plain).itemView, "Province news").getCurrentTextColor();
        RecyclerView.ViewHolder row = bind(headerRow("Town hall"));
        adapter.bindViewHolder(row, plain);   // the list binds a holder of the same kind again
        assertEquals(Integer.toHexString(colour), Integer.toHexString(App.findText(row.itemView, "Province news").getCurrentTextColor()));
    }

    /** A government-affairs list shows its story with a picture as a story with its picture, beside its plain story. */
    @Test
    public void aGovernmentListShowsItsStoryWithAPicture() {
        news.store().add("channels", JsonParser.parseString("{'id':'gv','name':'Town','fromId':'gv'}".replace('\'', '"')).getAsJsonObject());
        news.store().add("documents", JsonParser.parseString(("{'docid':'gv1','ctype':'governAffair_newslist','channel':'gv','date':'2024-05-01 10:00:00',"
                + "'cardDisplayInfo':{'headerName':'Town hall'},'documents':[{'ctype':'news','docid':'gva','title':'Notice with a picture','image':'" + IMG + "','dtype':0},"
                + "{'ctype':'news','docid':'gvb','title':'Plain notice','dtype':0}]}")
                .replace('\'', '"')).getAsJsonObject());
        page = App.channelPage(App.home(), "gv", "Town");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null) {
                shown.add(row.getClass().getSimpleName() + " " + texts(row.itemView));
            }
        }
        assertTrue(shown.toString(), shown.contains("NewsSmallImageViewHolder [" + IMG + "][Notice with a picture]"));
    }

    /** The position in the list of the common header that shows that name. */
    private int headerRow(String name) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null && row.getClass().getSimpleName().equals("CommonHeaderViewHolder") && App.shows(row.itemView, name)) {
                return position;
            }
        }
        throw new AssertionError("no header of " + name);
    }

    /**
     * On a channel page a tap on a flash news card, which shows its summary folded, unfolds the summary:
     * the summary shows, with its height.
     */
    @Test
    public void aFlashNewsCardTappedUnfoldsItsSummary() {
        news.store().add("channels", JsonParser.parseString("{'id':'fl','name':'Flash','fromId':'fl'}".replace('\'', '"')).getAsJsonObject());
        news.store().add("documents", JsonParser.parseString(("{'docid':'fn','ctype':'news','display_scope':'internet_flash','channel':'fl',"
                + "'date':'2024-05-01 10:00:00','title':'Ferry times change','source':'Harbour Post',"
                + "'summary':'From Monday the first ferry leaves at six'}").replace('\'', '"')).getAsJsonObject());
        page = App.channelPage(App.home(), "fl", "Flash");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the flash news card", () -> App.shows(page, "Ferry times change"));
        View card = App.findText(page.getWindow().getDecorView(), "Ferry times change");
        assertEquals("KuaiXunCardViewHolder", feed.getChildViewHolder(feed.findContainingItemView(card)).getClass().getSimpleName());
        assertTrue("folded", !App.shows(page, "From Monday the first ferry leaves at six"));
        App.tap(feed.findContainingItemView(card));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView summary = App.findText(page.getWindow().getDecorView(), "From Monday the first ferry leaves at six");
        assertTrue("the summary shows", summary != null);
        assertTrue("the summary's height: " + summary.getHeight(), summary.getHeight() > 0);
    }

    /**
     * The quick news tag strip, given one tag after two, shows neither of the two. Nothing in this version fills
     * the strip (no parser makes its tag card, and nothing opens the quick news channel's page), so the test hands
     * the strip's adapter its tags.
     */
    @Test
    public void aQuickNewsTagStripGivenOneTagAfterTwoShowsNone() throws Exception {
        Activity home = App.home();
        RecyclerView strip = new RecyclerView(home);
        strip.setLayoutManager(new LinearLayoutManager(home, LinearLayoutManager.HORIZONTAL, false));
        KuaixunTagAdapter tags = new KuaixunTagAdapter();
        strip.setAdapter(tags);
        home.addContentView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        tags.updateData(QuickNewsTagCard.fromJSON(new JSONObject("{'tags':[{'name':'Sports'},{'name':'Money'}]}")).contentList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, strip.getChildCount());
        tags.updateData(QuickNewsTagCard.fromJSON(new JSONObject("{'tags':[{'name':'Sports'}]}")).contentList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, strip.getChildCount());
    }

    /** Each story of a daily paper's card opens its own story, by the story's own action. */
    @Test
    public void aDailyPapersStoryOpensThatStory() {
        cardOfItsOwnChannel(DailyCardViewHolder.class, "{'docid':'dp','ctype':'daily_push','header':{'daily_theme_title':'Morning paper'},"
                + "'content_list':[{'title':'First story','action':'doc','actionParams':{'docid':'d1'}},"
                + "{'title':'Second story','action':'doc','actionParams':{'docid':'d2'}}]}");
        NewsServerRule.waitFor("the card on the page", () -> App.shows(page, "Second story"));
        App.tap(App.findText(page.getWindow().getDecorView(), "Second story"));
        Intent story = shadowOf(page).getNextStartedActivity();
        assertEquals("d2", ((Card) story.getSerializableExtra("newsData")).id);
    }

    /** Taps the card of the item with that title, as the list makes it, and gives the screen it started. */
    private Intent tapRow(String title, android.content.Context from) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row instanceof FunctionBaseViewHolder && title.equals(((FunctionBaseViewHolder) row).mCardData.title)) {
                App.tap(row.itemView);
                return from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                        : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no card of " + title);
    }

    private RecyclerView feed;
    private NewRecyclerViewAdapter adapter;
    private Activity page;

    /** The program's start, then the channel page that the app's router opens for the Cards channel. */
    private void openCardsChannel() {
        page = App.channelPage(App.home(), "cards", "Cards");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() > 0);
    }

    /** The card the feed's adapter makes and binds for a row, as the list does; none for its refresh header and footer. */
    private RecyclerView.ViewHolder bind(int position) {
        int type = adapter.getItemViewType(position);
        if (type == Integer.MIN_VALUE || type == Integer.MIN_VALUE + 1) {
            return null;
        }
        RecyclerView.ViewHolder holder = adapter.createViewHolder(feed, type);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** What a card shows: its visible texts and pictures, a web view's page, and the items of its lists and pagers. */
    private static String texts(View view) {
        StringBuilder shown = new StringBuilder();
        collect(view, shown);
        return shown.toString();
    }

    private static void collect(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append('[').append(((TextView) view).getText()).append(']');
        } else if (view instanceof YdNetworkImageView && ((YdNetworkImageView) view).getImageUrl() != null) {
            shown.append('[').append(((YdNetworkImageView) view).getImageUrl()).append(']');
        } else if (view instanceof WebView) {
            shown.append('[').append(shadowOf((WebView) view).getLastLoadedUrl()).append(']');
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0 && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder item = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(item, i);
                collect(item.itemView, shown);
            }
        } else if (view instanceof ViewPager && ((ViewPager) view).getChildCount() == 0 && ((ViewPager) view).getAdapter() != null) {
            PagerAdapter pages = ((ViewPager) view).getAdapter();
            FrameLayout container = new FrameLayout(view.getContext());
            Object page = pages.getCount() > 0 ? pages.instantiateItem(container, 0) : null;
            if (page instanceof View) {
                collect((View) page, shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * A film review's card that the list reuses, as it reuses its rows, for a review without a date shows
     * what a new card shows for it: no date of the review before.
     */
    @Test
    public void aReusedFilmReviewCardShowsNoDateOfTheReviewBefore() {
        news.store().add("channels", JsonParser.parseString("{'id':'rv','name':'Reviews','fromId':'rv'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"{'docid':'r1','ctype':'movie_review','channel':'rv','title':'Quiet heist','summary':'Slow but sharp',"
                + "'date':'2024-05-01 10:00:00'}", "{'docid':'r2','ctype':'movie_review','channel':'rv','title':'Loud chase','summary':'All noise'}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "rv", "Reviews");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the reviews' cards", () -> adapter.getNewsCount() > 1);
        int dated = -1;
        int bare = -1;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null) {
                assertEquals(MovieReviewViewHolder.class, row.getClass());
                if (texts(row.itemView).contains("Quiet heist")) {
                    dated = position;
                } else {
                    bare = position;
                }
            }
        }
        String fresh = texts(bind(bare).itemView);
        RecyclerView.ViewHolder row = bind(dated);
        adapter.bindViewHolder(row, bare);   // the same row, reused for the next review
        assertEquals(fresh, texts(row.itemView));
    }

    /**
     * On a channel page, a tap on the follow button of a video card by a we-media account that the user
     * does not follow follows that account, on the server.
     */
    @Test
    public void aVideoCardsFollowButtonFollowsItsAccount() {
        cardOfItsOwnChannel(VideoLiveForJikeViewHolder.class, "{'docid':'vj','ctype':'video_live','dtype':26,'display_flag':1,'title':'Boats at dawn',"
                + "'image':'" + IMG + "','video_url':'http://v.example/vj.mp4','wemedia_info':{'fromId':'m1','name':'Harbour films'}}");
        news.store().add("channels", JsonParser.parseString("{'id':'m1','name':'Harbour films','fromId':'m1','type':'media'}".replace('\'', '"')).getAsJsonObject());
        NewsServerRule.waitFor("the card on the page", () -> App.shows(page, "Boats at dawn"));
        View card = App.findText(page.getWindow().getDecorView(), "Boats at dawn");
        while (card.findViewById(R.id.user_follow_btn) == null) {
            card = (View) card.getParent();
        }
        App.tap(card.findViewById(R.id.user_follow_btn));
        NewsServerRule.waitFor("the account followed", () -> news.store().users().get(0).channels.contains("m1"));
    }

    /**
     * A video card that the list reuses, as it does on scrolling, for a video without a title shows no title
     * of the video before it.
     */
    @Test
    public void aReusedVideoCardShowsNoTitleOfTheVideoBefore() {
        news.store().add("channels", JsonParser.parseString("{'id':'vf','name':'Videos','fromId':'vf'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"'vf1','title':'Boats at dawn'", "'vf2','title':''"}) {
            news.store().add("documents", JsonParser.parseString(("{'docid':" + doc + ",'ctype':'video_live','dtype':23,'channel':'vf',"
                    + "'date':'2024-05-01 10:00:00','image':'" + IMG + "','video_url':'http://v.example/v.mp4'}").replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "vf", "Videos");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's videos", () -> adapter.getNewsCount() == 2);
        int titled = -1;
        int bare = -1;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null) {
                assertEquals("VideoLiveForFlowViewHolder", row.getClass().getSimpleName());
                if (texts(row.itemView).contains("[Boats at dawn]")) {
                    titled = position;
                } else {
                    bare = position;
                }
            }
        }
        RecyclerView.ViewHolder row = bind(titled);
        adapter.bindViewHolder(row, bare);   // the same row, reused for the next video
        assertTrue(texts(row.itemView), !texts(row.itemView).contains("Boats at dawn"));
    }

    /** A theme card whose page address carries a query opens that page with the card's id added to the query. */
    @Test
    public void aThemeCardWithAQueryInItsAddressOpensItsPageWithItsId() {
        cardOfItsOwnChannel(ThemeViewHolder.class, "{'docid':'th','ctype':'theme','title':'Weekend walks','summary':'Where to walk',"
                + "'url':'http://topic.example/t?from=feed','amazing_comment':{'comment':'The coast path is best'}}");
        NewsServerRule.waitFor("the card on the page", () -> App.shows(page, "Weekend walks"));
        App.tap(feed.findContainingItemView(App.findText(page.getWindow().getDecorView(), "Weekend walks")));
        Intent topic = shadowOf(page).getNextStartedActivity();
        assertEquals("http://topic.example/t?from=feed&wellatro_docid=th", topic.getStringExtra("url"));
    }

    /**
     * A small weather card that the list reuses, after a city with an air quality, for a city without one
     * shows no air quality of the city before.
     */
    @Test
    public void aReusedSmallWeatherCardShowsNoAirQualityOfTheCityBefore() {
        news.store().add("channels", JsonParser.parseString("{'id':'sw','name':'Weather','fromId':'sw'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"'w1','temperature':'21','icon_pic':'" + IMG + "','air_quality':'良'",
                "'w2','temperature':'18','icon_pic':'" + IMG + "'"}) {
            news.store().add("documents", JsonParser.parseString(("{'docid':" + doc + ",'ctype':'small_weather','channel':'sw','date':'2024-05-01 10:00:00'}")
                    .replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "sw", "Weather");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's weather cards", () -> adapter.getNewsCount() == 2);
        int aired = -1;
        int plain = -1;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null && row.getClass().getSimpleName().equals("SmallWeatherViewHolder")) {
                if (texts(row.itemView).contains("[良]")) {
                    aired = position;
                } else {
                    plain = position;
                }
            }
        }
        RecyclerView.ViewHolder row = bind(aired);
        adapter.bindViewHolder(row, plain);   // the same card, reused for the next city
        String shown = texts(row.itemView);
        assertTrue(shown, shown.contains("18") && !shown.contains("[良]"));
    }

    /**
     * A live video card that the list reuses, after a video of a collection, for a video whose collection
     * entry has no title, picture or count shows nothing of the collection before.
     */
    @Test
    public void aReusedLiveVideoCardShowsNothingOfTheCollectionBefore() {
        news.store().add("channels", JsonParser.parseString("{'id':'vc','name':'Series','fromId':'vc'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"'v1','title':'Cooking one','vc_docs':[{'docid':'s1','title':'Cooking series','image':'http://img.example/series.jpg','c_vc_doc_ids':5}]",
                "'v2','title':'Hiking one','vc_docs':[{'docid':'s2'}]"}) {
            news.store().add("documents", JsonParser.parseString(("{'docid':" + doc + ",'ctype':'video_live','dtype':21,'image':'" + IMG + "',"
                    + "'video_url':'http://v.example/v.mp4','duration':60,'channel':'vc','date':'2024-05-01 10:00:00'}").replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "vc", "Series");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's videos", () -> adapter.getNewsCount() == 2);
        int series = -1;
        int plain = -1;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null && row.getClass().getSimpleName().equals("VideoLiveWithLargeImageViewHolder")) {
                if (texts(row.itemView).contains("[Cooking series]")) {
                    series = position;
                } else {
                    plain = position;
                }
            }
        }
        RecyclerView.ViewHolder row = bind(series);
        adapter.bindViewHolder(row, plain);   // the same card, reused for the next video
        String shown = texts(row.itemView);
        assertTrue(shown, shown.contains("Hiking one") && !shown.contains("Cooking series") && !shown.contains("共5个视频")
                && !shown.contains("series.jpg"));
    }

    /**
     * An audio card of an album whose main audio comes after the related audios that the card keeps (the
     * fifth episode, with the first three related) shows that audio.
     */
    @Test
    public void anAudioCardOfALongerAlbumShowsItsAudio() {
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(AudioCardViewHolder.class, "{'docid':'au','ctype':'audio','title':'Episode five',"
                + "'image':'" + IMG + "','audio_url':'http://audio.example/5.mp3','audio_index':4,'audio_count':8,'related_audios':["
                + "{'title':'Episode one','audio_url':'http://audio.example/1.mp3'},{'title':'Episode two','audio_url':'http://audio.example/2.mp3'},"
                + "{'title':'Episode three','audio_url':'http://audio.example/3.mp3'}]}");
        assertTrue(texts(row.itemView), texts(row.itemView).contains("[Episode five]"));
    }

    /** A major hot spot card that the server sends without its extension shows its stories. */
    @Test
    public void aMajorHotSpotCardWithoutItsExtensionShowsItsStories() {
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(NewsWithThemeImageViewHolder.class, "{'docid':'mh','ctype':'major_hot_spot','title':'Hot spots',"
                + "'items':[{'ctype':'news','docid':'h1','title':'Bridge opens','image':'" + IMG + "'},{'ctype':'news','docid':'h2','title':'Rain ahead'}]}");
        String shown = texts(row.itemView);
        assertTrue(shown, shown.contains("[Bridge opens]") && shown.contains("[Rain ahead]"));
    }

    /** A local card whose server sends more places than its four slots shows the first four. */
    @Test
    public void aLocalCardWithMorePlacesThanSlotsShowsTheFirstFour() {
        RecyclerView.ViewHolder row = cardOfItsOwnChannel(Local58CardViewHolder.class, "{'docid':'l5','ctype':'card58','title':'Around town','columns':["
                + "{'name':'Rooms to rent','url':'http://local.example/rent','image':'" + IMG + "'},"
                + "{'name':'Jobs','url':'http://local.example/jobs','image':'" + IMG + "'},"
                + "{'name':'Used cars','url':'http://local.example/cars','image':'" + IMG + "'},"
                + "{'name':'Pets','url':'http://local.example/pets','image':'" + IMG + "'},"
                + "{'name':'Tickets','url':'http://local.example/tickets','image':'" + IMG + "'}]}");
        String shown = texts(row.itemView);
        assertTrue(shown, shown.contains("[Rooms to rent]") && shown.contains("[Pets]") && !shown.contains("[Tickets]"));
    }

    /**
     * A hot list card whose event module lists, among its articles, an entry that is no article shows on its
     * channel's page, beside the channel's other story.
     */
    @Test
    public void aHotListCardWithAnEntryThatIsNoArticleShowsOnItsChannel() {
        news.store().add("channels", JsonParser.parseString("{'id':'hl','name':'Hot','fromId':'hl'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"'n1','ctype':'news','title':'Ferry times change','dtype':0",
                "'hb','ctype':'hotlist','title':'Harbour fire','hot_num':1200,'hot_event_modules':[{'key':'latest','title':'Latest',"
                        + "'articles':[null,{'title':'The fire is out','docids':'d9'}]}]"}) {
            news.store().add("documents", JsonParser.parseString(("{'docid':" + doc + ",'channel':'hl','date':'2024-05-01 10:00:00'}")
                    .replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "hl", "Hot");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getNewsCount(); i++) {
            titles.add(adapter.getNewsItem(i) instanceof Card ? ((Card) adapter.getNewsItem(i)).title : null);
        }
        assertTrue("the channel's cards: " + titles, titles.contains("Harbour fire") && titles.contains("Ferry times change"));
    }

    /**
    /** A channel whose list holds two olympic navigation cards, a card that stands once in a list, shows one of them. */
    @Test
    public void aChannelWithTwoOlympicNavigationCardsShowsOne() {
        news.store().add("channels", JsonParser.parseString("{'id':'ol','name':'Olympics','fromId':'ol'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {"'n1','ctype':'olympic_navigation','cardDisplayInfo':{'headerBgImage':'" + IMG + "'},'columns':[{'template':'channel','id':'o1','name':'Swimming','image':'" + IMG + "'}]",
                "'n2','ctype':'olympic_navigation','cardDisplayInfo':{'headerBgImage':'" + IMG + "'},'columns':[{'template':'channel','id':'o2','name':'Diving','image':'" + IMG + "'}]",
                "'n3','ctype':'news','title':'Medal table','dtype':0"}) {
            news.store().add("documents", JsonParser.parseString(("{'docid':" + doc + ",'channel':'ol','date':'2024-05-01 10:00:00'}")
                    .replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "ol", "Olympics");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the channel's cards", () -> adapter.getNewsCount() > 0);
        List<String> navigations = new ArrayList<>();
        for (int i = 0; i < adapter.getNewsCount(); i++) {
            Card card = (Card) adapter.getNewsItem(i);
            if ("olympic_navigation".equals(card.cType)) {
                navigations.add(card.id);
            }
        }
        assertEquals("[n1]", navigations.toString());
    }

    /**
    /** A pushed list's card opens the list's page, which, turned with the screen, still holds one list. */
    @Test
    public void aPushedListsPageTurnedHoldsOneList() {
        RecyclerView.ViewHolder card = cardOfItsOwnChannel(NewsForPushListSmallImageViewHolder.class,
                "{'docid':'pl','ctype':'list','title':'Pushed today','image':'" + IMG + "'}");
        App.tap(card.itemView);
        ActivityController<PushNewsListPageActivity> list = Robolectric.buildActivity(PushNewsListPageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        list.recreate();
        int lists = 0;
        for (Fragment fragment : list.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof PushNewsListFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    /** A pushed list's page opened through its own launch helper (which nothing in this version calls) holds its list. */
    @Test
    public void aPushedListsPageLaunchedByItsHelperHoldsItsList() {
        Activity home = App.home();
        Channel channel = new Channel();
        channel.id = channel.fromId = "pl";
        channel.name = "Pushed today";
        PushNewsListPageActivity.launch(home, ChannelData.newBuilder().channel(channel).build());
        PushNewsListPageActivity list = (PushNewsListPageActivity) App.start(shadowOf(home).getNextStartedActivity());
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PushNewsListFragment);
    }

    /** The talk card opens the talk's page, which, turned with the screen, still holds one feed. */
    @Test
    public void aTalksPageTurnedHoldsOneFeed() {
        openCardsChannel();
        ActivityController<TalkFeedActivity> talk = Robolectric.buildActivity(TalkFeedActivity.class,
                tapRow("Talk of the week", RuntimeEnvironment.getApplication())).setup();
        NewRecyclerViewAdapter posts = (NewRecyclerViewAdapter) App.find(talk.get().getWindow().getDecorView(), RecyclerView.class).getAdapter();
        NewsServerRule.waitFor("the talk's posts", () -> posts.getNewsCount() == 2);
        talk.recreate();
        int feeds = 0;
        for (Fragment fragment : talk.get().getSupportFragmentManager().getFragments()) {
            feeds += fragment instanceof TalkFeedFragment ? 1 : 0;
        }
        assertEquals(1, feeds);
    }

    /**
     * The header that a theme channel's news gets in a channel's feed shows the subscribe button for a theme
     * that the user has not subscribed to, and a tap on it subscribes to the theme, on the server.
     */
    @Test
    public void aThemeNewsHeaderSubscribesToItsTheme() {
        RecyclerView.ViewHolder header = cardOfItsOwnChannel(ThemeChannelCommonHeaderViewHolder.class, "{'docid':'tn','ctype':'news','title':'Coast walks',"
                + "'dtype':0,'display_scope':'theme_channel','theme_channel_info':{'id':'t9','fromId':'t9','name':'Walking','image':'" + IMG + "'}}");
        news.store().add("channels", JsonParser.parseString("{'id':'t9','name':'Walking','fromId':'t9','theme_type':'article'}".replace('\'', '"')).getAsJsonObject());   // a theme the user has not subscribed to
        View subscribe = header.itemView.findViewById(R.id.id_0x7f0a0308);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        App.tap(subscribe);
        NewsServerRule.waitFor("the theme subscribed", () -> news.store().users().get(0).channels.contains("t9"));
    }

    /**
     * Two insight cards of two themes on a channel's page: a subscription to one theme, as its event tells the
     * cards on the screen, hides the subscribe button of that theme's card only.
     */
    @Test
    public void aThemeSubscribedChangesOnlyTheInsightCardOfThatTheme() {
        news.store().add("channels", JsonParser.parseString("{'id':'ins','name':'Insight','fromId':'ins'}".replace('\'', '"')).getAsJsonObject());
        for (String doc : new String[] {
                "{'docid':'i1','ctype':'insight','channel':'ins','dtype':1013,'insight_theme':'Rockets','insight_theme_id':7,'insight_category':'tech','documents':[{'ctype':'news','docid':'r1','title':'A launch','dtype':0}]}",
                "{'docid':'i2','ctype':'insight','channel':'ins','dtype':1013,'insight_theme':'Harvests','insight_theme_id':8,'insight_category':'farms','documents':[{'ctype':'news','docid':'h1','title':'A harvest','dtype':0}]}"}) {
            news.store().add("documents", JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        page = App.channelPage(App.home(), "ins", "Insight");
        feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the insight cards", () -> adapter.getNewsCount() > 1);
        View rockets = null;
        View harvests = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = bind(position);
            if (row != null) {
                adapter.onViewAttachedToWindow(row);   // as the list does when the card comes on the screen
                View subscribe = App.find(row.itemView, com.wellatro.news.ui.newslist.cardWidgets.Insight.InsightSubscribeLayoutView.class);
                assertEquals(View.VISIBLE, subscribe.getVisibility());
                if (texts(row.itemView).contains("Rockets")) {
                    rockets = subscribe;
                } else {
                    harvests = subscribe;
                }
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.InsightThemeSubscribeEvent(7, 1));
        assertEquals(View.GONE, rockets.getVisibility());
        assertEquals("the other theme's subscribe button (0 shown, 8 gone)", View.VISIBLE, harvests.getVisibility());
    }

    /**
     * A web search card whose page reports a new height through its script bridge takes that height under its
     * header, and nothing fails. Nothing in the program makes this card (the feed shows its holder): the test makes it
     * in the running home, bound to a search with a onebox page.
     */
    @Test
    public void aWebSearchCardTakesTheHeightItsPageReports() throws Exception {
        Activity home = App.home();
        QihuWebCardView view = new QihuWebCardView(home);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(view);
        view.setItemData(com.wellatro.news.ui.newslist.data.QiHuSearchCard.fromJSON(new org.json.JSONObject(
                "{'query':'weather','results':[{'type':'onebox','url':'http://so.example/weather'}]}".replace('\'', '"'))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        QihuWebCardView.JsInterface page = (QihuWebCardView.JsInterface) shadowOf((WebView) view.findViewById(R.id.qihuWebView))
                .getJavascriptInterface("container");
        List<Throwable> failures = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        try {
            for (int height : new int[] {100, 200}) {   // the page's first height, then a new one
                page.search360("{\"type\":\"setHeight\",\"data\":" + height + "}");
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", failures.toString());
        assertEquals(unnamed.DensityUtils.dpToPx(77) + unnamed.DensityUtils.dpToPx(200), view.findViewById(R.id.qihuCardContainer).getHeight());
    }

    /**
     * A web search card reused for a search whose first result is no onebox page does not open the page of the search
     * it showed before: the card, whose page loaded and reported its height, keeps its size.
     */
    @Test
    public void aReusedWebSearchCardDoesNotOpenTheEarlierSearchsPage() throws Exception {
        Activity home = App.home();
        QihuWebCardView view = new QihuWebCardView(home);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(view);
        WebView web = view.findViewById(R.id.qihuWebView);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();   // the page loads as a device's does
        view.setItemData(com.wellatro.news.ui.newslist.data.QiHuSearchCard.fromJSON(new org.json.JSONObject(
                "{'query':'weather','results':[{'type':'onebox','onebox_type':'weather','url':'http://so.example/weather'}]}".replace('\'', '"'))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((QihuWebCardView.JsInterface) shadowOf(web).getJavascriptInterface("container")).search360("{\"type\":\"setHeight\",\"data\":100}");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View card = view.findViewById(R.id.qihuCardContainer);
        int height = card.getHeight();
        view.setItemData(com.wellatro.news.ui.newslist.data.QiHuSearchCard.fromJSON(new org.json.JSONObject(
                "{'query':'rockets','results':[{'type':'news','title':'Rockets win','url':'http://news.example/rockets'}]}".replace('\'', '"'))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the card's height (the earlier page's card is " + (unnamed.DensityUtils.dpToPx(77) + unnamed.DensityUtils.dpToPx(100)) + ")",
                height, card.getHeight());
    }
}
