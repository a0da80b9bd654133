/*
 * Renders a smaller promotional card from a FunctionCard: a description, a bold bonus and time, a
 * button label and one image. setItemData accepts only FunctionCard data and fills the views at
 * once, while other card types are ignored. A tap opens the card's actionParam in
 * HipuWebViewActivity when the display type is 19.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FuncRichSmallImgCardView extends YdRelativeLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    public int cardLogId = 21;
    private FunctionCard mCard;

    private YdTextView mTitle;
    private YdTextView mBonus;
    private YdTextView mTime;
    private YdTextView mParticipationBtn;
    private YdNetworkImageView rich_small_img;

    /**
     * Set at the end of init, so inflation and view lookup happen once per view.
     */
    private boolean mbViewInited;

    public FuncRichSmallImgCardView(Context context) {
        this(context, null);
    }

    public FuncRichSmallImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FuncRichSmallImgCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (mbViewInited) {
            return;
        }
        // The layout has to be inflated before the lookups below can find their views.
        FeedUiController.getInstance().inflateLayout(this);

        mTitle = (YdTextView) findViewById(2131365141);
        mBonus = (YdTextView) findViewById(2131365135);
        mTime= (YdTextView) findViewById(2131365140);
        mParticipationBtn = (YdTextView) findViewById(2131365138);
        rich_small_img = (YdNetworkImageView) findViewById(2131365139);

        this.setOnClickListener(this);
        mbViewInited = true;
    }

    private void showItemData() {
        mTitle.setText(mCard.millionaireDesc);
        // The bold typeface is applied again on every bind, and the time and bonus views keep it
        // afterwards.
        mTime.setTypeface(Typeface.DEFAULT_BOLD);
        mTime.setText(mCard.millionaireTime);
        mBonus.setTypeface(Typeface.DEFAULT_BOLD);
        mBonus.setText(mCard.millionaireBonus);
        // The button label comes from actionName, while a tap uses actionParam.
        mParticipationBtn.setText(mCard.actionName);

        // Only the card's image is loaded here; unlike the large-image card, this one has no logo
        // view.
        rich_small_img.setImageUrl(((Card) mCard).image, 0, false);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131558809;
    }

    @Override
    public void onClick(View v) {
        if (getContext() == null) {
            return;
        }

        ContentValues reportData = new ContentValues();
        // Null or empty logMeta and impid values are skipped, while itemid is always put.
        if (!TextUtils.isEmpty(mCard.log_meta)) {
            reportData.put("logMeta", mCard.log_meta);
        }
        if (!TextUtils.isEmpty(mCard.impId)) {
            reportData.put("impid", mCard.impId);
        }
        reportData.put("itemid", ((Card) mCard).id);

        // Only display type 19 launches the web page with actionParam as its url extra; any other
        // type does nothing on tap.
        if (((Card) mCard).displayType == 19) {
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", mCard.actionParam);
            getContext().startActivity(intent);
            return;
        }
        return;
    }

    public void setItemData(Card data) {
        // Data that is not a FunctionCard is ignored, and the previous card stays shown.
        if (!(data instanceof FunctionCard)) {
            return;
        }
        mCard = (FunctionCard) data;
        showItemData();
    }
}
