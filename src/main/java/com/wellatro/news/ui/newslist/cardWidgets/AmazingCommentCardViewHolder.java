/*
 * Binds a card that wraps a news item (mNewsCard) and adds an optional featured reader comment.
 * The news part is bound by an inner NewsCommonViewHolder that shares this itemView, while the
 * title and the bottom action panel are bound to the outer card. showItemData shows the comment
 * row (avatar, nickname, text) only when all three comment fields are set and the news has at
 * least three images. It shows the three-image strip when FocusCardSwitch is on and the same image
 * count holds. Clicking the comment area opens the news through the inner holder and marks the
 * title as read.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;

import unnamed.FocusCardSwitch;

public class AmazingCommentCardViewHolder extends BaseItemViewHolderWithExtraData<AmazingCommentCard, CommonNewsCardViewHelper<AmazingCommentCard>> {
    private final NewsCommonViewHolder<ContentCard, CommonNewsCardViewHelper<ContentCard>> newsCommonViewHolder;
    private final IBottomPanelView<AmazingCommentCard> bottomPanelView;
    private final ReadStateTitleView titleView;
    private final YdNetworkImageView img1;
    private final YdNetworkImageView img2;
    private final YdNetworkImageView img3;
    private final View imgLine;
    private final YdRoundedImageView profile;
    private final TextView nickname;
    private final TextView content;
    private final View commentArea;
    private ContentCard newsCard;

    public AmazingCommentCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.amazing_comment_card, null);
        // The inner holder is built on the same itemView, so it finds its views in this layout;
        // its clickDoc is what the comment area click triggers.
        newsCommonViewHolder = new NewsCommonViewHolder<>(itemView, new CommonNewsCardViewHelper<ContentCard>());
        titleView = (ReadStateTitleView) findViewById(R.id.txt_title);
        img1 = (YdNetworkImageView) findViewById(R.id.img_1);
        img2 = (YdNetworkImageView) findViewById(R.id.img_2);
        img3 = (YdNetworkImageView) findViewById(R.id.img_3);
        imgLine = findViewById(R.id.img_line);
        profile = (YdRoundedImageView) findViewById(R.id.profile);
        nickname = (TextView) findViewById(R.id.nick_name);
        content = (TextView) findViewById(R.id.content);
        commentArea = findViewById(R.id.comment_area);
        commentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsCommonViewHolder.clickDoc();
                titleView.changeReadState(true);
            }
        });
        // The layout's own footer stays hidden; actions are shown by the bottom panel set up
        // below.
        findViewById(R.id.card_footer).setVisibility(View.GONE);
        bottomPanelView = (IBottomPanelView<AmazingCommentCard>) findViewById(R.id.card_action_bar_panel);
        // Gives the action panel the card_feedback view as its expandable feedback area.
        bottomPanelView.setExpandAreaFeedbackView(findViewById(R.id.card_feedback));
    }

    /**
     * 评论内容、昵称和头像都不为空，且新闻至少有三张图片时，才显示精彩评论
     */
    private boolean shouldShowComment() {
        // Example: content and nickname set but an empty profile URL gives false, and all three
        // set with only two image URLs also gives false. newsCard.imageUrls is read without a null
        // check.
        return card != null && newsCard != null
                && !TextUtils.isEmpty(card.amazing_comment_content)
                && !TextUtils.isEmpty(card.amazing_comment_nickname)
                && !TextUtils.isEmpty(card.amazing_comment_profile)
                && newsCard.imageUrls.size() >= 3;
    }

    public void showItemData() {
        if (shouldShowComment()) {
            commentArea.setVisibility(View.VISIBLE);
            if (profile != null) {
                ViewHolderImageUtil.setImageUrl(profile, card, card.amazing_comment_profile, 3);
            }
            if (nickname != null) {
                nickname.setText(card.amazing_comment_nickname);
            }

            if (content != null) {
                content.setText(card.amazing_comment_content);
            }
        } else {
            // The comment area is hidden here and shown again above when a later bind has a
            // valid comment.
            commentArea.setVisibility(View.GONE);
        }
        // The image strip does not depend on the comment check. For example, an empty nickname
        // with four images and the switch on hides the comment but shows the strip, using only the
        // first three URLs.
        if (FocusCardSwitch.isEnabled() && newsCard != null && newsCard.imageUrls.size() >= 3) {
            imgLine.setVisibility(View.VISIBLE);
            ViewHolderImageUtil.setImageUrl(img1, newsCard, newsCard.imageUrls.get(0), 3);
            ViewHolderImageUtil.setImageUrl(img2, newsCard, newsCard.imageUrls.get(1), 3);
            ViewHolderImageUtil.setImageUrl(img3, newsCard, newsCard.imageUrls.get(2), 3);
        } else {
            imgLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(final AmazingCommentCard card, ActionHelperRelatedData item) {
        super.onBindViewHolder(card, item);
        titleView.onBindData(this.card);
        bottomPanelView.onBindData(this.card, true);
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, null);

        // newsCard must be set before showItemData reads it. When mNewsCard is null, both the
        // comment row and the image strip are hidden.
        newsCard = card.mNewsCard;
        newsCommonViewHolder.onBindViewHolder(newsCard, item);
        // A relative tag_icon gets a fixed CDN base prefixed. The card field is rewritten in
        // place, so later binds of the same card see a value starting with "http" and leave it
        // alone.
        if (newsCard != null && !TextUtils.isEmpty(newsCard.tag_icon) && !newsCard.tag_icon.startsWith("http")) {
            newsCard.tag_icon = "http://static.cdn.example/c/" + newsCard.tag_icon;
        }
        showItemData();
    }


}
