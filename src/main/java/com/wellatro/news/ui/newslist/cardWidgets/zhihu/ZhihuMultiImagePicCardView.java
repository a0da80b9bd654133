/*
 * Shows a question-and-answer card with a "#" question line, a circular author avatar, the
 * author's name and title, and a summary. It reads the bound card, the action helper and the init
 * flag from ZhihuMultiImageBaseCardView. init inflates the layout once and looks up the child
 * views. _showItemData looks the views up again and then fills them from mWendaCard. Tapping the
 * question line opens a vertical channel and logs a report event. Tapping the header panel runs
 * the base click handling first and then asks the action helper to open the document.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhihuCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontSizeManager;
import unnamed.ReportEvent;

public class ZhihuMultiImagePicCardView extends ZhihuMultiImageBaseCardView {

    public YdRelativeLayout headerPanel;
    public YdRoundedImageView authorImage;
    public YdTextView authorName;
    public YdTextView authorInfo;
    private YdTextView text;
    private TextView mQuestion;

    public ZhihuMultiImagePicCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImagePicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both init and _showItemData call this, so the view fields always point into the inflated
     * layout before binding. The avatar is set to draw as a center-cropped circle. This view
     * becomes the header panel's click listener, so header taps reach onClick below.
     */
    private void initWidget() {
        headerPanel = findViewById(2131366422);
        authorImage = findViewById(2131366417);
        authorImage.withRoundAsCircle_2(true);
        authorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        authorName = findViewById(2131366415);
        authorInfo = findViewById(R.id.authorInfo);
        text = findViewById(R.id.text);
        headerPanel.setOnClickListener(this);
        mQuestion = findViewById(R.id.zhihu_multi_img_card_question);
        // The tap does nothing unless mWendaCard and its extra are present, which is the same
        // condition showItemData uses to show this line. getContext() is cast to Activity, so the
        // view must be created with an Activity context.
        mQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWendaCard != null && mWendaCard.extra != null){
                    ChannelRouter.launchVerticalChannel(
                            (Activity) getContext(),
                            mWendaCard.extra.template,
                            mWendaCard.extra.interestId,
                            mWendaCard.title);

                    // Submitted only after the channel launch. It records the card's id, cType and
                    // impId so the tap can be tied to this impression.
                    new ReportEvent.Builder(1304)
                            .page(17)
                            .card(1026)
                            .docId(((Card) mWendaCard).id)
                            .cType(mWendaCard.cType)
                            .impId(mWendaCard.impId)
                            .submit();
                }
            }
        });
    }

    /**
     * The question line appears only when the title is non-empty and extra exists. For example,
     * the title "Best books" with extra present shows "#Best books", and an empty title hides the
     * line. Author info and summary are hidden when their strings are empty. The summary's text
     * size follows FontSizeManager.scaleType() each time data is bound.
     */
    private void showItemData() {
        if(!TextUtils.isEmpty(((Card) mWendaCard).title)&&mWendaCard.extra!=null){
            mQuestion.setVisibility(VISIBLE);
            String questionText= "#"+((Card) mWendaCard).title;
            mQuestion.setText(questionText);
        }else{
            mQuestion.setVisibility(GONE);
        }
        authorImage.setImageUrl(mWendaCard.authorImage, 4, true, true);
        authorName.setText(mWendaCard.author);

        if (TextUtils.isEmpty(mWendaCard.authorTitle)) {
            authorInfo.setVisibility(GONE);
        } else {
            authorInfo.setVisibility(VISIBLE);
            authorInfo.setText(mWendaCard.authorTitle);
        }

        if (TextUtils.isEmpty(mWendaCard.summary)) {
            text.setVisibility(GONE);
        } else {
            text.setVisibility(VISIBLE);
            text.setText(mWendaCard.summary);
            text.setTextSize(FontSizeManager.scaleType());
        }
    }

    @Override
    public void _showItemData() {
        initWidget();
        showItemData();
    }

    /**
     * mActivity is refreshed on every call, but the mViewInited guard lets the layout inflate only
     * on the first call. A second inflate would add another copy of the layout's children to this
     * view.
     */
    @Override
    public void init(Context context) {
        mActivity = context;
        if (mViewInited) {
            return;
        }
        mViewInited = true;
        LayoutInflater.from(context).inflate(R.layout.zhihu_multi_pic_card, this);
        initWidget();
    }


    /**
     * The base handler runs before the document opens. A tap whose id matches the one used to find
     * headerPanel opens mWendaCard through the action helper, and nothing happens when no helper
     * is set.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == 2131366422 || view.getId() == 2131366422) {
            ZhihuCardViewActionHelper mActionHelper = this.mActionHelper;
            if (mActionHelper != null) {
                mActionHelper.openDoc(mWendaCard);
            }
        }
    }
}
