/*
 * Custom view that renders a topic card as one square tile taken from its first content card:
 * title, image, a video badge, comment count and a picture count for galleries, plus a header and
 * a square item bound from the whole topic card. initViews looks up the child views and wires the
 * feedback button, and _showItemData fills them and sets the tile's click handlers. Taps on the
 * action area and the square item go through dispatchAction with different action codes, and the
 * feedback button opens a menu in onClick.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSpecialSquareItem;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * 专题模块方形卡片
 */
public class ThemeSpecialSquareCardView extends ThemeSpecialBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    /**
     * Child views looked up in initViews with the same ids that ThemeSpecialSquareViewHolder uses.
     */
    public YdGifView gifImageView;
    public ImageView videoIcon;
    public YdTextView commentCountView;
    public ThemeSpecialSquareItem squareItem;
    public YdTextView titleView;
    public YdRelativeLayout actionLayout;
    public YdTextView galleryCountView;
    public ImageView feedBackView;

    public ThemeSpecialSquareCardView(Context context) {
        super(context);
    }

    public ThemeSpecialSquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        // Same layout that ThemeSpecialSquareViewHolder inflates.
        return 2131559060;
    }

    /**
     * Shows only the first content card. The title and image are cleared when the list is null or
     * empty, but the header, square item and click handlers are still bound.
     */
    @Override
    public void _showItemData() {
        Card card = topicCard.contentList != null && topicCard.contentList.size() >= 1 ? topicCard.contentList.get(0) : null;
        if (topicCard.contentList != null && topicCard.contentList.size() >= 1) {
            titleView.setText(card.title);
            gifImageView.setVisibility(VISIBLE);
            // Width and height come from the same dimension resource, so the image is requested as
            // a square.
            this.showGif(this.gifImageView, card.image, DensityUtils.getDimenPixels(2131165986),
                    DensityUtils.getDimenPixels(2131165986));
            // Both live and regular video cards show the video badge.
            if (card instanceof VideoLiveCard || card instanceof VideoCard) {
                videoIcon.setVisibility(VISIBLE);
            } else {
                videoIcon.setVisibility(GONE);
            }
            // Appends the suffix "评" to the raw comment count.
            commentCountView.setText(String.valueOf(card.commentCount) + "评");
        } else {
            titleView.setText("");
            gifImageView.setVisibility(INVISIBLE);
        }
        // A null card fails the instanceof test, so the gallery count stays hidden for an empty
        // list. More than one item uses the formatted string, e.g. 5 items passes "5"; 0 or 1
        // items use the plain string.
        if (card instanceof PictureGalleryCard && ((PictureGalleryCard) card).gallery_items != null) {
            int length = ((PictureGalleryCard) card).gallery_items.length;
            if (length > 1) {
                galleryCountView.setText(ResourceUtils.getString(2131821771, String.valueOf(length)));
            } else {
                galleryCountView.setText(ResourceUtils.getString(2131821769));
            }
            galleryCountView.setVisibility(VISIBLE);
        } else {
            galleryCountView.setVisibility(GONE);
        }
        // mDisplayInfo is dereferenced without a check, so it must be set before binding.
        this.headerView.setIcon(this.topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setName(this.topicCard.mDisplayInfo.headerName, false).setFooter(true, this.topicCard.mDisplayInfo.footerTitle);
        squareItem.bind(topicCard);
        // The action area runs action 2502 and the square item runs action 300, both on the first
        // content card.
        this.actionLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dispatchAction(2502);
            }
        });
        this.squareItem.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dispatchAction(300);
            }
        });
        // The feedback button is hidden when the topic card forbids feedback.
        feedBackView.setVisibility(topicCard.newsFeedBackFobidden ? GONE : VISIBLE);
    }

    @Override
    public void adjustCardViewPadding() {
        // Padding is handled by the shared FeedUiController instance for this view.
        FeedUiController.getInstance().adjustCardViewPadding(ThemeSpecialSquareCardView.this);
    }

    @Override
    public void onClick(View view) {
        // The feedback button opens its menu anchored to itself; every other click goes to the
        // base class.
        if (view.getId() == 2131362238) {
            showFeedBackMenu(feedBackView);
            return;
        }
        super.onClick(view);
    }

    @Override
    public void initViews() {
        gifImageView = (YdGifView) findViewById(2131363962);
        videoIcon = (ImageView) findViewById(2131366340);
        squareItem = (ThemeSpecialSquareItem) findViewById(2131365475);
        commentCountView = (YdTextView) findViewById(2131362832);
        titleView = (YdTextView) findViewById(2131365970);
        actionLayout = (YdRelativeLayout) findViewById(2131365168);
        galleryCountView = (YdTextView) findViewById(2131365946);
        // Feedback clicks reach onClick, where this view id is checked first.
        feedBackView = (ImageView) findViewById(2131362238);
        feedBackView.setOnClickListener(this);
    }

    /**
     * Acts on the first content card. It does nothing if the list is null or empty, and it is
     * reachable only from listeners set in _showItemData.
     */
    public final void dispatchAction(int action) {
        if (topicCard.contentList == null || topicCard.contentList.size() < 1) {
            return;
        }
        // Passes this view's context field, a null third argument and 0 along with the action
        // code.
        actionHelper.runAction(context, topicCard.contentList.get(0), null, 0, action);
    }
}
