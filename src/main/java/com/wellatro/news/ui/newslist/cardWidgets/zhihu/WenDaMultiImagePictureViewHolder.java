/*
 * Binds a question-and-answer card whose header shows an author avatar, name and title, a
 * "#"-prefixed question tag and a summary. The base class holds the bound card (mWendaCard) and
 * the action helper. init finds the views and attaches listeners, and _showItemData fills them for
 * the current card. Binding uses those views without null checks, so init must run before any
 * binding. A header tap opens the document, and a question-tag tap opens a vertical channel and
 * then submits a report event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhihuCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontSizeManager;
import unnamed.ReportEvent;

public class WenDaMultiImagePictureViewHolder extends WenDaMultiImageBaseViewHolder {

    public YdRelativeLayout headerPanel;
    public YdRoundedImageView authorImage;
    public YdTextView authorName;
    public YdTextView authorInfo;
    private YdTextView text;
    private TextView mQuestion;

    public WenDaMultiImagePictureViewHolder(ViewGroup newsAdapter) {
        super(newsAdapter, R.layout.wen_da_multi_image_picture_layout, ZhihuCardViewActionHelper.createFrom());
    }

    @Override
    public void init() {
        initWidget();
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then a header tap additionally opens the card's document
        // through the helper.
        super.onClick(v);
        if (v.getId() == R.id.header_panel || v.getId() == R.id.header_panel) {
            actionHelper.openDoc(mWendaCard);
        }
    }

    @Override
    public void _showItemData() {
        showItemData();
    }

    private void initWidget() {
        headerPanel = (YdRelativeLayout) findViewById(R.id.header_panel);
        authorImage = (YdRoundedImageView) findViewById(R.id.authorImage);
        // The avatar is clipped to a circle and center-cropped, so non-square images fill the
        // circle without distortion.
        authorImage.withRoundAsCircle_2(true);
        authorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        authorName = (YdTextView) findViewById(R.id.author);
        authorInfo = (YdTextView) findViewById(R.id.authorInfo);
        text = (YdTextView) findViewById(R.id.text);
        headerPanel.setOnClickListener(this);
        mQuestion = (TextView) findViewById(R.id.question_tag);
        // The tag can be tapped before any card is bound, hence the null checks. The context is
        // cast to Activity, so this holder must be created with an Activity context or the cast
        // throws.
        mQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWendaCard != null && mWendaCard.extra != null) {
                    ChannelRouter.launchVerticalChannel((Activity) getContext(), mWendaCard.extra.template, mWendaCard.extra.interestId, mWendaCard.title);
                    // The report is submitted only after the channel launch and carries the card's
                    // id, card type and impression id.
                    new ReportEvent.Builder(1304)
                            .innerAction(17)
                            .page(1026)
                            .docId(mWendaCard.id)
                            .cardType(mWendaCard.cType)
                            .impId(mWendaCard.impId)
                            .submit();
                }
            }
        });
    }

    private void showItemData() {
        // The tag is hidden when there is no title or no extra, because its tap handler needs
        // extra. For example, title "Cats" with extra present shows "#Cats".
        if (TextUtils.isEmpty(mWendaCard.title) || mWendaCard.extra == null) {
            mQuestion.setVisibility(View.GONE);
        } else {
            mQuestion.setVisibility(View.VISIBLE);
            String ques = "#" + mWendaCard.title;
            mQuestion.setText(ques);
        }
        authorImage.setImageUrl(mWendaCard.authorImage, 4, true, true);
        authorName.setText(mWendaCard.author);
        if (TextUtils.isEmpty(mWendaCard.authorTitle)) {
            authorInfo.setVisibility(View.GONE);
        } else {
            authorInfo.setVisibility(View.VISIBLE);
            authorInfo.setText(mWendaCard.authorTitle);
        }
        // The font size is reapplied on every bind, so a changed global text size takes effect the
        // next time a card is shown.
        if (TextUtils.isEmpty(mWendaCard.summary)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(mWendaCard.summary);
            text.setTextSize(FontSizeManager.getTextSize());
        }
    }
}
