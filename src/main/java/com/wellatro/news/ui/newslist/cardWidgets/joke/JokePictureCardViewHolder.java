/*
 * Binds a joke card that shows one picture with a summary, tags and a bottom share and comment
 * bar, on top of the shared joke card holder. Both constructors run initWidgets, which looks up
 * the containers, wires the click listeners and hides the hot flag. onBindViewHolder then picks
 * the log card type, fills the summary, tags and UGC bar, and loads the picture at its stored
 * size. A picture click opens a slide viewer and reports an event tagged with cardLogId, so that
 * value reflects the most recent bind. Text-area, item and tag clicks do nothing while the card is
 * editable.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import com.hipu.wellatro.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.DynamicRatioSingleImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.ReportEvent;

/*
 * 笑话笑图卡片
 */
public class JokePictureCardViewHolder extends AbstractJokeCardViewHolder {

    /**
     * Key passed both to JokeCardViewHelper.createFrom and to the image loader when the picture
     * URL is set.
     */
    private static final String NAME = "joke";
    public FrameLayout framePicJoke;
    public TextView longPicIcon;
    private DynamicRatioSingleImageView ydImageViewWithJoke;
    /**
     * Card type sent with the picture click report; each bind recomputes it, giving 41 by default
     * and 12 for news cards with display type 6.
     */
    public int cardLogId = 41;

    /**
     * Reuses an already inflated item view; the helper may be null.
     */
    public JokePictureCardViewHolder(View itemView, @Nullable JokeCardViewHelper helper) {
        super(itemView, helper);
        initWidgets();
    }

    /**
     * Inflates the joke picture layout under parent and builds its helper from NAME.
     */
    public JokePictureCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_joke_picture_card, JokeCardViewHelper.createFrom(NAME));
        initWidgets();
    }

    private void initWidgets() {
        mUgcContainer = findViewById(R.id.ugc_container); // 底部分享转发评论容器
        initUgc();
        mSummaryContainer = findViewById(R.id.summary_container); // 摘要容器
        initSummary();
        mTagContainer = findViewById(R.id.tag_container); // 分类tag容器
        mTopContainer = findViewById(R.id.top_container);
        framePicJoke = findViewById(R.id.frame_pic_joke);
        framePicJoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide viewer is launched only from an Activity context that is not
                // finishing, and the event is reported only when that launch happens.
                if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                    SlideViewActivity.launchActivity(getContext(),
                            card.image, card, 0, 0, 17);
                    new ReportEvent.Builder(3121).setPosition(17).setCardType(cardLogId).setImpId(card.impId).report();
                }
            }
        });
        longPicIcon = findViewById(R.id.long_pic_icon);
        mHotFlag.setVisibility(View.GONE);
        // Whichever branch is taken, a click on the document area opens the card's document and
        // reports the open, unless the card is editable.
        findViewById(R.id.cl_joke_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card.isEditAble()) {
                    return;
                }
                if (v.getId() == R.id.summary_container
                        || v.getId() == R.id.joke_summary
                        || v.getId() == R.id.top_container
                        || v.getId() == R.id.cl_joke_doc) {
                    actionHelper.openDoc(card);
                    actionHelper.reportOpenDoc(card);
                } else {
                    actionHelper.openDoc(card);
                    actionHelper.reportOpenDoc(card);
                }
            }
        });
        // Item clicks go to onClick below, which sends the text-area ids to the document and every
        // other view to the parent holder.
        itemView.setOnClickListener(this);
        ydImageViewWithJoke = findViewById(R.id.joke_picture);
    }

    @Override
    public void onClick(View specificWidget) {
        if (card.isEditAble()) {
            return;
        }
        if (specificWidget.getId() == R.id.summary_container
                || specificWidget.getId() == R.id.joke_summary
                || specificWidget.getId() == R.id.top_container
                || specificWidget.getId() == R.id.cl_joke_doc) {
            actionHelper.openDoc(card);
            actionHelper.reportOpenDoc(card);
        } else {
            super.onClick(specificWidget);
        }

    }

    @Override
    public void onBindViewHolder(JokeCard card, ActionHelperRelatedData actionHelperData) {
        super.onBindViewHolder(card, actionHelperData);
        // Example: cType "news" with displayType 6 gives 12; "picture", or "news" with any other
        // display type, gives 41.
        if ("picture".equals(card.cType)) {
            cardLogId = 41;
        } else if ("news".equals(card.cType) && card.displayType == 6) {
            cardLogId = 12;
        } else {
            cardLogId = 41;
        }
        updateSummary();
        updateTags(mTagClickListener);
        updateUGC();
        String imageKey = card.image;
        // The picture's width and height are looked up by its image key, so the map needs an entry
        // for card.image.
        PictureSize pictureSize = card.pictureArrayMap.get(imageKey);
        ydImageViewWithJoke.setImageUrl(pictureSize.width, pictureSize.height, NAME, imageKey);
        // The long-picture badge is shown only when the size reports that the picture needs
        // cutting.
        if (pictureSize.isNeedCut()) {
            longPicIcon.setVisibility(View.VISIBLE);
        } else {
            longPicIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A tag click uses the tapped TextView's text as the tag name; clicks on views that are not
     * TextViews are ignored.
     */
    private final View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickedChildWidget) {
            if (card.isEditAble()) {
                return;
            }
            if (clickedChildWidget instanceof TextView) {
                String tag = ((TextView) clickedChildWidget).getText().toString();
                actionHelper.launchToTag(card, tag);
            }
        }
    };

    /**
     * The after-click hooks are empty, so nothing extra runs after a thumb-up, comment or share.
     */
    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public void afterShareClick() {

    }
}
