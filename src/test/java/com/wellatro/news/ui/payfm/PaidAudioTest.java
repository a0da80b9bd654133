package com.wellatro.news.ui.payfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.mypurchase.PurchaseRecordActivity;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager2;
import unnamed.UserManager;

/**
 * Job 34, paid audio and purchases: the album page shows the album from the server; buying makes an order
 * and opens the cashier, where payment answers unpaid, so the order stays unpaid and the album locked; "my
 * purchases" lists the albums of the user's paid orders. Nothing in this version's screens opens the album page
 * (PayFmAlbumDetailActivity): the tests open it with its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidAudioTest {
    private static final int TITLE = 2131366158;
    private static final int PRICE = 2131366157;
    private static final int BUY = 2131366151;

    @Rule
    public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'}],"
            + "'pay_albums':[{'rid':'a1','cp_number':'ifeng_fm','docid':'x1','image':'http://img.example/a1.jpg',"
            + "'title':'Paid album','price':'9.9','period':30,'score':45,'desc':'About it',"
            + "'programmes':[{'title':'Part one','duration':600}]},"
            + "{'rid':'a2','cp_number':'ifeng_fm','docid':'x2','image':'http://img.example/a2.jpg','title':'Second album',"
            + "'price':'1.5','desc':'More'},"
            // a record the app rejects (no picture) is left out of the list
            + "{'rid':'a3','cp_number':'ifeng_fm','docid':'x3','title':'No picture','price':'2','desc':'None'}],"
            + "'xima_albums':[{'docid':'x2','id':8,'title':'Second album','tracks':[{'track_id':3,'track_title':'Part two','order_num':0,'duration':60}]}]}")
            .replace('\'', '"'));

    /** The account a test signs in stays in the app's memory: it is read back from the preferences, signed out. */
    @After
    public void signOut() {
        AccountManager2.getInstance().refresh();
        UserManager.getInstance().setCookie(null);
    }

    private PayFmAlbumDetailActivity openAlbum() {
        Intent intent = new Intent().putExtra("pay_audio_cpnumber", "ifeng_fm").putExtra("pay_audio_rid", "a1");
        PayFmAlbumDetailActivity page = Robolectric.buildActivity(PayFmAlbumDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(TITLE);
        NewsServerRule.waitFor("the album", () -> "Paid album".contentEquals(title.getText()));
        return page;
    }

    @Test
    public void buyingMakesAnUnpaidOrderAndTheAlbumStaysLocked() {
        Store.User user = news.store().addUser("reader", "secret", false);
        HipuAccount account = AccountManager2.getInstance().getAccount();
        account.accountType = 1;
        account.userId = user.userid;
        UserManager.getInstance().setCookie(user.cookie);

        PayFmAlbumDetailActivity page = openAlbum();
        assertEquals("9.9元", ((TextView) page.findViewById(PRICE)).getText().toString());
        TextView buy = page.findViewById(BUY);
        assertEquals("购买", buy.getText().toString());

        buy.performClick();
        NewsServerRule.waitFor("the order", () -> news.store().collection("pay_orders").size() == 1);
        JsonObject order = news.store().collection("pay_orders").get(0);
        assertEquals("1", order.get("state").getAsString());
        assertEquals(990, order.get("total_cost").getAsInt());
        NewsServerRule.waitFor("the cashier", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("order_no").getAsString(), pay.getStringExtra("key_ordernum"));

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, pay).setup().get();
        // a click within half a second of the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cashier.findViewById(R.id.layout_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cashier.findViewById(R.id.btn_pay).performClick();
        NewsServerRule.waitFor("the payment", () -> news.server().calls("pay/pay-order") == 1);
        assertEquals("1", news.store().collection("pay_orders").get(0).get("state").getAsString());
        assertEquals("购买", ((TextView) openAlbum().findViewById(BUY)).getText().toString());
    }

    @Test
    public void aGuestIsSentToLogInAndNoOrderIsMade() {
        PayFmAlbumDetailActivity page = openAlbum();
        page.findViewById(BUY).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, news.store().collection("pay_orders").size());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(next == null || !CashierActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void aPaidOrderUnlocksTheAlbum() {
        Store.User user = news.store().addUser("reader", "secret", false);
        UserManager.getInstance().setCookie(user.cookie);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "o1");
        order.addProperty("userid", user.userid);
        order.add("items", JsonParser.parseString("[{\"id\":\"a1\",\"count\":1}]"));
        order.addProperty("state", "2");
        news.store().add("pay_orders", order);
        assertEquals("已购买", ((TextView) openAlbum().findViewById(BUY)).getText().toString());
    }

    /** The page, showing a bought album, handed another album that is not bought offers its buy button again, which orders. */
    @Test
    public void aPageHandedAnUnboughtAlbumAfterABoughtOneOffersItsBuyButton() {
        Store.User user = news.store().addUser("reader", "secret", false);
        HipuAccount account = AccountManager2.getInstance().getAccount();
        account.accountType = 1;
        account.userId = user.userid;
        UserManager.getInstance().setCookie(user.cookie);
        news.store().add("pay_orders", order("o1", user, "2", "a1"));
        PayFmAlbumDetailActivity page = openAlbum();
        TextView buy = page.findViewById(BUY);
        assertEquals("已购买", buy.getText().toString());

        page.onNewIntent(new Intent().putExtra("pay_audio_cpnumber", "ifeng_fm").putExtra("pay_audio_rid", "a2"));
        NewsServerRule.waitFor("the second album", () -> "Second album".contentEquals(((TextView) page.findViewById(TITLE)).getText()));
        assertEquals("购买", buy.getText().toString());
        buy.performClick();
        NewsServerRule.waitFor("the order", () -> news.store().collection("pay_orders").size() == 2);
    }

    /**
     * The settings page's "my purchases", opened from the me tab, asks a guest to log in, then opens and lists what the user
     * bought (the paid orders' albums, not the unpaid one), and a purchase opens its album.
     */
    @Test
    public void myPurchasesListThePaidOrdersAlbums() {
        Store.User reader = news.store().addUser("reader@example.com", "secret", false);
        news.store().add("pay_orders", order("o7", reader, "2", "a2", "a3"));
        news.store().add("pay_orders", order("o8", reader, "1", "a1"));
        NavibarHomeActivity home = App.home();
        Activity settings = App.open(home, App.meTab(home).findViewById(R.id.btn_settings));
        Activity login = App.open(settings, settings.findViewById(R.id.my_purchase));
        App.logIn(login);

        // the login opens the purchases it was asked for
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PurchaseRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity purchases = App.start(next);
        NewsServerRule.waitFor("the purchases", () -> App.shows(purchases, "Second album"));
        assertTrue(App.shows(purchases, "o7"));
        assertFalse(App.shows(purchases, "Paid album"));
        assertFalse(App.shows(purchases, "No picture"));
        ListView list = purchases.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity album = App.start(shadowOf(purchases).getNextStartedActivity());
        NewsServerRule.waitFor("its programmes", () -> App.shows(album, "Part two"));
    }

    /** An order of the user's, of the albums with these rids, in this state ("2" paid), as the store keeps it. */
    private static JsonObject order(String number, Store.User user, String state, String... rids) {
        JsonObject order = new JsonObject();
        order.addProperty("order_no", number);
        order.addProperty("userid", user.userid);
        JsonArray items = new JsonArray();
        for (String rid : rids) {
            items.add(JsonParser.parseString("{\"id\":\"" + rid + "\",\"count\":1}"));
        }
        order.add("items", items);
        order.addProperty("state", state);
        order.addProperty("date", "2024-05-02 09:00:00");
        return order;
    }

    @Test
    public void missingAlbumIdsCloseThePage() {
        PayFmAlbumDetailActivity page = Robolectric.buildActivity(PayFmAlbumDetailActivity.class, new Intent()).setup().get();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
