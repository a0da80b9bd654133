package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ServiceLocator;

/**
 * Job 19, bind or change a mobile number: a user who logged in from the me tab opens the account settings from its
 * settings and taps the bind row's words, binds a number with the picture captcha and the text-message code; the
 * stand-in's store holds the binding and the account page shows the masked number. A wrong code is refused and binds
 * nothing. A bound number is changed, from the row's words (the number), once the old number given is the bound one.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");

    private Store.User reader;
    private NavibarHomeActivity home;

    @Before
    public void signIn() {
        reader = news.store().addUser("reader@example.com", "secret", false);
        home = App.home();
        NormalLoginActivity login = (NormalLoginActivity) App.open(home, App.meTab(home).findViewById(R.id.img_profile));
        App.logIn(login);
    }

    /** The me tab (made again for the user who logged in), settings, account settings: the account page, loaded. */
    private BindMobileActivity openAccountSettings() {
        App.tab(home, "首页");
        Activity settings = App.open(home, App.meTab(home).findViewById(R.id.btn_settings));
        BindMobileActivity account = (BindMobileActivity) App.open(settings, R.id.account_settings);
        NewsServerRule.waitFor("the account info", () -> ((TextView) account.findViewById(R.id.txt_bind_mobile)).length() > 0);
        return account;
    }

    /** The bind row, reached by tapping its words, which ask for a number. */
    private MobileBindActivity openBindPage(BindMobileActivity account) {
        MobileBindActivity page = (MobileBindActivity) App.open(account, App.findText(account.getWindow().getDecorView(), "绑定手机号"));
        NewsServerRule.waitFor("the picture captcha", () -> !news.store().collection("image_captchas").isEmpty());
        return page;
    }

    /** Number and picture captcha (what the picture shows: the store's text), then next: the code is sent. */
    private String requestCode(MobileBindActivity page, String mobile) {
        List<JsonObject> captchas = news.store().collection("image_captchas");
        ((EditText) page.findViewById(R.id.new_edt_bind_mobile)).setText(mobile);
        ((EditText) page.findViewById(R.id.edit_captcha)).setText(captchas.get(captchas.size() - 1).get("text").getAsString());
        page.findViewById(R.id.btnNext).performClick();
        NewsServerRule.waitFor("the code", () -> !news.store().collection("sms_codes").isEmpty());
        NewsServerRule.waitFor("step two", () -> page.findViewById(R.id.btnFinish) != null);
        return news.store().collection("sms_codes").get(0).get("code").getAsString();
    }

    @Test
    public void bindsAMobileNumber() {
        MobileBindActivity page = openBindPage(openAccountSettings());
        String code = requestCode(page, "13800000000");
        ((EditText) page.findViewById(R.id.code)).setText(code);
        page.findViewById(R.id.btnFinish).performClick();
        NewsServerRule.waitFor("the binding", page::isFinishing);

        assertEquals("8613800000000", news.store().find("bound_mobiles", "userid", String.valueOf(reader.userid)).get("mobile").getAsString());
        assertTrue(ServiceLocator.get(AccountManager.class).getAccount().isBindMobile);
        // back on the account page, it asks the server again and shows the bound number
        BindMobileActivity again = openAccountSettings();
        NewsServerRule.waitFor("the bound number", () -> "138****0000".contentEquals(((TextView) again.findViewById(R.id.txt_bind_mobile)).getText()));
    }

    @Test
    public void wrongCodeBindsNothing() {
        MobileBindActivity page = openBindPage(openAccountSettings());
        requestCode(page, "13800000000");
        ((EditText) page.findViewById(R.id.code)).setText("000000x");
        page.findViewById(R.id.btnFinish).performClick();
        NewsServerRule.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && news.server().calls("user/verify-code-when-bind-mobile") == 1);
        assertFalse(page.isFinishing());
        assertTrue(news.store().collection("bound_mobiles").isEmpty());
        assertFalse(ServiceLocator.get(AccountManager.class).getAccount().isBindMobile);
    }

    @Test
    public void changesTheBoundNumberOnceTheOldOneIsRight() {
        JsonObject bound = new JsonObject();
        bound.addProperty("userid", String.valueOf(reader.userid));
        bound.addProperty("mobile", "8613800000000");
        news.store().add("bound_mobiles", bound);
        BindMobileActivity account = openAccountSettings();
        Activity change = App.open(account, App.findText(account.getWindow().getDecorView(), "138****0000"));   // the row's words: the bound number
        assertEquals(ChangeBindMobileActivity.class, change.getClass());
        NewsServerRule.waitFor("the picture captcha", () -> !news.store().collection("image_captchas").isEmpty());
        List<JsonObject> captchas = news.store().collection("image_captchas");
        ((EditText) change.findViewById(R.id.new_edt_bind_mobile)).setText("13900000000");
        ((EditText) change.findViewById(R.id.edit_captcha)).setText(captchas.get(captchas.size() - 1).get("text").getAsString());
        ((EditText) change.findViewById(R.id.old_edt_bind_mobile)).setText("13800000001");   // not the bound one
        change.findViewById(R.id.btnNext).performClick();
        NewsServerRule.waitFor("the refusal", () -> news.server().calls("user/send-code-when-rebind-mobile") == 1);
        NewsServerRule.waitFor("the main looper", () -> true);
        assertTrue(news.store().collection("sms_codes").isEmpty());
        assertNull(change.findViewById(R.id.btnFinish));

        ((EditText) change.findViewById(R.id.old_edt_bind_mobile)).setText("13800000000");
        change.findViewById(R.id.btnNext).performClick();
        NewsServerRule.waitFor("step two", () -> change.findViewById(R.id.btnFinish) != null);
        ((EditText) change.findViewById(R.id.code)).setText(news.store().collection("sms_codes").get(0).get("code").getAsString());
        change.findViewById(R.id.btnFinish).performClick();
        NewsServerRule.waitFor("the change", change::isFinishing);
        assertEquals("8613900000000", news.store().find("bound_mobiles", "userid", String.valueOf(reader.userid)).get("mobile").getAsString());
    }

    @Test
    public void systemBackOnStepTwoReturnsToStepOne() {
        MobileBindActivity page = openBindPage(openAccountSettings());
        requestCode(page, "13800000000");
        page.onBackPressed();   // the system back key
        assertFalse(page.isFinishing());
        NewsServerRule.waitFor("step one", () -> page.findViewById(R.id.btnFinish) == null && page.findViewById(R.id.btnNext) != null);
        assertTrue(news.store().collection("bound_mobiles").isEmpty());
    }
}
