package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.settings.MobileRegisterActivity;
import com.wellatro.news.ui.settings.QrCodeLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.XiaomiLoginTipDialog;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager2;
import unnamed.UserManager;

/**
 * Job 18, log in: from the start (guest account), the avatar on the home's 我 tab opens the login page; a user of the
 * stand-in's store logs in with name and password (and the account knows the number they bound), and a wrong password
 * is refused with the app's message; a mobile logs in with its text-message code; a signed-in user confirms a
 * code-scan sign-in; a number signs up with the code sent to it (a wrong code is refused with its message); a forgotten
 * password is reset with the code sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");

    private Store.User reader;
    private NavibarHomeActivity home;

    @Before
    public void addStoreUser() {
        reader = news.store().addUser("reader@example.com", "secret", false);
        reader.nickname = "Reader";
    }

    /** From the start, the home's 我 tab: a guest's avatar opens the login page. */
    private NormalLoginActivity openLoginFromMePage() {
        home = App.home();
        View me = App.meTab(home);
        assertEquals(home.getString(R.string.guest), ((TextView) me.findViewById(R.id.txt_name)).getText().toString());
        return (NormalLoginActivity) App.open(home, me.findViewById(R.id.img_profile));
    }

    /** The Xiaomi account's login tip, which nothing in this version shows (made on the login page), shows its login button. */
    @Test
    public void theXiaomiLoginTipShowsOnTheLoginPage() {
        NormalLoginActivity login = openLoginFromMePage();
        Dialog tip = new XiaomiLoginTipDialog(login) { };
        tip.show();
        assertTrue(App.shows(tip.getWindow().getDecorView(), "登录"));
    }

    private void submit(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void storeUserLogsIn() {
        com.google.gson.JsonObject bound = new com.google.gson.JsonObject();   // a number the reader bound before
        bound.addProperty("userid", String.valueOf(reader.userid));
        bound.addProperty("mobile", "8613800000000");
        news.store().add("bound_mobiles", bound);
        NormalLoginActivity login = openLoginFromMePage();
        submit(login, "reader@example.com", "secret");
        NewsServerRule.waitFor("the login", login::isFinishing);
        assertTrue(AccountManager2.getInstance().getAccount().isBindMobile);   // so no bind page asks for it again
        assertEquals("138****0000", AccountManager2.getInstance().getAccount().maskMobile);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("AccountChanged", false));
        assertEquals(reader.userid, UserManager.getInstance().getCurrentUser().userId);
        assertEquals(1, news.server().calls("user/login"));
    }

    /** A login answer read as a login account (nothing in this version reads one so) is the signed-in user's, not a guest's. */
    @Test
    public void aLoginAnswerGivesASignedInAccount() throws Exception {
        HipuAccount account = HipuAccount.parseLoginAccount(new org.json.JSONObject("{\"userid\":" + reader.userid
                + ",\"username\":\"reader@example.com\",\"usertype\":\"login\"}"), "reader@example.com");
        assertFalse(account.isGuest());
    }

    /** The app's toasts carry their text in a view of their own. */
    static String toastText() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(view);
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText().toString();
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wrongPasswordIsRefused() {
        NormalLoginActivity login = openLoginFromMePage();
        submit(login, "reader@example.com", "wrong");
        NewsServerRule.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.error_incorrect_password), toastText());
        assertFalse(login.isFinishing());
        assertTrue(UserManager.getInstance().getCurrentUser().username.startsWith("HG_"));
    }

    /** An account typed after a refused login stays in its field when the user leaves the app and comes back. */
    @Test
    public void aTypedAccountStaysWhenTheUserComesBack() {
        NormalLoginActivity login = openLoginFromMePage();
        submit(login, "reader@example.com", "wrong");
        NewsServerRule.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        EditText account = login.findViewById(R.id.email);
        account.setText("other@example.com");
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(login);
        android.callActivityOnStop(login);
        android.callActivityOnRestart(login);
        android.callActivityOnStart(login);
        android.callActivityOnResume(login);
        assertEquals("other@example.com", account.getText().toString());
    }

    @Test
    public void mobileLogsInWithTheTextMessageCode() {
        App.home();
        // nothing in the program opens the mobile login page: started as its own launch call starts it
        MobileLoginActivity.launch(RuntimeEnvironment.getApplication(), NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edit)).setText("13800000000");
        login.findViewById(R.id.getCaptchaTextView).performClick();
        NewsServerRule.waitFor("the code", () -> !news.store().collection("sms_codes").isEmpty());
        String code = news.store().collection("sms_codes").get(0).get("code").getAsString();
        ((EditText) login.findViewById(R.id.captcha_edit)).setText(code);
        login.findViewById(R.id.login_button).performClick();
        NewsServerRule.waitFor("the login", login::isFinishing);
        assertEquals("8613800000000", UserManager.getInstance().getCurrentUser().username);
        assertEquals(news.store().userByName("8613800000000").userid, UserManager.getInstance().getCurrentUser().userId);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mobileLoginsCodeFieldShowsBesideItsSendButtonAndTakesTypedDigits() {
        App.home();
        MobileLoginActivity.launch(RuntimeEnvironment.getApplication(), NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get();
        EditText code = login.findViewById(R.id.captcha_edit);
        Rect field = new Rect();
        Rect send = new Rect();
        assertTrue(code.getGlobalVisibleRect(field));
        assertTrue(login.findViewById(R.id.getCaptchaTextView).getGlobalVisibleRect(send));
        assertTrue(field + " beside " + send, field.width() >= send.width() && field.right <= send.left);
        App.tap(code);
        for (int key : new int[] {KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2}) {
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("42", code.getText().toString());
    }

    @Test
    public void newNumberSignsUpWithTheCodeSentToIt() {
        NormalLoginActivity login = openLoginFromMePage();
        TextView link = (TextView) login.findViewById(R.id.text_register);   // the page's sign-up link
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        Activity register = App.start(toRegister);
        YdNetworkImageView captcha = register.findViewById(R.id.captcha_image);
        NewsServerRule.waitFor("the picture captcha", () -> captcha.getDrawable() instanceof BitmapDrawable);
        assertEquals(80f / 32, (float) captcha.getMeasuredWidth() / captcha.getMeasuredHeight(), 0.01f);   // the picture's proportions
        ((EditText) register.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) register.findViewById(R.id.password)).setText("newpass1");
        ((EditText) register.findViewById(R.id.edit_captcha)).setText("0000x");   // a wrong picture captcha first
        register.findViewById(R.id.btnRegister).performClick();
        NewsServerRule.waitFor("the refusal's message", () -> ShadowToast.getLatestToast() != null && register.getString(R.string.mobile_login_error_220).equals(toastText()));
        NewsServerRule.waitFor("a new captcha", () -> news.store().collection("image_captchas").size() == 2);
        NewsServerRule.waitFor("its picture", () -> captcha.getImageUrl().endsWith("/" + news.store().collection("image_captchas").get(1).get("id").getAsString()));
        ((EditText) register.findViewById(R.id.edit_captcha)).setText(news.store().collection("image_captchas").get(1).get("text").getAsString());
        register.findViewById(R.id.btnRegister).performClick();
        NewsServerRule.waitFor("the code page", () -> register.findViewById(R.id.code) != null);
        ((EditText) register.findViewById(R.id.code)).setText("000000x");   // a wrong code first
        register.findViewById(R.id.btnRegister).performClick();
        NewsServerRule.waitFor("the wrong code's message", () -> register.getString(R.string.error_mobile_code_wrong).equals(toastText()));
        assertFalse(register.isFinishing());
        ((EditText) register.findViewById(R.id.code)).setText(news.store().collection("sms_codes").get(0).get("code").getAsString());
        register.findViewById(R.id.btnRegister).performClick();
        NewsServerRule.waitFor("the sign-up", register::isFinishing);
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        NewsServerRule.waitFor("the login", login::isFinishing);
        assertEquals(news.store().userByName("8613800000001").userid, UserManager.getInstance().getCurrentUser().userId);
        App.tab(home, "首页");   // the me page is made again when the user comes back to its tab: the new user's name
        assertEquals(news.store().userByName("8613800000001").nickname, ((TextView) App.meTab(home).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSent() {
        Store.User mobileUser = news.store().addUser("8613800000002", "oldpass1", false);
        NormalLoginActivity login = openLoginFromMePage();
        // the guest link (hidden here: the me tab's login offers no guest) has its words
        assertEquals(login.getString(R.string.guest), ((TextView) login.findViewById(R.id.guest)).getText().toString());
        for (int button : new int[] {R.id.btnQQLogin, R.id.btnWeChatLogin, R.id.btnXiaomiLogin}) {
            assertNotNull(((ImageView) login.findViewById(button)).getDrawable());
        }
        App.tap(App.findText(login.getWindow().getDecorView(), login.getString(R.string.forgetpassword)));
        Intent toReset = shadowOf(login).getNextStartedActivity();
        Activity reset = App.start(toReset);
        NewsServerRule.waitFor("the number page", () -> reset.findViewById(R.id.btnNext) != null);
        ((EditText) reset.findViewById(R.id.mobile)).setText("13800000002");
        reset.findViewById(R.id.btnNext).performClick();
        NewsServerRule.waitFor("the change page", () -> reset.findViewById(R.id.code) != null);
        ((EditText) reset.findViewById(R.id.code)).setText("000000x");   // a wrong code first
        ((EditText) reset.findViewById(R.id.password)).setText("newpass1");
        reset.findViewById(R.id.btnRegister).performClick();
        NewsServerRule.waitFor("the refusal", () -> news.server().calls("user/reset-password") == 2);
        NewsServerRule.waitFor("the refusal's message", () -> ShadowToast.getLatestToast() != null && reset.getString(R.string.communication_error).equals(toastText()));
        assertFalse(reset.isFinishing());
        ((EditText) reset.findViewById(R.id.code)).setText(news.store().collection("sms_codes").get(0).get("code").getAsString());
        reset.findViewById(R.id.btnRegister).performClick();
        NewsServerRule.waitFor("the reset", reset::isFinishing);
        shadowOf(login).receiveResult(toReset, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());

        submit(login, "13800000002", "oldpass1");
        NewsServerRule.waitFor("the old password's refusal", () -> login.getString(R.string.error_incorrect_password).equals(toastText()));
        assertFalse(login.isFinishing());
        submit(login, "13800000002", "newpass1");
        NewsServerRule.waitFor("the login", login::isFinishing);
        assertEquals(mobileUser.userid, UserManager.getInstance().getCurrentUser().userId);
    }

    @Test
    public void qrCodeSignInIsConfirmedOnTheServer() {
        submit(openLoginFromMePage(), "reader@example.com", "secret");
        NewsServerRule.waitFor("the login", () -> UserManager.getInstance().getCurrentUser().userId == reader.userid);
        com.google.gson.JsonObject pending = new com.google.gson.JsonObject();
        pending.addProperty("key", "k1");
        news.store().add("qr_logins", pending);
        // as the code scanner hands on what the code holds
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), QrCodeLoginActivity.class)
                .putExtra(QrCodeLoginActivity.LoginTypeKey, QrCodeLoginActivity.DailyLoginType).putExtra("dailyLoginKey", "k1");
        QrCodeLoginActivity page = Robolectric.buildActivity(QrCodeLoginActivity.class, scanned).setup().get();
        assertTrue(App.shows(page, page.getString(R.string.cancel)));
        App.tap(App.findText(page.getWindow().getDecorView(), page.getString(R.string.login)));  // the confirm button
        NewsServerRule.waitFor("the confirmation", page::isFinishing);
        assertEquals(String.valueOf(reader.userid), pending.get("userid").getAsString());
    }

    /**
     * On a phone's screen the password login page's sign-up link shows under the page's fields and buttons, and a tap on
     * its words opens sign-up.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signUpLinkShowsUnderTheLoginFormOnAPhoneAndOpensSignUp() {
        NormalLoginActivity login = openLoginFromMePage();
        TextView link = App.findText(login.getWindow().getDecorView(), login.getString(R.string.register_hint));
        Rect shown = new Rect();
        assertTrue(link.getGlobalVisibleRect(shown) && shown.height() >= link.getLineHeight());
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(login.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            Rect control = new Rect();
            assertFalse(view + " under the link", (view instanceof EditText || view instanceof Button)
                    && view.getGlobalVisibleRect(control) && control.top >= shown.bottom);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        App.tapAt(login, shown.left + link.getTotalPaddingLeft() + link.getLayout().getLineRight(0) - 1, shown.exactCenterY());   // its last word
        assertEquals(MobileRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen turns on sign-up's code page: the page is made again from its saved state, still on the code page. */
    @Test
    public void signUpTurnedOnTheCodePageStaysOnIt() {
        NormalLoginActivity login = openLoginFromMePage();
        TextView link = (TextView) login.findViewById(R.id.text_register);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        org.robolectric.android.controller.ActivityController<MobileRegisterActivity> register =
                Robolectric.buildActivity(MobileRegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        NewsServerRule.waitFor("the picture captcha", () -> news.store().collection("image_captchas").size() == 1);
        ((EditText) register.get().findViewById(R.id.mobile)).setText("13800000003");
        ((EditText) register.get().findViewById(R.id.password)).setText("newpass3");
        ((EditText) register.get().findViewById(R.id.edit_captcha)).setText(news.store().collection("image_captchas").get(0).get("text").getAsString());
        register.get().findViewById(R.id.btnRegister).performClick();
        NewsServerRule.waitFor("the code page", () -> register.get().findViewById(R.id.code) != null);
        register.recreate();
        Activity turned = register.get();
        assertNotNull(turned.findViewById(R.id.code));
        assertEquals(null, turned.findViewById(R.id.mobile));
    }

    /**
     * The mobile login screen opened with a listener still tells it of a cancel after the screen turns. Nothing in the
     * program opens it: started as its own launch call starts it.
     */
    @Test
    public void mobileLoginWithAListenerReportsTheCancelAfterTheScreenTurns() {
        App.home();
        // the launch's half-second guard reads Robolectric's clock, which starts again for each case, against a time
        // kept from an earlier case's launch
        org.robolectric.util.ReflectionHelpers.setStaticField(MobileLoginActivity.class, "lastAuthTime", -1000L);
        boolean[] cancelled = {false};
        MobileLoginActivity.launchActivityWithListener(RuntimeEnvironment.getApplication(), new unnamed.LoginCallback() {
            @Override
            public void onLoginCancel() {
                cancelled[0] = true;
            }
        }, -1, NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN);
        org.robolectric.android.controller.ActivityController<MobileLoginActivity> login = Robolectric.buildActivity(
                MobileLoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        login.recreate();
        login.get().onBackPressed();
        assertTrue(cancelled[0]);
    }

    /**
     * The mobile login screen made again after a turn shows one login form, which sends the typed number its code.
     * Nothing in the program opens it: started as its own launch call starts it.
     */
    @Test
    public void mobileLoginTurnedShowsOneFormThatSendsTheCode() {
        App.home();
        org.robolectric.util.ReflectionHelpers.setStaticField(MobileLoginActivity.class, "lastAuthTime", -1000L);
        MobileLoginActivity.launch(RuntimeEnvironment.getApplication(), NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN);
        org.robolectric.android.controller.ActivityController<MobileLoginActivity> login = Robolectric.buildActivity(
                MobileLoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        login.recreate();
        MobileLoginActivity turned = login.get();
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.login_area)).getChildCount());
        ((EditText) turned.findViewById(R.id.mobile_edit)).setText("13800000000");
        turned.findViewById(R.id.getCaptchaTextView).performClick();
        NewsServerRule.waitFor("the code", () -> !news.store().collection("sms_codes").isEmpty());
    }

    /**
     * The password login layout shows its privacy tip when asked to and hides it when asked to. Nothing in the program
     * shows the layout: the test makes it on the login page.
     */
    @Test
    public void passwordLoginLayoutShowsAndHidesItsPrivacyTipAsAsked() {
        com.wellatro.news.ui.guide.normalloginway.LoginWithPasswordConstraintLayout layout =
                new com.wellatro.news.ui.guide.normalloginway.LoginWithPasswordConstraintLayout(openLoginFromMePage());
        layout.showPrivacyTip();
        assertEquals(View.VISIBLE, layout.findViewById(R.id.password_login_privacy_tip).getVisibility());
        layout.hidePrivacyTip();
        assertEquals(View.GONE, layout.findViewById(R.id.password_login_privacy_tip).getVisibility());
    }
}

