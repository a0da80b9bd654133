/*
 * Shows one favorited item: title, cover image at a fixed 272 by 272 size, a background that
 * depends on the sticky flag and night mode, a removed tag, and a right-hand panel created in
 * code. One action helper belongs to each holder for its whole life. Each bind refreshes the
 * helper's related data and hands the same instance to the panel, so the panel and the row's own
 * tap share it. A row tap passes the whole bound bean to the helper.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMFavouriteViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.viewholder.XimaFavoriteActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaMyFMFavoriteRightPanel;

import unnamed.CardViewHolder;
import unnamed.ThemeManager;

public class XiMaMyFMFavoriteCardViewHolder extends
        CardViewHolder<XiMaFavoriteBean, XimaFavoriteActionHelperRelatedData>
        implements View.OnClickListener{

    private ViewGroup mRoot;
    private TextView mName;
    private YdNetworkImageView mImageView;
    private ViewGroup mRightPanelParent;
    private XiMaMyFMFavoriteRightPanel xiMaMyFMFavoriteRightPanel;
    private TextView removeTag;

    /**
     * Created once and never replaced: binds only update its related data.
     */
    private XiMaFMFavouriteViewActionHelper actionHelper = new XiMaFMFavouriteViewActionHelper();

    /**
     * Null until the first non-null bind, so onClick ignores taps before then.
     */
    private XiMaFavoriteBean mFavoriteBean;

    public XiMaMyFMFavoriteCardViewHolder(ViewGroup parent) {
        super(parent, 2131559109);
        initWidgets();
    }

    private void initWidgets() {
        itemView.setOnClickListener(this);

        mRoot = (ViewGroup) findViewById(2131365209);
        mName = (TextView) findViewById(2131364499);
        mImageView = (YdNetworkImageView) findViewById(2131363962);
        mRightPanelParent = (ViewGroup) findViewById(2131365157);
        removeTag = (TextView) findViewById(2131365106);
        // Hidden from the start, and shown only when a bound favorite is marked removed.
        removeTag.setVisibility(View.INVISIBLE);

        // Clearing the container first leaves the new panel as its only child.
        mRightPanelParent.removeAllViews();
        xiMaMyFMFavoriteRightPanel = new XiMaMyFMFavoriteRightPanel(getContext());
        mRightPanelParent.addView(xiMaMyFMFavoriteRightPanel, 0);
    }

    @Override
    public void onClick(View v) {
        if (mFavoriteBean != null) {
            actionHelper.onClick(v.getContext(), mFavoriteBean);
        }
    }

    @Override
    public void onBindViewHolder(XiMaFavoriteBean data,
                                 XimaFavoriteActionHelperRelatedData relatedData) {
        // Null data leaves the previous background, bean, related data and panel contents in
        // place.
        if (data == null) {
            return;
        }

        //Set bg for the item if necessary
        if (data.sticky == 1) {
            // Only sticky == 1 uses a color that depends on night mode. Every other value uses one
            // fixed color. Both branches set a color, so a recycled row never keeps a stale sticky
            // background.
            mRoot.setBackgroundColor(
                    getResources().getColor(
                            ThemeManager.getInstance().isNightMode()? 2131099801
                                    : 2131100812));
        } else {
            mRoot.setBackgroundColor(getResources().getColor(2131100735));
        }
        this.mFavoriteBean = data;
        // The related data is updated before the panel is bound on the last line, so the helper
        // the panel receives already carries this bind's data.
        this.actionHelper.updateRelatedData(relatedData);

        mName.setText(data.favorite.mTitle);
        mImageView.withImageUrl(data.favorite.mImage)
                .withImageSize(5)
                .withCustomizedImageSize(272, 272)
                .withDirectUrl(false)
                .build();

        // The tag is set both ways on every bind, so a recycled row does not keep it from an
        // earlier removed item.
        removeTag.setVisibility(data.removed ? View.VISIBLE : View.INVISIBLE);
        xiMaMyFMFavoriteRightPanel.onBind(data, actionHelper);
    }
}
