/*
 * Draws the header row of a news card from the item's cardInfo: icon, header name, title, an info
 * label and an arrow. It also handles taps on that row. setItemData stores the item and host and
 * looks up child views once. bindHeader then styles the row by ctype and by whether cardInfo names
 * a target a tap can follow, and caches whether the target channel is booked. openItemTarget later
 * uses that flag to choose the channel screen. onClick handles itinerary, baike, qalist,
 * yesnoquestion, music_card and audiolist cards itself and passes every other ctype to
 * openItemTarget, which dispatches by targetType. Each attach to a window reports that the card
 * was shown.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.Channel;
import unnamed.UserManager;
import unnamed.NewsItem;
import unnamed.ActionReporter;
import unnamed.ValueSupplier;
import unnamed.EntityBuilder;
import unnamed.AnalyticsReporter;
import unnamed.NewsListHost;
import unnamed.AudioGroupItem;
import unnamed.ColorUtil;
import unnamed.NightModeSettings;

public class CommonHeaderCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set once initViews has run, so the view lookups happen only on the first bind.
     */
    public boolean initialized = false;

    private NewsListHost listView = null;
    private NewsItem item = null;

    // 上面的总标题
    private TextView titleView = null;

    // 左上的头部名字
    private TextView headerNameView = null;

    // 头部图标
    private YdNetworkImageView iconView = null;

    //显示信息
    private TextView infoView = null;

    private ImageView arrowsView = null;
    /**
     * Whether the target channel is booked. bindHeader sets it only when the row has a followable
     * target, and openItemTarget reads it to choose the booked-channel page over the plain list.
     */
    boolean subscribed = false;

    public View headerTitleLine = null;

    /**
     * Night mode is read once, at inflation, so a rebound view keeps the mode it was created in.
     */
    boolean nightMode = false;

    /**
     * Layout height of the title line when first looked up. The champion layout changes that
     * height, so other items restore it from this field.
     */
    private int headerTitleLineHeight;


    public CommonHeaderCardView(Context context) {
        this(context, null);
    }

    public CommonHeaderCardView(Context context, AttributeSet attr) {
        super(context, attr);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CommonHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        nightMode = NightModeSettings.getInstance().isNightMode();
        LayoutInflater.from(context).inflate(R.layout.card_news_item_common_header, this);
    }

    /**
     * Looks up the child views once. Only headerTitleLine gets the click listener, which is why
     * onClick checks for its id.
     */
    private void initViews() {
        if (!initialized) {
            initialized = true;
            iconView = (YdNetworkImageView) findViewById(R.id.icon);
            headerNameView = (TextView) findViewById(R.id.headerName);
            titleView = (TextView) findViewById(R.id.title);
            infoView = (TextView) findViewById(R.id.display_information);
            arrowsView = (ImageView) findViewById(R.id.arrows);

            headerTitleLine = findViewById(R.id.headerTitleLine);
            headerTitleLine.setOnClickListener(this);
            headerTitleLineHeight = headerTitleLine.getLayoutParams().height;

        }
    }

    /**
     * The host is stored before binding so openItemTarget can refresh its adapter later. initViews
     * must run before bindHeader, which uses the views that initViews finds.
     */
    public void setItemData(NewsItem item, NewsListHost listView) {
        this.listView = listView;

        this.item = item;

        initViews();
        bindHeader();

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void bindHeader() {

        // With no item or no cardInfo, the views stay as the last bind left them.
        if (item == null || item.cardInfo == null) {
            return;
        }


        // Champion navigation cards show only a fixed header name at 14 sp, coloured for night or
        // day, and hide the rest of the row. The title line's height is set to 96 pixels on its
        // existing layout params object.
        if ("champion_navigation".equalsIgnoreCase(item.ctype)) {
            iconView.setVisibility(View.GONE);
            headerNameView.setText("冠军运动员");
            headerNameView.setTextSize(14);
            if (nightMode) {
                headerNameView.setTextColor(getResources().getColor(R.color.tally_title_text_nt));
            } else {
                headerNameView.setTextColor(getResources().getColor(R.color.tally_title_text));
            }
            titleView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            arrowsView.setVisibility(View.GONE);
            findViewById(R.id.headerBottomLine).setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerTitleLine.getLayoutParams();
            params.height = 96;
        } else {
            // Every other ctype first undoes what the champion branch may have done to a reused
            // view: the bottom line is shown again and the saved height is restored.
            findViewById(R.id.headerBottomLine).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lineParams = headerTitleLine.getLayoutParams();
            lineParams.height = headerTitleLineHeight;
            headerTitleLine.setLayoutParams(lineParams);

            // These ctypes get a pressed-state selector so the row reacts to touch. Other ctypes
            // have their background cleared, using a transparent colour below Jelly Bean, where
            // setBackground does not exist.
            if ("qalist".equals(item.ctype) || "weibo".equals(item.ctype)
                    || "baike".equals(item.ctype) || "itinerary".equals(item.ctype)
                    || "music_card".equals(item.ctype)) {
                if (nightMode) {
                    headerTitleLine.setBackgroundResource(R.drawable.selector_card_nt);
                } else {
                    headerTitleLine.setBackgroundResource(R.drawable.selector_card);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    headerTitleLine.setBackground(null);
                } else {
                    headerTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }

            if (TextUtils.isEmpty(item.cardInfo.iconUrl)) {
                iconView.setVisibility(View.GONE);
            } else {

                DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();

                iconView.setVisibility(View.VISIBLE);
                iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);

                // Icons from one particular image host are drawn at 24 dp and all others at 28 dp,
                // for example 72 px versus 84 px at density 3.0. Audio group items use the
                // four-argument setImageUrl overload.
                if (item.cardInfo.iconUrl.startsWith("http://s.images.example")) {
                    iconView.setImageUrl(item.cardInfo.iconUrl, 0, true);

                    ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                    lp.height = lp.width = (int) (24 * dm.density);
                    iconView.setLayoutParams(lp);
                } else {
                    if (item instanceof AudioGroupItem) {
                        iconView.setImageUrl(item.cardInfo.iconUrl, 4, false, true);
                    } else {
                        iconView.setImageUrl(item.cardInfo.iconUrl, 4, false);
                    }

                    ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                    lp.height = lp.width = (int) (28 * dm.density);
                    iconView.setLayoutParams(lp);
                }
            }

            if (TextUtils.isEmpty(item.cardInfo.headerName)) {
                headerNameView.setVisibility(View.GONE);
            } else {

                // The colour is set only when cardInfo supplies one, so a reused view keeps
                // whatever colour it last had.
                if (!TextUtils.isEmpty(item.cardInfo.headerNameColor)) {
                    int color = ColorUtil.parseColorOrDefault(item.cardInfo.headerNameColor);
                    headerNameView.setTextColor(color);
                }

                headerNameView.setVisibility(View.VISIBLE);
                headerNameView.setText(item.cardInfo.headerName);
                // The size is the app's text size minus 3, passed through getScaledFontSize and
                // applied in sp; for example, a text size of 16 passes 13 in.
                headerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getScaledFontSize(HipuApplication.getInstance().getTextSize() - 3.0f));
            }
            if (TextUtils.isEmpty(item.cardInfo.title)) {

                titleView.setVisibility(View.GONE);

            } else {

                if (!TextUtils.isEmpty(item.cardInfo.titleColor)) {
                    int color = ColorUtil.parseColorOrDefault(item.cardInfo.titleColor);
                    titleView.setTextColor(color);
                }

                titleView.setVisibility(View.VISIBLE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getScaledFontSize(HipuApplication.getInstance().getTextSize() - 3.0f));
                titleView.setText(item.cardInfo.title);
            }

            // The info label and arrow appear only for a non-empty target whose targetType is
            // channelId, channel, url, vertical or article. Otherwise the background is cleared
            // here too, overriding the selector set above; for example, a qalist card with
            // targetType guessmore ends up with no selector.
            if (TextUtils.isEmpty(item.cardInfo.target) || !(TextUtils.equals(item.cardInfo.targetType, "channelId") || TextUtils.equals(item.cardInfo.targetType, "channel")
                    || TextUtils.equals(item.cardInfo.targetType, "url")
                    || TextUtils.equals(item.cardInfo.targetType, "vertical") || TextUtils.equals(item.cardInfo.targetType, "article"))) {
                infoView.setVisibility(View.GONE);
                arrowsView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    headerTitleLine.setBackground(null);
                } else {
                    headerTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
                }

            } else {
                infoView.setVisibility(View.VISIBLE);
                arrowsView.setVisibility(View.VISIBLE);

                // Only id and name are filled in, which is all the booking lookup is given.
                Channel channel = new Channel();
                channel.id = item.cardInfo.target;
                channel.name = item.cardInfo.channelName;
                if (UserManager.getInstance().getChannelManager().isBooked(channel)) {
                    subscribed = true;
                } else {
                    subscribed = false;
                }
            }

        }

    }


    /**
     * Called from onClick for ctypes it does not handle itself. It reads cardInfo without a null
     * check, so cardInfo must be set. targetType vertical has no branch here; onClick handles it
     * for qalist cards.
     */
    private void openItemTarget() {

        if (this.item == null) {

            return;
        }
        if (TextUtils.isEmpty(this.item.cardInfo.target)) {

            return;
        }

        Context context = getContext();

        if ("article".equals(item.cardInfo.targetType)) {
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", item.cardInfo.target);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
            context.startActivity(intent);
        } else if ("channel".equals(item.cardInfo.targetType) || "channelId".equals(item.cardInfo.targetType)) {
            // A booked channel opens in the booked-channel page and any other in the plain channel
            // list, using subscribed as bindHeader last computed it.
            Intent intent;
            if (subscribed) {
                intent = new Intent(context, BookedChannelContentActivity.class);
            } else {
                intent = new Intent(context, ContentListActivity.class);
            }
            Channel channel = new Channel();
            channel.id = item.cardInfo.target;
            channel.fromId = channel.id;
            channel.name = item.cardInfo.channelName;
            channel.image = item.cardInfo.channelImage;
            intent.putExtra("channel", channel);
            context.startActivity(intent);
        } else if ("url".equals(item.cardInfo.targetType)) {
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", item.cardInfo.target);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
            context.startActivity(intent);

            // 更多按钮
            Entity e = new Entity();
            e.groupId = HipuApplication.getInstance().groupId;
            e.groupFromId = HipuApplication.getInstance().groupFromId;
            e.url = item.cardInfo.target;
            e.actionId = "more";
            e.pageId = item.pageId;


            Context c = getContext();
            // The reported value comes from whichever base activity hosts the card; any other
            // context reports 0.
            int value = 0;

            if (c instanceof HipuBaseAppCompatActivity) {
                value = ((HipuBaseAppCompatActivity) c).getValue();
            } else if (c instanceof HipuBaseActivity) {
                value = ((HipuBaseActivity) c).getValue();
            }
            ActionReporter.reportEntity701(value, EntityBuilder.getTypeCode(item), e);

        } else if ("anti-ambi-channel".equals(item.cardInfo.targetType)) {
            // BaseAdapter is tested before RecyclerView.Adapter here; since both are classes, one
            // adapter can match at most one branch.
            if (listView.getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            } else if (listView.getAdapter() instanceof RecyclerView.Adapter) {
                ((RecyclerView.Adapter) listView.getAdapter()).notifyDataSetChanged();
            }
        } else if ("guessmore".equals(item.cardInfo.targetType)) {
            // Same guess-more launch as the footer card: fixed name, source_type 24, no refresh,
            // and a clickGuessMore event.
            Intent intent = new Intent(context, BookedChannelContentActivity.class);
            intent.putExtra("channelid", item.cardInfo.target);
            intent.putExtra("channelname", "猜你喜欢");
            intent.putExtra("source_type", 24);
            intent.putExtra("can_refresh", false);
            context.startActivity(intent);
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(item.logMeta)) {
                values.put("logmeta", item.logMeta);
            }
            if (!TextUtils.isEmpty(item.impId)) {
                values.put("impid", item.impId);
            }
            values.put("itemid", item.id);
            AnalyticsReporter.reportEvent(getContext(), "clickGuessMore");
        }


    }


    @Override
    public void onClick(View v) {
        // Only the title line is registered for clicks. ctypes handled here skip openItemTarget,
        // and any unlisted ctype falls through to it at the end.
        if (v.getId() == R.id.headerTitleLine) {
            // Itinerary cards open cardInfo.target as a web page and report action 42 tagged title
            // when the context is a ValueSupplier.
            if ("itinerary".equals(item.ctype)) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", item.cardInfo.target);
                getContext().startActivity(intent);

                if ("itinerary".equals(item.ctype)) {
                    Context context = getContext();
                    if (context != null && context instanceof ValueSupplier) {
                        ActionReporter.reportDocGroupAction(((ValueSupplier) context).getValue(), 42, item, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId, "title");
                    }
                }
            } else if ("baike".equals(item.ctype)) {
                // Baike cards use the item's own url, not cardInfo.target; an empty url means the
                // tap does nothing.
                String url = item.url;

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The url is lowercased only to check its scheme; the original url is opened.
                String lowerUrl = url.toLowerCase();

                if (!(lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://"))) {
                    url = "http://" + url;
                }

                // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. If no
                // activity handles the intent, the tap returns before any reporting.
                try {
                    Intent intent = new Intent(HipuApplication.getInstance().getApplicationContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("impid", item.impId);
                    intent.putExtra("logmeta", item.logMeta);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HipuApplication.getInstance().getApplicationContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return;
                }

                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(item.logMeta)) {
                    values.put("logmeta", item.logMeta);
                }
                if (!TextUtils.isEmpty(item.impId)) {
                    values.put("impid", item.impId);
                }
                values.put("itemid", item.id);

                Context context = getContext();


                if (context instanceof ValueSupplier) {
                    // Action 25 is reported only for a ValueSupplier context; the clickBaike event
                    // is sent either way.
                    ActionReporter.reportDocGroupAction(((ValueSupplier) context).getValue(), 25, item, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId, "title");
                }
                AnalyticsReporter.reportEvent(getContext(), "clickBaike");
            } else if ("qalist".equals(item.ctype)) {
                // QA list cards open the vertical page, named by displayText or, when that is
                // empty, headerName, with source_type 23. They also report action 32 tagged title.
                Intent intent = new Intent(getContext(), BookedChannelContentActivity.class);
                intent.putExtra("verticalId", item.cardInfo.target);
                if (!TextUtils.isEmpty(item.cardInfo.displayText)) {
                    intent.putExtra("verticalName", item.cardInfo.displayText);
                } else {
                    intent.putExtra("verticalName", item.cardInfo.headerName);
                }
                intent.putExtra("source_type", 23);

                Context context = getContext();
                context.startActivity(intent);
                if (context instanceof ValueSupplier) {
                    ActionReporter.reportDocGroupAction(((ValueSupplier) context).getValue(), 32, item, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId, "title");
                }

            } else if ("yesnoquestion".equals(item.ctype)) {
                // Yes/no question headers ignore taps.
                return;
            } else if ("music_card".equals(item.ctype)) {

                // Music cards react only to a non-empty url target: they open it in the web view,
                // report action 48 for a ValueSupplier context and send clickMusicCard.
                if ("url".equals(item.cardInfo.targetType) && !TextUtils.isEmpty(item.cardInfo.target)) {
                    HipuWebViewActivity.start(getContext(), item.cardInfo.target, "", null);

                    Context context = getContext();
                    //musicCard
                    if (context != null && context instanceof ValueSupplier) {
                        ActionReporter.reportDocGroupAction(((ValueSupplier) context).getValue(), 48, item, HipuApplication.getInstance().groupId, HipuApplication.getInstance().groupFromId, "title");
                    }


                    ContentValues values = new ContentValues();
                    values.put("pos", "header");
                    AnalyticsReporter.reportEvent(getContext(), "clickMusicCard");
                }


            } else if ("audiolist".equals(item.ctype)) {

                // The booking check uses a Channel built from the card. The home-tab id comes from
                // a separate lookup by id, and a NullPointerException in that lookup just leaves
                // it null, which counts as not booked below.
                Channel c = new Channel();
                c.id = item.cardInfo.target;
                c.fromId = c.id;
                c.name = item.cardInfo.channelName;

                boolean booked = UserManager.getInstance().getChannelManager().isBooked(c);
                Context context = getContext();
                boolean isInNavi = context instanceof NavibarHomeActivity;
                String navibarChannelId = null;
                try {
                    String channelId = item.cardInfo.target;
                    Channel c1 = UserManager.getInstance().getChannelManager().findChannelById(channelId);
                    if (c1 != null) {
                        navibarChannelId = c1.id;

                    }
                } catch (NullPointerException ignored) {
                }
                // 0: open the booked channel inside the home tabs, 2: booked channel page, otherwise the plain channel list
                int targetJumpWay = (isInNavi ? 0 : 2) + ((booked && !TextUtils.isEmpty(navibarChannelId)) ? 0 : 1);

                // Worked cases: inside the home activity with a booked channel the lookup finds, 0
                // + 0 = 0; at home with an unbooked channel, 0 + 1 = 1; elsewhere with a booked
                // channel, 2 + 0 = 2; elsewhere unbooked, 2 + 1 = 3. Values 1 and 3 both open the
                // plain channel list.
                if (targetJumpWay == 0) {
                    NavibarHomeActivity.launchWithChannel((Activity) context, navibarChannelId, false);
                    // Both branches cast the context to ValueSupplier, so this path assumes the
                    // host implements it. Branch 0 also casts to Activity, which holds because it
                    // is only taken inside the home activity.
                    ActionReporter.reportFeedImpression(((ValueSupplier) context).getValue(), 76, UserManager.getInstance().getChannelManager().findChannelById(item.cardInfo.target), item, null, null, null);

                } else {
                    Intent intent = new Intent(context, targetJumpWay == 2 ? BookedChannelContentActivity.class : ContentListActivity.class);
                    Channel channel = new Channel();
                    channel.id = item.cardInfo.target;
                    channel.fromId = channel.id;
                    channel.name = item.cardInfo.channelName;
                    channel.image = item.cardInfo.channelImage;
                    intent.putExtra("channel", channel);
                    context.startActivity(intent);
                    ActionReporter.reportFeedImpression(((ValueSupplier) context).getValue(), 76, channel, item, null, null, null);

                }
            } else {
                openItemTarget();
            }
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on each attach to a window, so a view that is attached again reports another
        // display. A view not yet given an item reports nothing.
        if (this.item == null) {
            return;
        }

        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.logMeta)) {
            values.put("logmeta", item.logMeta);
        }
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.id);
        // cardInfo may be null, as bindHeader allows.
        if (item.cardInfo != null) {
            values.put("cardName", item.cardInfo.cardName);
        }
        // Action 3014 carries the item itself, and the showCard analytics event is sent with it.
        ActionReporter.reportActionWithEntity(3014, null, item);
        AnalyticsReporter.reportEvent(getContext(), "showCard");
    }
}
