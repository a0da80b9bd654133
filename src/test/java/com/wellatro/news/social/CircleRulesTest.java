/*
 * Robolectric tests of the make-a-circle and share pages, run against a NewsServerRule seeded with
 * one channel, one document and one circle. Each test begins from the guest account that the
 * new-user guide sets up in startAsGuest. logInFrom then answers the page's login request by
 * filling the login page and passing its result back to the page. The tests check the create
 * button's clickable state, the pick-then-crop picture flow and the rows the store holds
 * afterwards. For sharing, they check the length hint and the server's refusal, counting calls to
 * named server endpoints.
 */
package com.wellatro.news.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;
import com.wellatro.news.social.ui.feed.PublishFeedActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/**
 * The rules job 39 rests on: a guest on the make-a-circle page logs in first (and the page closes if they stay a
 * guest); the page's create button waits for a name, a description of the right length and a cropped picture; a
 * share's comment has a length limit, and the stand-in refuses a share from someone outside the circle.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest {
    /**
     * The seed has no circle_members rows, so the reader is outside circle k1 unless a test adds a
     * membership row, as the picker test does.
     */
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
            + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Park opens\",\"text\":\"Body\",\"channel\":\"c1\"}],"
            + " \"circles\":[{\"id\":\"k1\",\"name\":\"Runners\",\"description\":\"Where we run\",\"creator\":\"0\"}]}");

    /**
     * The account the tests log in as; its userid is compared with creator, member and image rows
     * in the store.
     */
    private Store.User reader;

    @Before
    public void startAsGuest() {
        // Password "secret" is the one logInFrom must type for a successful login; "wrong" makes
        // it fail.
        reader = news.store().addUser("reader@example.com", "secret", false);
        reader.nickname = "Reader";
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        // The guide finishing is taken as the guest account being current, which the make-a-circle
        // page then asks to replace by a login.
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    /** The page sent the guest to log in (request 12345); logs in there and hands the page the answer. */
    private void logInFrom(Activity page, String password) {
        // Fails with a null pointer if the page started no activity for result, so a page that
        // skipped the login would break here.
        ShadowActivity.IntentForResult toLogin = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(NormalLoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class, toLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Login success finishes the page, while a failed login leaves it open and shows a toast;
        // waiting on either keeps the wrong-password test from hanging.
        NewsServerRule.waitFor("the login's answer", () -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // On a failed login the page is still open, so it is finished here and its result code and
        // intent are read as they stand.
        if (!login.isFinishing()) {
            login.finish();
        }
        // Delivers the login's result to the page for the request it started, as if the login page
        // had returned.
        shadowOf(page).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    /** The app's toasts carry their text in a view of their own. */
    private static String toastText() {
        // A toast with its own view is read through that view's first text, otherwise through the
        // toast's plain text.
        View view = ShadowToast.getLatestToast().getView();
        // A null view gives an empty list, which sends the lookup to the plain-text fallback
        // below.
        java.util.List<String> texts = view == null ? java.util.Collections.emptyList() : CircleJobTest.texts(view);
        return texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : texts.get(0);
    }

    @Test
    public void makingACircleNeedsALoginANameADescriptionAndAPicture() throws Exception {
        CreateCircleActivity page = Robolectric.buildActivity(CreateCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)).setup().get();
        // After a successful login the page must stay open and load the user's circles exactly
        // once.
        logInFrom(page, "secret");
        assertFalse(page.isFinishing());
        NewsServerRule.waitFor("the user's circles", () -> news.server().calls("circle/my-circles") == 1);

        View create = page.findViewById(R.id.circle_create);
        ((EditText) page.findViewById(R.id.circle_name_edit)).setText("Run");                  // weighs 3 of 4
        ((EditText) page.findViewById(R.id.circle_description_edit)).setText("We run in the park every Sunday");
        // The long description is valid, so the unclickable button here comes from the name
        // weighing too little.
        assertFalse(create.isClickable());
        ((EditText) page.findViewById(R.id.circle_name_edit)).setText("\u591c\u8dd1");        // two wide characters weigh 4
        ((EditText) page.findViewById(R.id.circle_description_edit)).setText("Too short");    // under 24
        // The name now weighs enough, and only the short description keeps the button off.
        assertFalse(create.isClickable());
        ((EditText) page.findViewById(R.id.circle_description_edit)).setText("We run in the park every Sunday");
        // Name and description both pass, which leaves the missing picture as the only gap.
        assertFalse(create.isClickable());                                                     // no picture yet

        // a picked picture goes to the crop, whose square picture completes the form
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A real JPEG file is written so the pick result points at something the page can hand on
        // to the crop.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Tapping the picture opens a chooser dialog; item 1 must lead to an ACTION_PICK request,
        // as checked next.
        page.findViewById(R.id.circle_image).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick with the file's Uri, which makes the page start the crop for result.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        // The crop is expected under request code 45678 and gets the picked file's path as
        // "image-path".
        assertEquals(45678, crop.requestCode);
        assertEquals(picked.getPath(), crop.intent.getStringExtra("image-path"));
        // The crop answers with a 180 by 180 bitmap under "data".
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888)));
        // Lets posted main-looper work run before clickability is checked.
        shadowOf(page.getMainLooper()).idleFor(Duration.ofMillis(10));                        // the page shows it first
        assertTrue(create.isClickable());

        create.performClick();
        // A successful create closes the page, so finishing marks the server's answer as handled.
        NewsServerRule.waitFor("the new circle", page::isFinishing);
        // The store must hold the new circle with the reader as creator and also a membership row
        // for the reader.
        JsonObject made = news.store().find("circles", "name", "\u591c\u8dd1");
        assertEquals(String.valueOf(reader.userid), made.get("creator").getAsString());
        assertEquals(String.valueOf(reader.userid),
                news.store().find("circle_members", "circle_id", made.get("id").getAsString()).get("userid").getAsString());
        // The page returns the created circle as a Serializable "circle" extra whose id matches
        // the stored row.
        unnamed.Circle circle = (unnamed.Circle) shadowOf(page).getResultIntent().getSerializableExtra("circle");
        assertEquals(made.get("id").getAsString(), circle.id);
        // the cropped picture is kept, and the circle's picture is its address
        JsonObject picture = news.store().find("images", "userid", String.valueOf(reader.userid));
        // A non-empty image row for the reader shows the cropped picture was uploaded; its url
        // must be both the stored circle's image and the returned circle's imageUrl.
        assertTrue(picture.get("size").getAsInt() > 0);
        assertEquals(picture.get("url").getAsString(), made.get("image").getAsString());
        assertEquals(picture.get("url").getAsString(), circle.imageUrl);
    }

    @Test
    public void aGuestWhoDoesNotLogInLeavesTheMakeACirclePage() {
        CreateCircleActivity page = Robolectric.buildActivity(CreateCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)).setup().get();
        logInFrom(page, "wrong");
        // A failed login closes the page, leaves the HG_ guest as the current user and never asks
        // for the user's circles.
        assertTrue(page.isFinishing());
        assertTrue(UserManager.getInstance().getCurrentUser().username.startsWith("HG_"));
        assertEquals(0, news.server().calls("circle/my-circles"));
    }

    @Test
    public void aShareKeepsToItsLengthAndOnlyAMemberMayShare() throws Exception {
        // This page is opened only to log the reader in; the share page is built afterwards with a
        // logged-in user.
        CreateCircleActivity login = Robolectric.buildActivity(CreateCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)).setup().get();
        logInFrom(login, "secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishFeedActivity.class)
                .putExtra("docId", "d1").putExtra("circle", CircleJobTest.circle(news.store(), "k1"));
        // The share page gets document d1 and circle k1, a circle the reader has not joined.
        PublishFeedActivity share = Robolectric.buildActivity(PublishFeedActivity.class, intent).setup().get();
        EditText comment = share.findViewById(R.id.comment_edit);
        TextView hint = share.findViewById(R.id.circle_length_hint);

        // 280 weighed units at most, shown as characters left (under 60) or over
        comment.setText(new String(new char[200]).replace('\0', 'a'));
        // The hint's count is formatted into circle_chars_left; 200 Latin letters must leave 39.
        assertEquals(share.getString(R.string.circle_chars_left, 39), hint.getText().toString());
        comment.setText(new String(new char[300]).replace('\0', 'a'));
        // 300 Latin letters must switch the hint to circle_over_limit with 10.
        assertEquals(share.getString(R.string.circle_over_limit, 10), hint.getText().toString());
        // Sending while over the limit must only show the too-long toast, with no send-feed call.
        share.findViewById(R.id.circle_send).performClick();
        assertEquals(share.getString(R.string.circle_comment_too_long), toastText());
        assertEquals(0, news.server().calls("circle/send-feed"));

        // the reader is not in the circle: the stand-in refuses, the page says so and stays
        comment.setText("Worth a read");
        share.findViewById(R.id.circle_send).performClick();
        // Waits for the single send-feed call and for the send button to be enabled again, so the
        // toast is read only after the answer was handled.
        NewsServerRule.waitFor("the refusal", () -> news.server().calls("circle/send-feed") == 1 && share.findViewById(R.id.circle_send).isEnabled());
        assertEquals(share.getString(R.string.circle_join_first), toastText());
        assertFalse(share.isFinishing());
        // After the refusal the page stays open and no circle_feeds row exists for d1.
        assertNull(news.store().find("circle_feeds", "docid", "d1"));
    }

    @Test
    public void aPastedNameEndingInTwoLineBreaksLosesThem() {
        CreateCircleActivity page = Robolectric.buildActivity(CreateCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)).setup().get();
        logInFrom(page, "secret");
        EditText name = page.findViewById(R.id.circle_name_edit);
        name.setText("Run\n\n");
        // Trailing line breaks typed into the name field are dropped as the text is set.
        assertEquals("Run", name.getText().toString());
    }

    /** The circle picker, which nothing in this version opens (the test makes it on the page that the login came back
     *  to), lists the user's circles under its title, the one asked for checked, and its close button closes it. */
    @Test
    public void theCirclePickerListsTheUsersCirclesAndCloses() {
        // A membership row for the reader in k1 makes my-circles return that circle, so the picker
        // has a row to list.
        JsonObject member = new JsonObject();
        member.addProperty("circle_id", "k1");
        member.addProperty("userid", String.valueOf(reader.userid));
        member.addProperty("date", "2024-05-01 08:00:00");
        news.store().add("circle_members", member);
        CreateCircleActivity page = Robolectric.buildActivity(CreateCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)).setup().get();
        logInFrom(page, "secret");
        // Waits until the fetch ran and CircleManager records k1 as joined, since the picker
        // builds its list from that state.
        NewsServerRule.waitFor("the user's circles", () -> news.server().calls("circle/my-circles") == 1
                && unnamed.CircleManager.getInstance().isJoined("k1"));

        com.wellatro.news.social.ui.widget.DianCirclePopupDialog picker =
                new com.wellatro.news.social.ui.widget.DianCirclePopupDialog(page) { };
        picker.show();
        // Asking for k1 must check its row, which the assertion on child 1 reads.
        picker.scrollToItem("k1");
        NewsServerRule.waitFor("the main looper", () -> true);
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.popup_list);
        // Row 0 is the circle_choose title and row 1 the one joined circle.
        assertEquals(java.util.Arrays.asList(page.getString(R.string.circle_choose), "Runners"), CircleJobTest.texts(list));
        assertTrue(((android.widget.CheckedTextView) list.getChildAt(1)).isChecked());
        picker.findViewById(R.id.dialog_btn_close).performClick();
        assertFalse(picker.isShowing());
    }
}
