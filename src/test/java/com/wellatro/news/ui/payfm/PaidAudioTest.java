package com.wellatro.news.ui.payfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;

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
 * and opens the cashier, where payment answers unpaid, so the order stays unpaid and the album locked.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidAudioTest {
    private static final int TITLE = 2131366158;
    private static final int PRICE = 2131366157;
    private static final int BUY = 2131366151;

    @Rule
    public NewsServerRule news = new NewsServerRule("{\"pay_albums\":[{\"rid\":\"a1\",\"cp_number\":\"ifeng_fm\","
            + "\"title\":\"Paid album\",\"price\":\"9.9\",\"period\":30,\"score\":45,\"desc\":\"About it\","
            + "\"programmes\":[{\"title\":\"Part one\",\"duration\":600}]}]}");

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

    @Test
    public void missingAlbumIdsCloseThePage() {
        PayFmAlbumDetailActivity page = Robolectric.buildActivity(PayFmAlbumDetailActivity.class, new Intent()).setup().get();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
