/*
 * Shows the right side of a play-history row in the my-FM list: the track title and its length,
 * both taken from the bean in onBind.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickUtil2;

/**
 * Xima FM "my" tab, play history list: the information on the right side of an item
 */
public class XiMaMyFMHistoryRightPanel extends YdFrameLayout {

    private YdTextView mSummary; // latest title
    private YdTextView mUpdateTime; // track time

    public XiMaMyFMHistoryRightPanel(@NonNull Context context) {
        super(context);
        initWidgtes();
    }

    public XiMaMyFMHistoryRightPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidgtes();
    }

    public XiMaMyFMHistoryRightPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgtes();
    }


    private void initWidgtes() {
        // The layout is inflated into this frame, so the views found next are its children.
        LayoutInflater.from(getContext()).inflate(R.layout.history_xima_riht_panel_layout, this);
        mSummary = (YdTextView) findViewById(R.id.intro);
        mUpdateTime = (YdTextView) findViewById(R.id.update_time);
    }

    public void onBind(XiMaHistoryBean bean) {
        // A null bean returns at once and leaves the texts from the previous bind.
        if (bean == null) {
            return;
        }

        //show introduction
        mSummary.setText(bean.getTrackTitle());
        //track time
        mUpdateTime.setText(ClickUtil2.formatDuration(bean.getTrackTime()));
    }
}
