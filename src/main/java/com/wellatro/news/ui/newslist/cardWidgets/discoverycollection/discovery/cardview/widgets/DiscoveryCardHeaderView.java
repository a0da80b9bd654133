/*
 * Header row for a discovery card, built from an inflated layout that holds an icon, a title and a
 * subtitle. Every constructor funnels into init, which inflates the layout into this view, lets
 * FeedUiController adjust it, looks up the three children and hides all of them. Callers then
 * chain the setters, each of which returns this. The icon, title and subtitle become visible only
 * when given a non-empty string, so a header with nothing set shows nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;

import unnamed.StringUtil;

/**
 * 发现页卡片的 header
 * 左上角图标可以为空，为空时隐藏
 */
public class DiscoveryCardHeaderView extends LinearLayout {
    private YdNetworkImageView icon;
    private TextView title;
    private TextView subTitle;

    public DiscoveryCardHeaderView(Context context) {
        super(context);
        init();
    }

    public DiscoveryCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoveryCardHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflating with attachToRoot true makes this LinearLayout the parent, so the findViewById
        // calls below search the freshly inflated children.
        LayoutInflater.from(getContext()).inflate(2131559277, this, true);
        FeedUiController.getInstance().inflateLayout(this);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(2131365560);
        icon = (YdNetworkImageView) findViewById(R.id.icon);
        // Starting hidden means each child stays GONE until its setter receives non-empty content.
        title.setVisibility(GONE);
        subTitle.setVisibility(GONE);
        icon.setVisibility(GONE);

    }

    public DiscoveryCardHeaderView setIcon(String url) {
        // An empty url hides the icon but leaves any previously loaded image in the view;
        // otherwise the icon is shown and loaded from the url.
        if (StringUtil.isEmpty(url)) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
            icon.setImageUrl(url, 0, false);
        }
        return this;
    }


    public DiscoveryCardHeaderView setIconSize(int width, int height) {
        // Edits the existing layout params in place and reapplies them so the parent lays the icon
        // out again; values are in pixels, as LayoutParams expects.
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        icon.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 副标题
     * 当副标题内容为空的时候，这个view隐藏
     */
    public DiscoveryCardHeaderView setSubTitle(String substr) {
        if (StringUtil.isEmpty(substr)) {
            subTitle.setVisibility(GONE);
        } else {
            subTitle.setVisibility(VISIBLE);
        }
        // Text is set even when empty, so a reused header drops the old subtitle instead of
        // keeping it behind GONE.
        subTitle.setText(substr);
        return this;
    }

    /**
     * header的标题，内容为空的时候隐藏
     */
    public DiscoveryCardHeaderView setTitle(String titlestr) {
        if (StringUtil.isEmpty(titlestr)) {
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
        }
        title.setText(titlestr);
        return this;
    }

    public DiscoveryCardHeaderView setTitleSize(float dpSize) {
        // The size is read as dp, so 16f gives 16 density-independent pixels, scaled by the screen
        // density.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);
        return this;
    }
}
