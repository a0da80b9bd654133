/*
 * Renders a feed card from a ThemeCard, showing its featured comment text and up to three of its
 * pictures, and opens a web page for the card when tapped. initWidgets binds the summary text and
 * picture container and sends taps on the card and on any picture to launchWeb. showItemData fills
 * those views from mCard after the base class has bound it, and it sends a report event each time
 * it runs. onClick sends a different report depending on whether the feedback bar or the rest of
 * the card was tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;
import com.wellatro.news.ui.newslist.data.ThemeCard;
import com.wellatro.news.widget.WeiboPicContainer;

import java.util.List;

import unnamed.ReportEvent;

public class ThemeCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private TextView tvSummary;
    private WeiboPicContainer picContainer;

    public ThemeCardView(Context context) {
        super(context);
    }

    public ThemeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeCardView(Context context, AttributeSet attrs, int id) {
        super(context, attrs, id);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_card_big_pic;
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        tvSummary = findViewById(R.id.tvSummary);
        picContainer = findViewById(R.id.multi_pic_container);

        // The card is its own click listener, so taps that no child view consumes come through
        // onClick below.
        this.setOnClickListener(this);
        // Tapping any picture opens the same page as tapping the card. The index and picture list
        // are ignored, and no report event is sent for picture taps.
        picContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {

            @Override
            public void onChildViewClick(Context context, WeiboMultiPicItemView childView, int index, List<String> pictures) {
                launchWeb();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap on the feedback bar goes to the base handler and reports event 3054. Every other
        // view routed here opens the page and reports 801. Both reports carry position 17 and card
        // type 1014.
        if (v.getId() == R.id.feedback_bar_root) {
            super.onClick(v);
            new ReportEvent.Builder(3054).setPosition(17).setCardType(1014).setDocId(mCard.id).setImpId(mCard.impId).send();
        } else {
            launchWeb();
            new ReportEvent.Builder(801).setPosition(17).setCardType(1014).setDocId(mCard.id).setImpId(mCard.impId).send();
        }
    }

    private void launchWeb() {
        // Without both an id and a url there is nothing to open, so the tap is ignored.
        if (TextUtils.isEmpty(mCard.id) || TextUtils.isEmpty(mCard.url)) {
            return;
        }
        // The doc id is appended with "&" when the url already carries a query string, else with "?".
        String url = mCard.url + (mCard.url.contains("?") ? "&" : "?") + "wellatro_docid=" + mCard.id;
        // For url "a/b?x=1" and id "42" the address launched is "a/b?x=1&wellatro_docid=42", and
        // for "a/b" it is "a/b?wellatro_docid=42".
        TopicWebActivity.launch(mActivity, url);
    }


    @Override
    public void showItemData() {
        super.showItemData();
        // For a card that is not a ThemeCard the method returns here, so the summary, pictures,
        // report and feedback bar are left as the previous bind set them.
        if (!(mCard instanceof ThemeCard)) {
            return;
        }

        ThemeCard themeCard = (ThemeCard) mCard;
        final AmazingCommentCard amazingCommentCard = themeCard.amazingComment;

        // The summary is hidden when there is no featured comment or its text is empty, so a
        // reused view does not keep the previous card's text.
        if (amazingCommentCard != null && !TextUtils.isEmpty(amazingCommentCard.amazing_comment_content)) {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(((ThemeCard) mCard).amazingComment.amazing_comment_content);
        } else {
            tvSummary.setVisibility(View.GONE);
        }

        if (themeCard.amazingComment != null && themeCard.amazingComment.image_urls != null && !themeCard.amazingComment.image_urls.isEmpty()) {
            List<String> m = themeCard.amazingComment.imageToList();
            int totalImageCount = m.size();
            // Only the first three pictures go to the container, but the full count is passed in
            // the extras. For example, seven images show three, with totalImageCount 7.
            if (totalImageCount > 3) {
                m = m.subList(0, 3);
            }
            Bundle extras = new Bundle();
            extras.putInt("totalImageCount", totalImageCount);
            picContainer.setExtraInfo(extras);
            picContainer.setData(m);
            picContainer.setVisibility(VISIBLE);
        } else {
            picContainer.setVisibility(GONE);
        }

        // fill report fields
        ThemeCard cardData = (ThemeCard) mCard;
        // Runs on every bind, so one report goes out each time this card is shown or rebound.
        new ReportEvent.Builder(0)
                .setCardType(1014)
                .setDocId(cardData.id)
                .setImpId(cardData.impId)
                .send(true);

        // The feedback bar may be absent from the layout, hence the null check. It is hidden when
        // the card forbids feedback.
        View feedBackBar = findViewById(R.id.feedback_bar_root);
        if (feedBackBar != null) {
            feedBackBar.setVisibility(mCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
    }
}
