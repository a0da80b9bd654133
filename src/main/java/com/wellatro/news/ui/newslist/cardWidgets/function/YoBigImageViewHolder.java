/*
 * Holder version of the big-image card, with a read-state title and a bottom panel. The
 * constructor looks up every view once into final fields, sets the float icon's defaults and
 * registers the action-area click. showItemData binds the title, the bottom panel and its helpers,
 * then loads the three images from card. onClick marks the title read, shows the feedback hint and
 * opens the web page.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import com.bun.miitmdid.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;

import unnamed.FocusCardSwitch;

/**
 * this class is for YoBigImageCard
 */
public class YoBigImageViewHolder extends NewsBaseViewHolder<YoBigNewsCard, CommonNewsCardViewHelper<YoBigNewsCard>> {

    private final YdNetworkImageView mHeaderImg;

    private final YdRatioImageView mContentImg;

    private final YdNetworkImageView mFloatIcon;
    private final IBottomPanelView<YoBigNewsCard> bottomPanelView;
    private final ReadStateTitleView titleView;

    public YoBigImageViewHolder(ViewGroup pace) {
        // A fresh CommonNewsCardViewHelper is created for each holder and passed to the base
        // class.
        super(pace, R.layout.newslist_card_function_bigimage, new CommonNewsCardViewHelper<YoBigNewsCard>());
        mHeaderImg = (YdNetworkImageView) findViewById(R.id.header_img);
        mContentImg = (YdRatioImageView) findViewById(R.id.content_img);
        mFloatIcon = (YdNetworkImageView) findViewById(R.id.float_icon);
        titleView = (ReadStateTitleView) findViewById(R.id.news_title_read_state);

        mFloatIcon.setDefaultImageResId(R.drawable.gif_default_box);
        mFloatIcon.setDefaultBgResId(R.drawable.gif_default_box);

        View actionLayout = findViewById(R.id.action_layout);
        // The cast is unchecked, so the view with this id must implement IBottomPanelView.
        bottomPanelView = (IBottomPanelView<YoBigNewsCard>) findViewById(R.id.bottom_panel_layout);
        if (actionLayout != null) {
            actionLayout.setOnClickListener(this);
        }
    }

    /**
     * The rules are the same as the card view's loader, except that the focus-card id is always
     * the empty string.
     */
    private void loadImage(YdNetworkImageView iv, String imageUrl, int mode) {
        if (iv == null) {
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            iv.setVisibility(View.GONE);
            return;
        }
        iv.setVisibility(View.VISIBLE);
        if (imageUrl.startsWith("http:")) {
            if (FocusCardSwitch.isFocusCardUrl(imageUrl))
                imageUrl = FocusCardSwitch.getFocusCardImageUrl(imageUrl, true, null, mode, "");
            iv.setImageUrl(imageUrl, mode, true);
        } else {
            iv.setImageUrl(imageUrl, mode,false);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_layout) {
            // Only a non-empty jumpUrl marks the title read and shows the feedback hint. With an
            // empty one, the click changes nothing.
            if (!TextUtils.isEmpty(card.jumpUrl)) {
                // The read state and the hint are updated before the activity starts.
                titleView.changeReadState(true);
                bottomPanelView.showFeedbackHint();
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", card.jumpUrl);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void showItemData() {
        // The base binding runs before the title, panel and images below are bound.
        super.showItemData();
        this.titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        // The same actionHelper object is passed as both the dislike helper and the open-doc
        // helper, so it must implement both interfaces or the casts throw.
        bottomPanelView.onBindActionHelper((IDislikeHelper) this.actionHelper, (IOpenDocHelper) this.actionHelper);
        // Each image uses mode 0, and an empty URL hides that image.
        loadImage(mContentImg, card.contentImgUrl, 0);
        loadImage(mHeaderImg, card.headerImgUrl, 0);
        loadImage(mFloatIcon, card.floatIconUrl, 0);
    }
}
