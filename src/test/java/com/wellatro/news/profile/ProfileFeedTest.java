package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.MyFriendAndTheirActivitiesActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.SubscribedWemediaCardViewHolder;

import java.util.ArrayList;
import java.util.List;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 21: a channel page's followed-accounts card (ctype subscribed_wemedia, dtype 865) lists the accounts; a tapped
 * account opens its page (ProfileFeedActivityV2 for a media account), which shows who they are, how many they
 * follow and, in its tab, what they wrote; its following row opens their followed page, which lists the accounts
 * they follow (each person their own), and its friends row the people they follow (UserFriendActivity); a row's
 * button shows whether the user follows the account and follows it (an account the user does not follow) for the user,
 * on the server; on the user's own followed page (the card's more cell) it un-follows one, and its words change.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedTest {
    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + " {'id':'m9','name':'Nine account','fromId':'u9','type':'media'}, {'id':'m8','name':'Eight desk','fromId':'u8','type':'media'}],"
            + " 'profiles':[{'utk':'u9','name':'Writer Nine','intro':'Writes a lot','type':'wemedia'}, {'utk':'u8','name':'Eight'}],"
            + " 'follows':[{'userid':'u9','utk':'u8'}, {'userid':'u9','utk':'u7'}, {'userid':'u8','utk':'u9'}],"
            + " 'documents':[{'docid':'d1','title':'Park opens','text':'Body','channel':'c1'},"
            // a template card is known by its itemid; an entry that is no account is skipped
            + "  {'docid':'w1','itemid':'w1','ctype':'subscribed_wemedia','dtype':865,'action':'wemedia_center','channel':'c1',"
            + "   'wemedia_list':[{'id':'m9','name':'Nine account','fromId':'u9'}, 'none', {'id':'m8','name':'Eight desk','fromId':'u8'}]},"
            + "  {'docid':'w2','itemid':'w2','ctype':'subscribed_wemedia','dtype':1,'channel':'c1','wemedia_list':[{'id':'m8','name':'Eight desk','fromId':'u8'}]},"
            + "  {'docid':'d2','title':'Nine story','text':'Body','channel':'c1','utk':'u9','date':'2024-05-02 09:00:00'},"
            + "  {'docid':'e1','title':'Eight at dawn','utk':'u8','date':'2024-05-01 08:00:00'}, {'docid':'s1','title':'Seven at noon','utk':'u7','date':'2024-05-01 12:00:00'}]}").replace('\'', '"'));

    @Test
    public void theFollowedCardOpensAnAccountsPageWhoseRowsOpenWhomTheyFollow() {
        Activity channel = channelPage();
        // an account that u9 follows and the user does not
        news.store().add("channels", com.google.gson.JsonParser.parseString("{'id':'m7','name':'Seven news','fromId':'u7','type':'media'}".replace('\'', '"')).getAsJsonObject());
        RecyclerView accounts = accountsCard(channel);
        assertEquals("[, Nine account, Eight desk]", texts(accounts).toString());

        Activity page = App.open(channel, accounts.getChildAt(1));
        assertEquals(ProfileFeedActivityV2.class, page.getClass());
        NewsServerRule.waitFor("the account's page", () -> App.shows(page, "Writer Nine") && App.shows(page, "Nine story"));
        assertEquals("2", ((TextView) page.findViewById(R.id.following_count)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.fans_count)).getText().toString());

        Activity followed = App.open(page, R.id.following_row);
        assertEquals(MyFollowedActivity.class, followed.getClass());
        RecyclerView list = App.find(followed.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the accounts followed", () -> texts(rows(list)).contains("Eight desk"));
        assertFalse(texts(rows(list)).contains("Nine account"));

        Activity friends = App.open(followed, rows(list).get(0).itemView);
        assertEquals(UserFriendActivity.class, friends.getClass());
        RecyclerView people = App.find(friends.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("whom they follow", () -> texts(rows(people)).equals(List.of("u8", "u7")));

        // an account the user does not follow shows the follow words, and a tap follows it, on the server
        TextView seven = row(list, "Seven news").itemView.findViewById(R.id.btnBook);
        assertEquals(followed.getString(R.string.follow), seven.getText().toString());
        assertEquals(followed.getString(R.string.followed), ((TextView) row(list, "Eight desk").itemView.findViewById(R.id.btnBook)).getText().toString());
        App.tap(seven);
        NewsServerRule.waitFor("the follow", () -> news.store().users().get(0).channels.contains("m7"));
        assertEquals(followed.getString(R.string.followed), seven.getText().toString());

        // the followed account's page, its followed page (its own follows)
        Activity eight = App.open(followed, row(list, "Eight desk").itemView);
        NewsServerRule.waitFor("the second page", () -> App.shows(eight, "Eight"));
        Activity followed8 = App.open(eight, R.id.following_row);
        RecyclerView list8 = App.find(followed8.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the accounts it follows", () -> texts(rows(list8)).contains("Nine account"));
        assertFalse(texts(rows(list8)).contains("Eight desk"));

        // the user's own followed page (the card's more cell), where an un-follow changes the words
        Activity own = App.open(channel, accounts.getChildAt(0));
        RecyclerView mine = App.find(own.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the user's accounts", () -> texts(rows(mine)).contains("Seven news"));
        TextView nine = row(mine, "Nine account").itemView.findViewById(R.id.btnBook);
        App.tap(nine);
        NewsServerRule.waitFor("the un-follow", () -> !news.store().users().get(0).channels.contains("m9"));
        assertTrue(news.store().users().get(0).channels.contains("m8"));
        assertEquals(own.getString(R.string.follow), nine.getText().toString());
    }

    /** The card of another display type shows nothing; the page of someone the server does not know shows no one. */
    @Test
    public void aFollowedCardOfAnotherTypeIsLeftOutAndAnUnknownAccountsPageShowsNoOne() {
        Activity channel = channelPage();
        List<RecyclerView.ViewHolder> cards = rows(App.find(channel.getWindow().getDecorView(), RecyclerView.class));
        assertEquals(1, cards.stream().filter(h -> h instanceof SubscribedWemediaCardViewHolder).count());

        news.store().remove("profiles", news.store().find("profiles", "utk", "u8"));
        RecyclerView accounts = accountsCard(channel);
        Activity page = App.open(channel, accounts.getChildAt(2));
        NewsServerRule.waitFor("the failure", () -> App.shows(page, "加载失败"));
        assertEquals("", ((TextView) page.findViewById(R.id.nickname_large)).getText().toString());
    }

    /** On a phone's screen the account's page keeps its header's following row on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhonesScreenTheFollowingRowIsOnTheScreen() {
        Activity page = ninesPage(channelPage());
        View row = page.findViewById(R.id.following_row);
        Rect shown = new Rect();
        assertTrue("the following row is off the screen", row.getGlobalVisibleRect(shown));
    }

    /** On a phone's screen a finger on the account page's follow button follows the account, and one on back leaves. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenAFingerFollowsTheAccountAndLeavesItsPage() {
        // the guest follows each channel that the store holds at the start: not this account's
        JsonObject nine = news.store().find("channels", "id", "m9");
        news.store().remove("channels", nine);
        Activity channel = channelPage();
        news.store().add("channels", nine);
        Activity page = ninesPage(channel);
        App.tapMiddle(page, page.findViewById(R.id.follow_button_top));
        NewsServerRule.waitFor("the follow", () -> news.store().users().get(0).channels.contains("m9"));
        App.tapMiddle(page, page.findViewById(R.id.backButton));
        assertTrue("the page is left", page.isFinishing());
    }

    /**
     * With the friends page of an account open (from its page's following row, then its followed page's friends row),
     * a follow on the account's page below makes the friends page fetch whom it follows again, with the server's new one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFollowElsewhereFetchesTheOpenFriendsPageAgain() {
        JsonObject nine = news.store().find("channels", "id", "m9");
        news.store().remove("channels", nine);
        Activity page = ninesPage(channelPage());
        news.store().add("channels", nine);
        App.tapMiddle(page, page.findViewById(R.id.following_row));
        Activity followed = App.start(shadowOf(page).getNextStartedActivity());
        RecyclerView list = App.find(followed.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the accounts followed", () -> texts(rows(list)).contains("Eight desk"));
        App.tapMiddle(followed, list.getChildAt(0));
        Activity friends = App.start(shadowOf(followed).getNextStartedActivity());
        RecyclerView people = App.find(friends.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("whom they follow", () -> texts(rows(people)).equals(List.of("u8", "u7")));

        news.store().add("follows", com.google.gson.JsonParser.parseString("{\"userid\":\"u9\",\"utk\":\"u6\"}").getAsJsonObject());
        App.tapMiddle(page, page.findViewById(R.id.follow_button_top));
        NewsServerRule.waitFor("whom they follow, fetched again", () -> texts(rows(people)).equals(List.of("u8", "u7", "u6")));
    }

    /** On a phone's screen the followed page's entrances row (the card's more cell) shows its four words; books opens the shelf. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenTheFollowedPagesEntrancesShowTheirWordsAndBooksOpensTheShelf() {
        Activity channel = channelPage();
        Activity followed = App.open(channel, accountsCard(channel).getChildAt(0));
        RecyclerView list = App.find(followed.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the entrances", () -> list.getChildCount() > 0);
        assertEquals(List.of("Apps", "Topics", "Bookshelf", "My stocks"), texts(list.getChildAt(0)));
        App.tapMiddle(followed, App.findText(list, "Bookshelf"));
        assertEquals(com.wellatro.news.ui.novel.BookShelfActivity.class, App.start(shadowOf(followed).getNextStartedActivity()).getClass());
    }

    /**
     * On a phone's screen the signed-in user's own followed page (the card's more cell) shows the friends row, one row
     * high, with how many people they follow, and the account they follow on the screen; a finger on the row opens
     * their friends page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenTheUsersFollowedPageShowsTheFriendsRowAndTheAccount() {
        Activity followed = readersFollowedPage("u8", "u7");
        RecyclerView list = App.find(followed.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the account", () -> App.shows(list, "Nine account"));
        assertTrue("the account is off the screen", App.findText(list, "Nine account").getGlobalVisibleRect(new Rect()));
        Activity friends = friendsPage(followed);
        assertEquals(MyFriendAndTheirActivitiesActivity.class, friends.getClass());
        assertFalse(friends.isFinishing());
    }

    /**
     * On a phone's screen the signed-in user's friends page, opened by a finger on the friends row, lists the documents
     * of the two people they follow, newest first, and not one by someone they don't follow.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenTheUsersFriendsPageListsTheDocumentsOfThoseTheyFollowNewestFirst() {
        Activity friends = friendsPage(readersFollowedPage("u8", "u7"));
        RecyclerView feed = App.find(friends.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the friends' documents", () -> App.shows(feed, "Eight at dawn"));
        List<String> shown = texts(rows(feed));
        assertTrue(shown.toString(), shown.indexOf("Seven at noon") >= 0 && shown.indexOf("Seven at noon") < shown.indexOf("Eight at dawn"));
        assertFalse(shown.contains("Nine story"));
    }

    /** On a phone's screen a refresh of the user's friends page fetches from now again: a friend's newer document shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenARefreshOfTheUsersFriendsPageShowsAFriendsNewerDocument() {
        Activity friends = friendsPage(readersFollowedPage("u8", "u7"));
        RecyclerView feed = App.find(friends.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the friends' documents", () -> App.shows(feed, "Eight at dawn"));
        news.store().add("documents", com.google.gson.JsonParser.parseString("{\"docid\":\"e2\",\"title\":\"Eight at dusk\",\"utk\":\"u8\",\"date\":\"2024-05-04 18:00:00\"}").getAsJsonObject());
        App.find(friends.getWindow().getDecorView(), com.wellatro.refreshlayout.RefreshLayout.class).refreshListener.onRefresh();
        NewsServerRule.waitFor("the refreshed list", () -> texts(rows(feed)).containsAll(List.of("Eight at dusk", "Eight at dawn")));
    }

    /**
     * On a phone's screen a reader who follows one person, who wrote a post and a joke, reads on the followed page that
     * one friend has news, and on the friends page the words of both; a finger on the post's thumb makes the server keep
     * the thumb-up.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenAFriendsPostAndJokeShowTheirWordsAndAFingerThumbsThePostUp() {
        news.store().add("profiles", com.google.gson.JsonParser.parseString("{\"utk\":\"u6\",\"name\":\"Six\"}").getAsJsonObject());
        for (String doc : new String[] {"{'docid':'p6','ctype':'duanneirong','summary':'Six posts a thought','utk':'u6','date':'2024-05-03 10:00:00'}",
                "{'docid':'k6','ctype':'joke','summary':'Six tells a joke','utk':'u6','date':'2024-05-03 09:00:00'}"}) {
            news.store().add("documents", com.google.gson.JsonParser.parseString(doc.replace('\'', '"')).getAsJsonObject());
        }
        Activity followed = readersFollowedPage("u6");
        assertTrue(App.shows(followed, "1位好友有更新"));
        RecyclerView feed = App.find(friendsPage(followed).getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the friend's post and joke", () -> App.shows(feed, "Six posts a thought") && App.shows(feed, "Six tells a joke"));
        View post = feed.findContainingItemView(App.findText(feed, "Six posts a thought"));
        App.tapMiddle((Activity) feed.getContext(), post.findViewById(R.id.thumb_up_area));
        NewsServerRule.waitFor("the thumb up", () -> news.store().marks("up", "p6") == 1);
    }

    /** On a phone's screen a tap on a friend's post, beside its words, opens the post. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhonesScreenATapOnAFriendsPostOpensIt() {
        news.store().add("profiles", com.google.gson.JsonParser.parseString("{\"utk\":\"u6\",\"name\":\"Six\"}").getAsJsonObject());
        news.store().add("documents", com.google.gson.JsonParser.parseString("{\"docid\":\"p6\",\"ctype\":\"duanneirong\",\"summary\":\"Six posts a thought\",\"utk\":\"u6\",\"date\":\"2024-05-03 10:00:00\"}").getAsJsonObject());
        Activity friends = friendsPage(readersFollowedPage("u6"));
        RecyclerView feed = App.find(friends.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the friend's post", () -> App.shows(feed, "Six posts a thought"));
        View post = feed.findContainingItemView(App.findText(feed, "Six posts a thought"));
        App.tap(App.find(post, com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView.class));
        android.content.Intent next = shadowOf(friends).getNextStartedActivity();
        assertTrue("the tap started no screen", next != null);
        assertEquals(com.wellatro.news.ui.newsmain.NewsActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The program's start, a reader who follows the channel's accounts and the given people signs in, and their own
     * followed page (the card's more cell), once its friends row shows how many people they follow.
     */
    private Activity readersFollowedPage(String... friends) {
        Store.User reader = news.store().addUser("reader@example.com", "secret", false);
        reader.channels.addAll(List.of("c1", "m9"));
        for (String friend : friends) {
            news.store().add("follows", com.google.gson.JsonParser.parseString("{\"userid\":\"" + reader.userid + "\",\"utk\":\"" + friend + "\"}").getAsJsonObject());
        }
        NavibarHomeActivity home = App.home();
        Activity login = App.open(home, App.meTab(home).findViewById(R.id.img_profile));
        App.logIn(login);
        Activity channel = channelPage(home);
        Activity followed = App.open(channel, accountsCard(channel).getChildAt(0));
        RecyclerView list = App.find(followed.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the friends row", () -> App.shows(list, friends.length + "位好友"));
        return followed;
    }

    /** The friends page that a finger on the followed page's friends row opens. */
    private static Activity friendsPage(Activity followed) {
        RecyclerView list = App.find(followed.getWindow().getDecorView(), RecyclerView.class);
        App.tapMiddle(followed, (View) App.findText(list, "位好友").getParent());
        return App.start(shadowOf(followed).getNextStartedActivity());
    }

    /** The program's start, then the Home channel's page as the app's router opens it. */
    private Activity channelPage() {
        return channelPage(App.home());
    }

    private static Activity channelPage(Activity home) {
        Activity page = App.channelPage(home, "c1", "Home");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the channel's cards", () -> feed.getAdapter().getItemCount() > 3);
        return page;
    }

    /** The page of the card's first account, once it shows who they are. */
    private static Activity ninesPage(Activity channel) {
        Activity page = App.open(channel, accountsCard(channel).getChildAt(1));
        NewsServerRule.waitFor("the account's page", () -> App.shows(page, "Writer Nine"));
        return page;
    }

    /** The channel's followed-accounts card, made and bound as the list does, laid out wide enough for all its cells. */
    private static RecyclerView accountsCard(Activity channel) {
        RecyclerView accounts = (RecyclerView) rows(App.find(channel.getWindow().getDecorView(), RecyclerView.class)).stream()
                .filter(h -> h instanceof SubscribedWemediaCardViewHolder).findFirst().get().itemView;
        accounts.measure(0, 0);
        accounts.layout(0, 0, 2000, 200);
        return accounts;
    }

    /** The list's rows, each made and bound as the list does; none for a refresh header or footer. */
    private static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        List<RecyclerView.ViewHolder> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, type);
                list.getAdapter().bindViewHolder(row, i);
                out.add(row);
            }
        }
        return out;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, String name) {
        return rows(list).stream().filter(r -> texts(r.itemView).contains(name)).findFirst().get();
    }

    private static List<String> texts(List<RecyclerView.ViewHolder> rows) {
        List<String> out = new ArrayList<>();
        rows.forEach(row -> out.addAll(texts(row.itemView)));
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
