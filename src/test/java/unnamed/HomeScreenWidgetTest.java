package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.widget.WidgetContentProvide;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 30: the home-screen widget, put on the home screen after the app's start, lists the server's news (a card of
 * another kind is no news row; WidgetRemoteViewsFactory through WidgetService) and a tapped row opens its article.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetTest {
    /**
     * This JSON is the server's whole store for each test: channel c1 and three documents. h1
     * carries another ctype and must not become a widget row, which leaves d1 and d2 as the two
     * expected rows.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"First story\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"h1\",\"ctype\":\"hot_book_list\",\"title\":\"Books readers love\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Second story\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTheApp() {
        // The widget is created only after the guide activity finishes. waitFor idles the main
        // looper until isFinishing holds and fails after 30 seconds.
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    @Test
    public void theWidgetListsTheServersDocumentsAndOpensOne() {
        // Creating the widget starts the provider's first update. rows() counts through the
        // content provider, so the wait ends once the background load has stored both news rows.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget_news_list);
        NewsServerRule.waitFor("the widget's news", () -> rows() == 2);

        // The factory is obtained the way the home screen would get it: from a created
        // WidgetService, given an intent naming that service.
        RemoteViewsService.RemoteViewsFactory list = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(new Intent(app, WidgetService.class));
        list.onCreate();
        assertEquals(2, list.getCount());
        // apply inflates the RemoteViews into a real view, so the title text can be read back from
        // it.
        View first = list.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("First story", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("Second story", ((TextView) list.getViewAt(1).apply(app, new FrameLayout(app))
                .findViewById(R.id.title)).getText().toString());

        // A tap is imitated by sending the provider its ACTION_OPEN broadcast, with the document
        // id under will.open.id. The idle that follows delivers the broadcast before the started
        // activity is read.
        app.sendBroadcast(new Intent(app, WidgetProvider.class).setAction(WidgetProvider.ACTION_OPEN)
                .putExtra("will.open.id", "d1"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("d1", article.getStringExtra("docid"));
        // The opened article must carry a source_type of 19. The 0 passed here is only the default
        // that would be returned if the extra were missing.
        assertEquals(19, article.getIntExtra("source_type", 0));
        list.onDestroy();
    }

    @Test
    public void anotherUpdateAddsTheNewNewsWithoutRepeatingTheOld() {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget_news_list);
        NewsServerRule.waitFor("the widget's news", () -> rows() == 2);
        JsonObject third = new JsonObject();
        third.addProperty("docid", "d3");
        third.addProperty("title", "Third story");
        third.addProperty("channel", "c1");
        // The third document goes straight into the running server's store, so only a new update
        // broadcast can bring it to the widget.
        news.store().add("documents", third);
        update(id);
        NewsServerRule.waitFor("the new news", () -> rows() == 3);
        // After the wait sees three rows, one more idle and a second check make sure that no late
        // delivery adds the old rows again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, rows());
    }

    /** The update the home screen sends its widgets. */
    private void update(int id) {
        // The update is addressed explicitly to WidgetProvider with the id that createWidget
        // returned, and the idle delivers it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private int rows() {
        // A query with all-null arguments asks for every row. A null cursor counts as zero, so the
        // wait loops keep polling instead of throwing.
        try (Cursor c = app.getContentResolver().query(WidgetContentProvide.CONTENT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
