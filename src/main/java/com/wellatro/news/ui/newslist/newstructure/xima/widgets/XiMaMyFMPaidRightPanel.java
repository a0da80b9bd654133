/*
 * Shows the right side of a paid-program row in the my-FM list: bought-track text, updated-episode
 * text, a divider between them and a removed hint. onBind copies the bean's strings into the views
 * and works out each visibility from which strings are empty.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * Xima FM "my" tab, paid programs list: the information on the right side of an item
 */
public class XiMaMyFMPaidRightPanel extends YdFrameLayout {

    private YdTextView mPaidCount; // purchased tracks
    private YdTextView mUpdateEpisodes; // updated episodes
    private View mDividerLayout;
    private YdTextView mRemoveDescribe; // removed hint

    public XiMaMyFMPaidRightPanel(@NonNull Context context) {
        super(context);
        initWidgtes();
    }

    public XiMaMyFMPaidRightPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidgtes();
    }

    public XiMaMyFMPaidRightPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgtes();
    }


    private void initWidgtes() {
        LayoutInflater.from(getContext()).inflate(R.layout.paid_xima_riht_panel_layout, this);
        mPaidCount = (YdTextView) findViewById(R.id.purchased);
        mUpdateEpisodes = (YdTextView) findViewById(R.id.update_episodes);
        mDividerLayout = findViewById(R.id.divider_layout);
        mRemoveDescribe = (YdTextView) findViewById(R.id.remove_describe);
    }

    public void onBind(XiMaPaidBean bean) {
        // A null bean keeps the previous texts and visibilities.
        if (bean == null) {
            return;
        }

        //purchased tracks
        mPaidCount.setText(bean.boughtTracks);
        //updated episodes
        mUpdateEpisodes.setText(bean.updateEpisodes);
        //the divider is shown only when both texts are present
        boolean hideDivider = TextUtils.isEmpty(bean.boughtTracks) || TextUtils.isEmpty(bean.updateEpisodes);
        mDividerLayout.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        //removed hint
        boolean hideRemovedView = TextUtils.isEmpty(bean.removedDescribe);
        // The hint uses INVISIBLE, so its space stays reserved even without text, unlike the
        // divider, which uses GONE.
        mRemoveDescribe.setVisibility(hideRemovedView ? View.INVISIBLE : View.VISIBLE);
        mRemoveDescribe.setText(bean.removedDescribe);
    }
}
