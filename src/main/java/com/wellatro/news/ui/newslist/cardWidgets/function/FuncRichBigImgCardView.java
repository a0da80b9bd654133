/*
 * Renders a large-image promotional card from a FunctionCard: a description, a bonus name and
 * amount, date and time text, a background image and a logo. setItemData accepts only FunctionCard
 * data and fills the views right away, while other card types are ignored and the previous content
 * stays on screen. A tap opens the card's actionParam in HipuWebViewActivity when the display type
 * is 14.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

public class FuncRichBigImgCardView extends YdRelativeLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    public int cardLogId = 21;
    private FunctionCard mCard;

    private YdTextView mTitle;
    private YdTextView mBonusName;
    private YdTextView mBonus;
    private YdTextView mDate;
    private YdTextView mTime;
    private YdNetworkImageView rich_big_img_bg;
    private YdNetworkImageView rich_big_img;
    /**
     * Guards init so inflation and view lookup run only once; the flag is set last, after every
     * lookup has finished.
     */
    private boolean mbViewInited;

    public FuncRichBigImgCardView(Context context) {
        this(context, null);
    }

    public FuncRichBigImgCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FuncRichBigImgCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (mbViewInited) {
            return;
        }
        // The layout must be inflated before the findViewById lookups below, or they would find no
        // views.
        FeedUiController.getInstance().inflateLayout(this);

        mTitle = (YdTextView) findViewById(2131365141);
        mBonusName = (YdTextView) findViewById(2131365136);
        mBonus = (YdTextView) findViewById(2131365135);
        mDate = (YdTextView) findViewById(2131365137);
        mTime = (YdTextView) findViewById(2131365140);

        rich_big_img_bg = (YdNetworkImageView) findViewById(2131365134);
        rich_big_img = (YdNetworkImageView) findViewById(2131365133);

        this.setOnClickListener(this);
        mbViewInited = true;
    }

    private void showItemData() {
        // Needs a bound card; it is called only from setItemData after mCard is assigned.
        mTitle.setText(mCard.millionaireDesc);
        mBonusName.setText(mCard.millionaireBonusName);
        mBonus.setText(mCard.millionaireBonus);
        mDate.setText(mCard.millionaireDate);
        mTime.setText(mCard.millionaireTime);

        // The card's image fills the background view and its logo fills the front view.
        rich_big_img_bg.setImageUrl(((Card) mCard).image, 0, false);
        rich_big_img.setImageUrl(mCard.logo, 0, false);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131558808;
    }

    @Override
    public void onClick(View v) {
        if (getContext() == null) {
            return;
        }

        ContentValues reportData = new ContentValues();
        // TextUtils.isEmpty covers both null and empty, so those logMeta and impid values are left
        // out, while itemid is always added.
        if (!TextUtils.isEmpty(mCard.log_meta)) {
            reportData.put("logMeta", mCard.log_meta);
        }
        if (!TextUtils.isEmpty(mCard.impId)) {
            reportData.put("impid", mCard.impId);
        }
        reportData.put("itemid", ((Card) mCard).id);

        // Only display type 14 opens a page, passing actionParam as the url extra; every other
        // type ends the tap without navigating.
        if (((Card) mCard).displayType == 14) {
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", mCard.actionParam);
            getContext().startActivity(intent);
            return;
        }
        return;
    }

    public void setItemData(Card data) {
        // Non-FunctionCard data leaves mCard and the shown content unchanged.
        if (!(data instanceof FunctionCard)) {
            return;
        }
        mCard = (FunctionCard) data;
        showItemData();
    }
}
