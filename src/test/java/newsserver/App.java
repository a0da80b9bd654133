package newsserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.offline.OfflineDownloadService;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.TimeUtil;

/**
 * The app as a user runs it in a test: from the launcher to the home screen, then taps on the app's own views and
 * the screens that they start. Use it with a NewsServerRule.
 */
public final class App {
    private App() {
    }

    /**
     * The launcher (the guide) makes the guest account and opens the home screen, which comes up. An earlier test's
     * last tap (the clock starts again at each test) is no quick second tap here.
     */
    public static NavibarHomeActivity home() {
        try {
            Field lastClick = TimeUtil.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Activity guide = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        return (NavibarHomeActivity) start(shadowOf(guide).getNextStartedActivity());
    }

    /**
     * The home's 我 tab: the me page's view. Robolectric creates no service that an activity binds, so the page's
     * offline download service is made for it first, as Android would.
     */
    public static View meTab(NavibarHomeActivity home) {
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineDownloadService.class),
                service.onBind(new Intent()));
        tab(home, "我");
        return home.findViewById(R.id.frag_content);
    }

    /** Taps the home's bottom-bar tab that shows name. */
    public static void tab(Activity home, String name) {
        tap(findText(home.findViewById(R.id.bottom_bar), name));
    }

    /**
     * Taps a view, or the nearest of its parents that takes taps, a second after what came before (as a user
     * does: the app's views ignore a tap that follows another too closely), and runs what it posts.
     */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on the page's screen at that point (in the window) and lifted, as on the screen. */
    public static void tapAt(Activity page, float x, float y) {
        View screen = page.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger put on the middle of the view, as it lies in its page's window, a second after what came before (as tap), and what it posts run. */
    public static void tapMiddle(Activity page, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapAt(page, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs the store's reader@example.com (password secret) in on the login page, as a user types and taps, until the
     * page closes.
     */
    public static void logIn(Activity login) {
        ((EditText) login.findViewById(R.id.email)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        NewsServerRule.waitFor("the login", login::isFinishing);
    }

    /** Taps the view and opens the screen that it started from the page. */
    public static Activity open(Activity page, View view) {
        tap(view);
        Intent next = shadowOf(page).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the tap started no screen");
        }
        return start(next);
    }

    public static Activity open(Activity page, int id) {
        return open(page, page.findViewById(id));
    }

    /**
     * The page of the channel with this id (its fromId too) and name, as the home's router opens it (the home's tabs
     * show the channels in place; the tests' home screens hold nothing that opens a channel's page, so the tests use
     * the app's router from the home).
     */
    public static Activity channelPage(Activity home, String id, String name) {
        Channel channel = new Channel();
        channel.id = channel.fromId = id;
        channel.name = name;
        ChannelRouter.launchNormalChannel(home, channel, "");
        return start(shadowOf(home).getNextStartedActivity());
    }

    /** Creates, starts and resumes the activity that the intent names, as Android does. */
    public static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of the type in the tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view in the tree whose text holds text, leaving out what is not visible, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        return findText(view, text) != null;
    }

    public static boolean shows(Activity page, String text) {
        return shows(page.getWindow().getDecorView(), text);
    }

    /** The view is on the screen over at least half of its window's height (the room a page gives its content). */
    public static void assertShowsOnHalfTheScreen(View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        assertTrue(shown.height() + " of " + view.getRootView().getHeight(), shown.height() >= view.getRootView().getHeight() / 2);
    }
}
