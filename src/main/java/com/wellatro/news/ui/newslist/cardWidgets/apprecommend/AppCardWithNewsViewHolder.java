/*
 * View holder for a card that pairs a news item with an app recommendation. It shows the app's
 * icon, name and description, an optional news picture, and a check label. Clicks on the app block
 * open the app through the action helper, and all other clicks go to the base holder. showItemData
 * fills each view from the bound card, hides the parts that are empty, and always ends with the
 * check label shown and the add icon hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AppRelatedCardViewHelper;

public class AppCardWithNewsViewHolder extends NewsBaseViewHolder<AppCardWithNews, AppRelatedCardViewHelper> {

    private YdNetworkImageView img;
    private ImageView vAddApp;
    private TextView vCheckApp;
    private FrameLayout vAppRecommend;
    private View vFrame;
    private TextView vappRecommendDes;
    private YdRoundedImageView vappRecommendImage;
    private TextView vappRecommendName;
    public int cardLogId = 47;
    public AppCardWithNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_app_with_news, AppRelatedCardViewHelper.createFrom());

        initWidgets();
    }

    private void addApp() {
        // Returns without opening the app when the app image view was not found in the layout.
        if (vappRecommendImage == null) {
            return;
        }

        actionHelper.openApp(card);
    }


    private void initWidgets() {
        img = (YdNetworkImageView) findViewById(R.id.card_picture);
        vappRecommendImage = (YdRoundedImageView) findViewById(R.id.app_recommend_image);
        vappRecommendName = (TextView) findViewById(R.id.app_recommend_name);
        vappRecommendDes = (TextView) findViewById(R.id.app_recommend_des);
        vAppRecommend = (FrameLayout) findViewById(R.id.app_recommend);
        // The app block and the whole item both route their clicks to onClick, which separates
        // them by view id.
        vAppRecommend.setOnClickListener(this);
        vAddApp = (ImageView) findViewById(R.id.card_app_add);
        vCheckApp = (TextView) findViewById(R.id.card_app_check);
        vFrame = findViewById(R.id.card_frame);
        itemView.setOnClickListener(this);
    }


    /**
     * Shows the check label and hides the add icon no matter what the card contains.
     */
    private void updateBookButtonColor() {
        vCheckApp.setVisibility(View.VISIBLE);
        vAddApp.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_recommend:
                addApp();
                break;
            default:
                super.onClick(v);
                break;
        }
    }


    @Override
    public void showItemData() {

        super.showItemData();

        if (TextUtils.isEmpty(card.app_image)) {
            vappRecommendImage.setVisibility(View.GONE);
        } else {
            vappRecommendImage.setVisibility(View.VISIBLE);
            // The boolean passed to setImageUrl is true only for URLs that begin with http:. Any
            // other prefix, including https:, gets false.
            if (card.app_image.startsWith("http:")) {
                vappRecommendImage.setImageUrl(card.app_image, 3, true);
            } else {
                vappRecommendImage.setImageUrl(card.app_image, 3, false);
            }
        }
        if (TextUtils.isEmpty(card.app_name)) {
            // Name and description use INVISIBLE rather than GONE, so their space is kept when
            // empty. The icon uses GONE and gives up its space.
            vappRecommendName.setVisibility(View.INVISIBLE);
        } else {
            vappRecommendName.setVisibility(View.VISIBLE);
            vappRecommendName.setText(card.app_name);
        }

        if (TextUtils.isEmpty(card.app_description)) {
            vappRecommendDes.setVisibility(View.INVISIBLE);
        } else {
            vappRecommendDes.setVisibility(View.VISIBLE);
            vappRecommendDes.setText(card.app_description);
        }

        // When the picture is gone, the whole frame collapses, which also hides img without
        // changing its own visibility.
        if (ViewHolderImageUtil.isPictureGone(card)) {
            vFrame.setVisibility(View.GONE);
        } else {
            vFrame.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(img, this.card, card.image, 3);
        }
        updateBookButtonColor();
    }

    @Override
    public void onBindViewHolder(AppCardWithNews card, ActionHelperRelatedData helper) {
        // The card is stored before super is called, so card is already set while the base binding
        // runs.
        this.card = card;
        super.onBindViewHolder(card, helper);
    }
}
