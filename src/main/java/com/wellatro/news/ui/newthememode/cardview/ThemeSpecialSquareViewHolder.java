/*
 * View holder that renders a topic card as one square tile taken from its first content card, with
 * a header and a square item bound from the whole topic card. It uses the same layout and view ids
 * as ThemeSpecialSquareCardView, but also stores exposure data for the first card on each bind.
 * Its click listeners check the card captured at bind time before calling performAction. Two
 * nested subclasses for dtype 81 and 82 add no behaviour of their own.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSpecialSquareItem;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardStyle;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * 专题模块 - dtype81 和 82
 */
public class ThemeSpecialSquareViewHolder extends ThemeSpecialBaseViewHolder {

    public YdGifView gifView;
    public ImageView videoIcon;
    public YdTextView commentCountView;
    public ThemeSpecialSquareItem squareItem;
    public YdTextView titleView;
    public YdRelativeLayout actionLayout;
    public YdTextView galleryCountView;
    public ImageView feedBackView;

    /**
     * Inflates layout 2131559060 with the default style and looks up the child views at once, so
     * they are ready before any bind.
     */
    public ThemeSpecialSquareViewHolder(ViewGroup parent) {
        super(parent, 2131559060, CardStyle.getDefault());
        initViews();
    }

    private void initViews() {
        gifView = (YdGifView) findViewById(2131363962);
        videoIcon = (ImageView) findViewById(2131366340);
        squareItem = (ThemeSpecialSquareItem) findViewById(2131365475);
        commentCountView = (YdTextView) findViewById(2131362832);
        titleView = (YdTextView) findViewById(2131365970);
        actionLayout = (YdRelativeLayout) findViewById(2131365168);
        galleryCountView = (YdTextView) findViewById(2131365946);
        feedBackView = (ImageView) findViewById(2131362238);
        // Feedback clicks reach onClick, where this view id is checked first.
        feedBackView.setOnClickListener(this);
    }

    @Override
    public void _showItemData() {
        // card is null when the list is null or empty; the title and image are cleared in that
        // case, but the header and listeners still bind.
        Card card = topicCard.contentList != null && topicCard.contentList.size() >= 1 ? topicCard.contentList.get(0) : null;
        if (topicCard.contentList != null && topicCard.contentList.size() >= 1) {
            titleView.setText(card.title);
            gifView.setVisibility(View.VISIBLE);
            // Width and height come from the same dimension resource, so the image is requested as
            // a square.
            showGif(gifView, card.image, DensityUtils.getDimenPixels(2131165986),
                    DensityUtils.getDimenPixels(2131165986));
            if (card instanceof VideoLiveCard || card instanceof VideoCard) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            commentCountView.setText(String.valueOf(card.commentCount) + "评");
            // The first card is wrapped in a one-element list for the exposure store, and only
            // when the list has an element.
            List<Card> list = new ArrayList<>();
            list.add(card);
            storageCardExposeOnlineInfo(list);
        } else {
            titleView.setText("");
            gifView.setVisibility(View.INVISIBLE);
        }
        // More than one gallery item uses the formatted string with the count, e.g. 4 items passes
        // "4"; 0 or 1 items use the plain string. A null card hides the count.
        if (card instanceof PictureGalleryCard && ((PictureGalleryCard) card).gallery_items != null) {
            int length = ((PictureGalleryCard) card).gallery_items.length;
            if (length > 1) {
                galleryCountView.setText(ResourceUtils.getString(2131821771, String.valueOf(length)));
            } else {
                galleryCountView.setText(ResourceUtils.getString(2131821769));
            }
            galleryCountView.setVisibility(View.VISIBLE);
        } else {
            galleryCountView.setVisibility(View.GONE);
        }
        // mDisplayInfo is dereferenced without a check, so it must be set before binding.
        this.headerView.setIcon(this.topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setName(this.topicCard.mDisplayInfo.headerName, false).setFooter(true, this.topicCard.mDisplayInfo.footerTitle);
        squareItem.bind(topicCard);
        // The check on the captured card keeps performAction, which indexes the list without a
        // check, from running when the list was empty at bind time.
        actionLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (card != null) {
                    performAction(2502);
                }
            }
        });
        squareItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (card != null) {
                    performAction(300);
                }
            }
        });
        // The feedback button is hidden when the topic card forbids feedback.
        feedBackView.setVisibility(topicCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The feedback button goes to clickFeedBack with itself as the anchor; every other click
        // goes to the base class.
        if (view.getId() == 2131362238) {
            clickFeedBack(feedBackView);
            return;
        }
        super.onClick(view);
    }

    /**
     * dtype 81 卡片
     */
    public static class ThemeSpecialSquareDtype81CardParentViewHolder extends ThemeSpecialSquareViewHolder {

        /**
         * Only forwards the parent to the base constructor.
         */
        public ThemeSpecialSquareDtype81CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    /**
     * dtype 82 卡片
     */
    public static class ThemeSpecialSquareDtype82CardParentViewHolder extends ThemeSpecialSquareViewHolder {

        /**
         * Only forwards the parent to the base constructor.
         */
        public ThemeSpecialSquareDtype82CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }


    /**
     * Runs the action on the first content card without checking the list, so callers must make
     * sure it is not empty, as the listeners in _showItemData do.
     */
    public final void performAction(int action) {
        actionHelper.runAction(getContext(), topicCard.contentList.get(0), null, 0, action);
    }

}
