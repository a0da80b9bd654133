/*
 * Abstract base for cards that show an update for a channel, backed by ChannelUpdateCard.
 * Construction inflates the subclass layout when given an Activity. setItemData stores the item
 * and finds the shared views on its first call; on later calls it updates the divider instead. It
 * then binds the image, name, extra info and related title. A click marks the card as viewed and
 * restyles it at once. Half a second later it reports the click and opens the channel's home
 * screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ActionLogger;
import unnamed.ChannelUpdateCard;
import unnamed.ListItem;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public abstract class AppRecommendCheckBaseCardView extends RelativeLayout
        implements View.OnClickListener {
    protected Activity activity;
    protected ChannelUpdateCard appData = null;
    protected YdNetworkImageView appImage;
    protected TextView appName;
    protected ListItem cardItem = null;
    protected boolean dataBound = false;
    protected TextView docTitle;
    protected LayoutInflater inflater;
    protected boolean nightMode = false;
    /**
     * reportCode and reportSource are chosen again on each click, from the card's dtype.
     */
    protected int reportCode = 57;
    protected String reportSource = "recommend_appcard_view";
    private View middleDivider = null;

    public AppRecommendCheckBaseCardView(Context paramContext) {
        super(paramContext);
        init(paramContext);
    }

    public AppRecommendCheckBaseCardView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    public AppRecommendCheckBaseCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init(paramContext);
    }

    private void bindContent() {
        if (!TextUtils.isEmpty(this.appData.imageUrl)) {
            // The custom 150 by 150 size is applied before each URL load. An empty URL passes null
            // to the image view instead.
            this.appImage.setCustomizedImageSize(150, 150);
            this.appImage.setImageUrl(this.appData.imageUrl, 5, false);
        } else {
            this.appImage.setImageUrl(null, 5, false);
        }
        // Text sizes go through the application's scaled size on every bind: 16 for the name and
        // 13 for the related title.
        this.appName.setTextSize(HipuApplication.getInstance().getScaledTextSize(16.0F));
        this.appName.setText(this.appData.name);
        bindExtraInfo();
        this.docTitle.setTextSize(HipuApplication.getInstance().getScaledTextSize(13.0F));
        this.docTitle.setText(this.appData.relatedTitle);
    }

    private void bindViewsOnce() {
        // This runs only on rebinds; on the first bind the divider is set after its lookup below.
        if (this.dataBound && this.middleDivider != null) {
            this.middleDivider.setVisibility(this.cardItem.hideDivider ? View.INVISIBLE : View.VISIBLE);
        }
        if (!this.dataBound) {
            this.dataBound = true;
            this.appImage = ((YdNetworkImageView) findViewById(R.id.app_image));
            this.appName = ((TextView) findViewById(R.id.app_name));
            this.docTitle = ((TextView) findViewById(R.id.recommend_doc_title));
            this.middleDivider = findViewById(R.id.middleDivider);
            // Divider visibility is set here on the first bind and above on later binds, so a
            // recycled view follows its current item.
            if (this.middleDivider != null) {
                if (this.cardItem.hideDivider)
                    this.middleDivider.setVisibility(View.INVISIBLE);
                else
                    this.middleDivider.setVisibility(View.VISIBLE);
            }
            bindViews();
        }
    }

    public abstract void applyStyle();

    public abstract void bindExtraInfo();

    public abstract void bindViews();

    public abstract void inflateLayout();

    public void init(Context paramContext) {
        if ((paramContext instanceof Activity)) {
            this.activity = ((Activity) paramContext);
            this.nightMode = ThemeManager.getInstance().isNightMode();
            this.inflater = LayoutInflater.from(paramContext);
            inflateLayout();
        }
    }

    @Override
    public void onClick(View paramView) {
        // dtype 59 reports as recommend_appcard_view with code 57; any other dtype reports as
        // recommend_appcard_view_left with code 60.
        if (this.appData.dtype == 59) {
            this.reportSource = "recommend_appcard_view";
            this.reportCode = 57;
        } else {
            this.reportSource = "recommend_appcard_view_left";
            this.reportCode = 60;
        }
        // The context is captured now, so the delayed task uses this same context.
        final Context context = getContext();
        if (!TextUtils.isEmpty(this.appData.relatedDocId))
            HipuApplication.getInstance().pendingDocId = this.appData.relatedDocId;
        // viewed is set on the data item before applyStyle, so the restyle and any later bind both
        // see it. The Handler uses the looper of the thread it is built on, which is the UI thread
        // for a click.
        this.appData.viewed = true;
        applyStyle();
        // delay the navigation so the style change is visible first
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only an Activity context reports the click and navigates. Otherwise a toast is
                // shown and no click is logged.
                if ((context != null) && ((context instanceof Activity))) {
                    ActionLogger localActionLogger = new ActionLogger(null);
                    // The report uses sourceId, while navigation uses id.
                    localActionLogger.reportCardClick(AppRecommendCheckBaseCardView.this.appData.sourceId, AppRecommendCheckBaseCardView.this.reportSource, AppRecommendCheckBaseCardView.this.appData.impId, AppRecommendCheckBaseCardView.this.appData.statsExtra);
                    localActionLogger.dispatch();
                    NavibarHomeActivity.launch((Activity) context, AppRecommendCheckBaseCardView.this.appData.id, null, false);
                    return;
                }
                ToastUtil.showToast(context.getString(R.string.app_recommend_goto_homepage), true);
            }
        }
                , 500L);
    }

    public void setItemData(ListItem paramListItem) {
        this.cardItem = paramListItem;
        // Null data keeps the previous appData; non-null data is cast to ChannelUpdateCard without
        // a type check.
        if (paramListItem.data != null)
            this.appData = ((ChannelUpdateCard) paramListItem.data);
        bindViewsOnce();
        bindContent();
    }
}
