package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NaviProfileActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;

import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ServiceLocator;

/**
 * Job 19, bind a mobile number: a signed-in user opens the account settings from the me page's settings, binds a
 * number with the picture captcha and the text-message code; the stand-in's store holds the binding and the
 * account page shows the masked number. A wrong code is refused and binds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");

    private Store.User reader;

    @Before
    public void signIn() {
        reader = news.store().addUser("reader@example.com", "secret", false);
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineDownloadService.class),
                service.onBind(new Intent()));
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        me.findViewById(R.id.img_profile).performClick();
        NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        NewsServerRule.waitFor("the login", login::isFinishing);
    }

    /** Me page, settings, account settings: the account page, loaded. */
    private BindMobileActivity openAccountSettings() {
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        me.findViewById(R.id.btn_settings).performClick();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.account_settings).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
    }

    private MobileBindActivity openBindPage(BindMobileActivity account) {
        account.findViewById(R.id.bind_mobile_layout).performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(MobileBindActivity.class.getName(), intent.getComponent().getClassName());
        MobileBindActivity page = Robolectric.buildActivity(MobileBindActivity.class, intent).setup().get();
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
        BindMobileActivity account = openAccountSettings();
        NewsServerRule.waitFor("the account info", () -> account.findViewById(R.id.bind_mobile_layout).isShown());
        MobileBindActivity page = openBindPage(account);
        String code = requestCode(page, "13800000000");
        ((EditText) page.findViewById(R.id.code)).setText(code);
        page.findViewById(R.id.btnFinish).performClick();
        NewsServerRule.waitFor("the binding", page::isFinishing);

        JsonObject bound = news.store().find("bound_mobiles", "userid", String.valueOf(reader.userid));
        assertEquals("8613800000000", bound.get("mobile").getAsString());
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
}
