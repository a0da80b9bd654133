/*
 * Renders a feature card with an optional title, an optional action button label and an icon. A
 * tap is routed to an explore screen, a group creation screen or a web page, depending on the
 * item's feature type. setItemData stores the FeatureItem, looks up the views once, binds them,
 * and then derives functionType from the feature type. The click listener is registered only by
 * initViews, so onClick runs only after an item has been stored. Attaching a card whose feature
 * type is grouplist reports a separate analytics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import unnamed.ActionLogger;
import unnamed.AnalyticsReporter;
import unnamed.FeatureItem;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.UserManager;

/**
 * 功能画好卡片的View
 */
public class FunctionCardView extends LinearLayout implements View.OnClickListener {
    /**
     * Set on the first initViews call, so lookups and listener registration are not repeated when
     * the card is reused for another item.
     */
    public boolean initialized = false;
    private FeatureItem item = null;
    private TextView titleView = null;
    private YdNetworkImageView iconView = null;
    private TextView actionView = null;
    /**
     * Starts at 21 and is overwritten only for a recognised feature type. An unknown or empty type
     * keeps whatever value an earlier item left.
     */
    public int functionType = 21;
    public FunctionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FunctionCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    public FunctionCardView(Context context) {
        this(context,null);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.card_function, this);
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        iconView = (YdNetworkImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        actionView = (TextView) findViewById(R.id.actionBtn);
        setOnClickListener(this);
    }

    public void setItemData(NewsItem newsItem) {
        item = (FeatureItem) newsItem;
        initViews();
        bindData();
        // This mapping runs after bindData: explore gives 21, group gives 22 and browser gives 23.
        // For example, a card first bound as group and then as an unknown type stays at 22.
        if (!TextUtils.isEmpty(item.featureType)) {
            if ("explore".equals(item.featureType)) {
                functionType = 21;
            } else if ("group".equals(item.featureType)) {
                functionType = 22;
            } else if ("browser".equals(item.featureType)) {
                functionType = 23;
            }
        }
    }

    private void bindData() {
        if (item != null) {
            boolean read = UserManager.getInstance().isRead(item.docId);
            // An empty title hides the title view. Otherwise the size, text and read-state color
            // are all reapplied, so a reused card does not keep the previous item's values.
            if (TextUtils.isEmpty(item.title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getFontSize(HipuApplication.getInstance().getFontSizeLevel()));
                titleView.setVisibility(VISIBLE);
                titleView.setText(item.title);
                setTextColorByState(titleView, read);//设置字体颜色
            }

            // actionView is hidden without button text and shown with it.
            if (TextUtils.isEmpty(item.buttonText)) {
                actionView.setVisibility(GONE);
            } else {
                actionView.setVisibility(VISIBLE);
                actionView.setText(item.buttonText);
            }
            bindIcon();
        }
    }

    /**
     * Chooses among four colors by read state and night mode. Night mode is checked on each call
     * rather than cached.
     */
    protected void setTextColorByState(TextView tv, boolean read) {
        boolean isNight = NightModeSettings.getInstance().isNightMode();
        if (read) {
            if (isNight) {
                tv.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNight) {
                tv.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    private void bindIcon() {
        // The icon is shown only on Wi-Fi and only with a non-empty url. In every other case the
        // icon is set to GONE and setImageUrl is not called.
        if (!NetworkUtils.isWifiNetwork()) {
            iconView.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(item.imageUrl)) {
            iconView.setVisibility(VISIBLE);
            // URLs that begin with http: pass true as the third argument. Everything else,
            // including https: urls, passes false.
            if (item.imageUrl.startsWith("http:")) {
                iconView.setImageUrl(item.imageUrl, 1, true);
            } else {
                iconView.setImageUrl(item.imageUrl, 1, false);
            }
        } else {
            iconView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a feature type the tap is ignored entirely, before any click logging happens.
        if (TextUtils.isEmpty(item.featureType)) {
            return;
        }

        // logMeta and impid are included only when they are non-empty. itemid always carries the
        // doc id.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(item.logMeta)) {
            values.put("logMeta", item.logMeta);
        }
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);

        ActionLogger sender = new ActionLogger(null);
        sender.reportCardClick(item.docId, item.sourceId, item.impId, item.extra);
        sender.send();

        if ("explore".equals(item.featureType)) {
            Intent intent = new Intent(getContext(), CategoryChannelListActivity.class);
            getContext().startActivity(intent);
            AnalyticsReporter.reportEvent(getContext(), "cardToExplore");
        } else if ("group".equals(item.featureType)) {
            // The card's context is cast to Activity here, so this branch requires the card to be
            // created with an Activity context.
            GroupCreateActivity.launch((Activity) getContext(), null, 0);
            AnalyticsReporter.reportEvent(getContext(), "cardToGroup");
        } else if ("browser".equals(item.featureType)) {
            // With an empty url no page opens, but the browser event is still reported.
            if (!TextUtils.isEmpty(item.url)) {
                Context context = getContext();
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", item.url);
                intent.putExtra("logmeta", item.logMeta);
                intent.putExtra("impid", item.impId);
                context.startActivity(intent);
            }
            AnalyticsReporter.reportEvent(getContext(), "cardToBrowser");
        }

    }

    @Override
    protected void onAttachedToWindow() {
        String reportType = null;
        if (item != null) {
            // The grouplist match ignores case, unlike the exact matches in onClick. It is the
            // only type that produces an attach event.
            if ("grouplist".equalsIgnoreCase(item.featureType)) {
                reportType = "celebrityAttached";
            }
        }
        if (!TextUtils.isEmpty(reportType)) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(item.logMeta)) {
                values.put("logMeta", item.logMeta);
            }
            if (!TextUtils.isEmpty(item.impId)) {
                values.put("impid", item.impId);
            }
            values.put("itemid", item.docId);

            AnalyticsReporter.reportEvent(getContext(), reportType);
        }
        super.onAttachedToWindow();
    }
}
