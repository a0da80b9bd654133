/*
 * Opens a navigation target by first reporting the open and then starting the activity that fits
 * its template. When the target needs login and the user is not logged in, the report is sent with
 * type 0 and the login screen is launched. Navigation is then left to the login listener.
 * openWithMode stores the context, target, position and mode in fields, which the listener and
 * navigate read later. A second open on the same instance therefore replaces the pending one.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.omni.NaviCategoryActivity;

public class NewsOpener2 {
    /**
     * The fields below hold the most recent open request so the login callbacks can finish it
     * later.
     */
    private Context context;
    private String source;

    public enum OpenMode {
        NORMAL,
        MOVIE,
    };

    private NavTarget item;
    private int position;
    private OpenMode mode = OpenMode.NORMAL;

    public NewsOpener2(String openSource) {
        source = openSource;
    }

    /**
     * Plain opens always use NORMAL mode, so only openWithMode can route channels to the movie
     * screen.
     */
    public void open(Context ctx, NavTarget target, int index) {
        openWithMode(ctx, target, index, OpenMode.NORMAL);
    }

    public void openWithMode(Context ctx, NavTarget target, int index, OpenMode m) {
        this.context = ctx;
        this.item = target;
        this.position = index;
        this.mode = m;
        // The user info is dereferenced whenever the target needs login, so it must not be null
        // then.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // login state 0 means not logged in
        if (item.requiresLogin && userInfo.loginState == 0) {
            // The last argument is 0 when login is still needed and 1 otherwise. Only the URL
            // report forwards it.
            trackAndOpen(context, item, position, 0);
            NormalLoginActivity.launchWithListener(context, navListener, -1, EntranceType.FULL_CONTENT);
        } else {
            trackAndOpen(context, item, position, 1);
            navigate(context, item, position);
        }
    }

    /**
     * onResultIntent navigates at once. onFinished waits 500 ms and navigates only if the login
     * state is no longer 0.
     */
    LoginFlowListener navListener = new LoginFlowListener() {
        @Override
        public void onResultIntent(Intent data) {
            navigate(context, item, position);
        }

        @Override
        public void onFinished() {
            // A Handler made this way binds to the calling thread's looper, so onFinished must run
            // on a looper thread such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UserManager.getInstance().getUserInfo().loginState	!= 0) {
                        navigate(context, item, position);
                    }
                }
            }, 500);
        }
    };

    /**
     * Does nothing for a null context. The channel case reads the mode field rather than a
     * parameter, so a direct call uses the mode of the last openWithMode, which is NORMAL by
     * default.
     */
    public void navigate(Context ctx, NavTarget v, int position) {
        if (ctx != null) {
            switch (v.getTemplate()) {
                case DOC:
                    Intent intent = new Intent(ctx, NewsActivity.class);
                    intent.putExtra("docid", v.value);
                    ctx.startActivity(intent);
                    break;
                case URL:
                    Intent webIntent = new Intent(ctx, HipuWebViewActivity.class);
                    webIntent.putExtra("url", v.value);
                    ctx.startActivity(webIntent);
                    break;
                case CHANNEL:
                    // Both branches that run outside MOVIE mode cast the context to Activity, so
                    // channel targets need an Activity context there.
                    Channel s = v.getChannel();
                    if (s != null) {
                        boolean subbed = UserManager.getInstance().getGroupManager().isSubscribed(s);
                        if (OpenMode.MOVIE == mode) {
                            NaviChannelActivity.start(ctx,s.id);
                        } else {
                            if (subbed) {
                                // A subscribed channel is looked up by name. Its id then
                                // overwrites the id on the Channel returned by the target before
                                // the booked-channel screen opens.
                                Channel c = UserManager.getInstance().getGroupManager().getChannelByName(s.name);
                                if (c != null)
                                    s.id = c.id;
                                BookedChannelContentActivity.startChannel((Activity)ctx, s, 0);
                            } else {
                                ContentListActivity.searchInChannel((Activity)ctx, s, 0, v.keyword);
                            }
                        }
                    }
                    break;
                case VERTICAL:
                    BookedChannelContentActivity.startVerticalContent(ctx, v.value, v.verticalName);
                    break;
                // Both navigation levels open the same screen, which tells them apart by the
                // target's type.
                case NAVI_LEVEL1:
                case NAVI_LEVEL2:
                    NaviCategoryActivity.start(ctx, v.type, v.value, v.name);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the click reports for each template. Most action reports need a context that is a
     * ValueSupplier, because they take the source value from it. The DOC report instead falls back
     * to 0. The analytics events are sent either way, though the channel case sends nothing when
     * the target has no channel.
     */
    private void trackAndOpen(Context ctx, NavTarget v, int index, int type) {
        if (ctx != null) {
            HipuApplication app = HipuApplication.getInstance();
            switch (v.getTemplate()) {
                //open channel
                case CHANNEL:
                    Channel s = v.getChannel();
                    if (s != null) {
                        AnalyticsReporter.reportEvent(ctx, "clickChannel");
                        // For channel clicks the report document carries only the device and
                        // session ids. The item id and name travel in the ContentValues.
                        NewsItem doc = new NewsItem();
                        doc.deviceId = app.getAppDeviceId();
                        doc.sessionId = app.sessionId;
                        ContentValues cv = new ContentValues();
                        cv.put("item_id", v.itemId);
                        cv.put("name", v.name);
                        if (ctx instanceof ValueSupplier) {
                            ActionReporter.reportInterestItem(((ValueSupplier) ctx).getValue(), index, s, doc, v, null, null, cv);
                        }
                    }
                    break;

                //open doc
                case DOC:
                    NewsItem doc = new NewsItem();
                    doc.docId = v.value;
                    doc.sourceId = v.sourceId;
                    doc.groupId = v.groupId;
                    doc.cardType = v.cardType;
                    doc.sessionId = app.sessionId;
                    doc.deviceId = app.getAppDeviceId();
                    int value = 0;
                    if (ctx instanceof ValueSupplier) {
                        value = ((ValueSupplier) ctx).getValue();
                    }
                    ActionReporter.reportAbrWithValues(value,doc, -1, null);
                    AnalyticsReporter.reportClickDoc(ctx, source);
                    break;

                //open url
                case URL:
                    // URL, vertical and both navigation cases turn an index of -1 into 0. DOC
                    // always reports -1, and CHANNEL passes the index unchanged.
                    if (index == -1) index = 0;
                    // The doc declared in the DOC case is in scope for the whole switch block, so
                    // this case assigns to it instead of declaring it.
                    doc = new NewsItem();
                    doc.url = v.value;
                    if (ctx instanceof ValueSupplier) {
                        int src = ((ValueSupplier) ctx).getValue();
                        ActionReporter.reportDocFullAction(src, index, doc, app.getAppDeviceId(), app.sessionId, "navi", v, type);
                    }
                    AnalyticsReporter.reportEventWithAction(ctx, "open_url", source);
                    ActionReporter.reportActionId(3070, source);
                    break;

                case VERTICAL:
                    if (index == -1) index = 0;
                    if (ctx instanceof ValueSupplier) {
                        int src = ((ValueSupplier) ctx).getValue();
                        ActionReporter.reportInterestEvent1301(src, index, v.value, app.getAppDeviceId(), app.sessionId, v);
                    }
                    AnalyticsReporter.reportEventWithAction(ctx, "openVertical", source);
                    break;

                case NAVI_LEVEL1:
                    if (index == -1) index = 0;
                    if (ctx instanceof ValueSupplier) {
                        int src = ((ValueSupplier) ctx).getValue();
                        ActionReporter.reportInterestSubscribe(src, index, v.value, app.getAppDeviceId(), app.sessionId, true, v);
                    }
                    AnalyticsReporter.reportEventWithAction(ctx, "openNavi", source);
                    break;

                case NAVI_LEVEL2:
                    if (index == -1) index = 0;
                    if (ctx instanceof ValueSupplier) {
                        int src = ((ValueSupplier) ctx).getValue();
                        ActionReporter.reportInterestSubscribe(src, index, v.value, app.getAppDeviceId(), app.sessionId, false, v);
                    }
                    AnalyticsReporter.reportEventWithAction(ctx, "openNavi2nd", source);
                    break;

                default:
                    break;
            }
        }
    }

}
