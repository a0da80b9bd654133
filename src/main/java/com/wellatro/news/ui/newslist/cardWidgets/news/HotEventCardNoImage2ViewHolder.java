/*
 * Binds a hot-event card as a text-only topic row whose title can start with a rounded, coloured
 * label. It sends reports carrying the topic title on attach and on click. It uses the same layout
 * id as the other no-image holder, but hides the bottom panel once at construction and never binds
 * it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RoundBackgroundSpan;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.ReportEvent;

public class HotEventCardNoImage2ViewHolder extends HotEventBaseViewHolder {

    private final TextView mTitleTextView;
    private final HotEventBottomPanel mBottomPanel;

    public HotEventCardNoImage2ViewHolder(ViewGroup parent) {
        super(parent, 2131558828, CommonNewsCardViewHelper.createFrom());
        mTitleTextView = (TextView) findViewById(2131362454);
        mBottomPanel = (HotEventBottomPanel) findViewById(2131362453);
        mBottomPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        new ReportEvent.Builder(2501)
                .setPage(13)
                .setCard(6661)
                .addParam("Topic_Title", card.title)
                .send();
    }

    @Override
    public void onClick(View v) {
        // The base click handling, which sends its own report, runs first. Each click therefore
        // produces two reports with different page and card values.
        super.onClick(v);
        new ReportEvent.Builder(2502)
                .setPage(13)
                .setCard(6661)
                .addParam("Topic_Title", card.title)
                .send();
    }

    @Override
    public void showItemData() {
        // A null card leaves the title as it was after the previous bind.
        if (null != card) {
            // The label is prefixed only when it has text. Each colour string is parsed by
            // DrawableUtils.parseColor with a resource colour as the second argument.
            if (card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                int color = DrawableUtils.parseColor(card.cardLabel.bgColor, 2131100554);
                int textColor = DrawableUtils.parseColor(card.cardLabel.textColor, R.color.white);
                RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(color, textColor, DensityUtils.dp2px(12.0F), DensityUtils.dp2px(3.0F));
                // The span covers only the label text. The space and title appended after it
                // render without the rounded background.
                ssb.append(card.cardLabel.text, roundBackgroundSpan, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //最后一个表示前后都不包括
                ssb.append(" ");
                ssb.append(card.title);
                mTitleTextView.setText(ssb);
            } else {
                mTitleTextView.setText(card.title);
            }
        }
    }
}
