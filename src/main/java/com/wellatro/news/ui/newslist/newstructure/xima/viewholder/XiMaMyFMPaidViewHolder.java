/*
 * Shows one purchased item: title, cover image at a fixed 272 by 272 size, and a right-hand panel
 * created in code. Each bind stores the item and the action helper supplied by the caller. A tap
 * anywhere on the row passes the stored item to that helper, but only after a non-null bind.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMPaidActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaMyFMPaidRightPanel;

import unnamed.CardViewHolder;

public class XiMaMyFMPaidViewHolder extends CardViewHolder<XiMaPaidBean, XiMaFMPaidActionHelper> implements View.OnClickListener {

    /**
     * Null until the first non-null bind. onClick checks it before using the helper.
     */
    private XiMaPaidBean paidBean;
    private TextView mName;
    private YdNetworkImageView mImageView;
    private ViewGroup mRightPanelParent;
    private XiMaMyFMPaidRightPanel xiMaMyFMPaidRightPanel;
    /**
     * Replaced at every bind with the caller's helper, so the latest one handles taps.
     */
    private XiMaFMPaidActionHelper actionHelper;

    public XiMaMyFMPaidViewHolder(ViewGroup parent) {
        super(parent, 2131559109);

        initWidgets();

        itemView.setOnClickListener(this);
    }

    private void initWidgets() {
        mName = (TextView) findViewById(2131364499);
        mImageView = (YdNetworkImageView) findViewById(2131363962);

        mRightPanelParent = (ViewGroup) findViewById(2131365157);
        // Clearing the container leaves the paid panel as its only child.
        mRightPanelParent.removeAllViews();
        xiMaMyFMPaidRightPanel = new XiMaMyFMPaidRightPanel(getContext());
        mRightPanelParent.addView(xiMaMyFMPaidRightPanel, 0);

    }

    @Override
    public void onClick(View v) {
        // This guard also keeps the helper from being used before any bind has set it.
        if (paidBean == null) {
            return;
        }
        this.actionHelper.onClick(getContext(), this.paidBean);
    }

    @Override
    public void onBindViewHolder(XiMaPaidBean data, XiMaFMPaidActionHelper actionHelper) {
        // Null data returns early, so the row keeps the previous item and helper.
        if (data == null) {
            return;
        }
        this.paidBean = data;
        this.actionHelper = actionHelper;

        mName.setText(data.title);
        mImageView.withImageUrl(data.image)
                .withImageSize(5)
                .withCustomizedImageSize(272, 272)
                .build();

        // The panel is bound last and receives the item only, without the helper.
        this.xiMaMyFMPaidRightPanel.onBind(data);
    }
}
