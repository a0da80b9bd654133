/*
 * Title block for discovery cards. init inflates a layout with a title and a subtitle, leaves the
 * title invisible but still taking space, and hides the subtitle. setTitle shows the title only
 * for non-empty text, so an empty title still reserves its height. setSubTitle stores its text but
 * keeps the subtitle GONE in both branches.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;

import unnamed.StringUtil;

/**
 * 发现页card通用标题
 */
public class DiscoveryCommonTitle extends LinearLayout {
    private TextView title;
    /**
     * 副标题，始终隐藏
     */
    private TextView subTitle;


    public DiscoveryCommonTitle(Context context) {
        super(context);
        init();
    }

    public DiscoveryCommonTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoveryCommonTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(2131559274, this, true);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(2131365560);
        // INVISIBLE rather than GONE keeps the title's space in the layout before any text is set.
        title.setVisibility(INVISIBLE);
        subTitle.setVisibility(GONE);
    }

    /**
     * 副标题
     * 无论内容是否为空，这个view都隐藏
     */
    @Deprecated
    public DiscoveryCommonTitle setSubTitle(String substr) {
        if (StringUtil.isEmpty(substr)) {
            subTitle.setVisibility(GONE);
        } else {
            subTitle.setVisibility(GONE);
        }
        // The text is stored even though the view stays hidden in every case.
        subTitle.setText(substr);
        return this;
    }


    /**
     * 标题，内容为空时不可见但保留占位
     */
    public DiscoveryCommonTitle setTitle(String titlestr) {
        if (StringUtil.isEmpty(titlestr)) {
            title.setVisibility(INVISIBLE);
        } else {
            title.setVisibility(VISIBLE);
        }
        // Setting the text after choosing visibility clears stale text when the view is reused
        // with an empty title.
        title.setText(titlestr);
        return this;
    }
}
