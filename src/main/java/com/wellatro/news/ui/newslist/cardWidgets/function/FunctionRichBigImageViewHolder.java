/*
 * Holder for the rich big image card, which the factory picks for displayType 14. Binding copies
 * the card's millionaire text fields into five labels, loads image as the background and loads
 * logo above it. A tap opens actionParam in the in-app web view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

public class FunctionRichBigImageViewHolder extends BaseViewHolder<FunctionCard> implements View.OnClickListener {
    private FunctionCard mCard;
    public int cardLogId = 21;
    private YdTextView mTitle;
    private YdTextView mBonusName;
    private YdTextView mBonus;
    private YdTextView mDate;
    private YdTextView mTime;
    private YdNetworkImageView rich_big_img_bg;
    private YdNetworkImageView rich_big_img;

    public FunctionRichBigImageViewHolder(ViewGroup parent) {
        super(parent, 2131558808);
        // Views are found and the click listener is set once, when the holder is built.
        init();
    }

    /**
     * 初始化
     **/
    private void init() {
        mTitle = (YdTextView) findViewById(2131365141);
        mBonusName = (YdTextView) findViewById(2131365136);
        mBonus = (YdTextView) findViewById(2131365135);
        mDate = (YdTextView) findViewById(2131365137);
        mTime = (YdTextView) findViewById(2131365140);
        rich_big_img_bg = (YdNetworkImageView) findViewById(2131365134);
        rich_big_img = (YdNetworkImageView) findViewById(2131365133);
        itemView.setOnClickListener(this);
    }

    /**
     * 布局显示
     **/
    private void showItemData() {
        mTitle.setText(mCard.millionaireDesc);
        mBonusName.setText(mCard.millionaireBonusName);
        mBonus.setText(mCard.millionaireBonus);
        mDate.setText(mCard.millionaireDate);
        mTime.setText(mCard.millionaireTime);
        // Both images load with 0 and false, unlike the base holders, which pass 1 and decide the
        // flag by an "http:" prefix.
        rich_big_img_bg.setImageUrl(mCard.image, 0, false);
        rich_big_img.setImageUrl(mCard.logo, 0, false);
    }

    /**
     * 点击跳转页面
     **/
    @Override
    public void onClick(View view) {
        // Taps are ignored when the holder has no context.
        if (getContext() == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(mCard.log_meta)) {
            cv.put("logMeta", mCard.log_meta);
        }
        if (!TextUtils.isEmpty(mCard.impId)) {
            cv.put("impid", mCard.impId);
        }
        cv.put("itemid", mCard.id);
        // Only displayType 14 opens the page, and only the url extra is passed, without the
        // logmeta and impid extras that the base browser branch adds.
        if (mCard.displayType == 14) {
            Intent intent;
            intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", mCard.actionParam);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(FunctionCard model) {
        // The card is stored before showItemData, which reads every field from it.
        mCard = model;
        showItemData();
    }
}
