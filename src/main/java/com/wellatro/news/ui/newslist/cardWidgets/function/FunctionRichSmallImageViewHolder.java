/*
 * Holder for the rich small image card, which the factory picks for displayType 19. Binding fills
 * the millionaire description, time and bonus, labels the participation button with actionName and
 * loads one image. A tap opens actionParam in the in-app web view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

public class FunctionRichSmallImageViewHolder extends BaseViewHolder<FunctionCard> implements View.OnClickListener {
    private FunctionCard mCard;
    private YdNetworkImageView rich_small_img;
    private YdTextView mTitle;
    private YdTextView mBonus;
    private YdTextView mTime;
    private YdTextView mParticipationBtn;
    public int cardLogId = 21;

    public FunctionRichSmallImageViewHolder(ViewGroup parent) {
        super(parent, 2131558809);
        // Views are found and the click listener is set once, when the holder is built.
        init();
    }

    /**
     * 初始化
     **/
    private void init() {
        mTitle = (YdTextView) findViewById(2131365141);
        mBonus = (YdTextView) findViewById(2131365135);
        mTime = (YdTextView) findViewById(2131365140);
        mParticipationBtn = (YdTextView) findViewById(2131365138);
        rich_small_img = (YdNetworkImageView) findViewById(2131365139);
        itemView.setOnClickListener(this);
    }

    /**
     * 布局显示
     **/
    private void showItemData() {
        mTitle.setText(mCard.millionaireDesc);
        // Bold is set again on every bind, so time and bonus stay bold however the holder is
        // reused.
        mTime.setTypeface(Typeface.DEFAULT_BOLD);
        mTime.setText(mCard.millionaireTime);
        mBonus.setTypeface(Typeface.DEFAULT_BOLD);
        mBonus.setText(mCard.millionaireBonus);
        // The button's label comes from actionName, shown even when it is empty.
        mParticipationBtn.setText(mCard.actionName);
        rich_small_img.setImageUrl(mCard.image, 0, false);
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
        // Only displayType 19, the type the factory routes here, opens the page, and only the url
        // extra is passed.
        if (mCard.displayType == 19) {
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
