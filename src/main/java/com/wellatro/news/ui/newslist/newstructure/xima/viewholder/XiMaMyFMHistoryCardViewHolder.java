/*
 * Shows one listening-history entry: album title, cover image and a right-hand panel created in
 * code. Each bind stores the entry and the action helper supplied by the caller, and a tap
 * anywhere on the row passes the stored entry to that helper.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMHistoryViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaMyFMHistoryRightPanel;

import unnamed.CardViewHolder;

public class XiMaMyFMHistoryCardViewHolder extends
        CardViewHolder<XiMaHistoryBean, XiMaFMHistoryViewActionHelper>
        implements View.OnClickListener {
    private TextView mName;
    private YdNetworkImageView mImageView;
    private ViewGroup mRightPanelParent;
    private XiMaMyFMHistoryRightPanel xiMaMyFMHistoryRightPanel;
    /**
     * Comes from the caller at each bind, so taps use whatever helper was passed most recently.
     */
    private XiMaFMHistoryViewActionHelper actionHelper;
    private XiMaHistoryBean bean;

    public XiMaMyFMHistoryCardViewHolder(ViewGroup parent) {
        super(parent, 2131559109);

        initWidgets();
        itemView.setOnClickListener(this);
    }

    private void initWidgets() {
        mName = (TextView) findViewById(2131364499);
        mImageView = (YdNetworkImageView) findViewById(2131363962);

        mRightPanelParent = (ViewGroup) findViewById(2131365157);
        // Any existing children of the container are removed, so the history panel becomes its
        // only child.
        mRightPanelParent.removeAllViews();
        xiMaMyFMHistoryRightPanel = new XiMaMyFMHistoryRightPanel(getContext());
        mRightPanelParent.addView(xiMaMyFMHistoryRightPanel, 0);
    }


    @Override
    public void onClick(View v) {
        // Uses the holder's own context and the entry from the latest non-null bind.
        this.actionHelper.onClick(getContext(), this.bean);
    }

    @Override
    public void onBindViewHolder(XiMaHistoryBean data, XiMaFMHistoryViewActionHelper actionHelper) {
        // Null data returns early, leaving the previous entry and helper stored.
        if (data == null) {
            return;
        }

        this.bean = data;
        this.actionHelper = actionHelper;

        mName.setText(data.getAlbumTitle());
        mImageView.withImageUrl(data.getCoverImage())
                .withDirectUrl(true)
                .build();

        // The panel receives only the entry, never the action helper.
        xiMaMyFMHistoryRightPanel.onBind(data);
    }
}
