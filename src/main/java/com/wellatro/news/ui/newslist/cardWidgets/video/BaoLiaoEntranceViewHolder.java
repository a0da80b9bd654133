/*
 * Builds a feed card whose only content is a line of text with an underlined, clickable "爆新料"
 * link; tapping the link opens PaiKeUploadActivity. The text and its click span are set once in
 * the constructor, and binding adds nothing beyond the base class, so every bound card shows the
 * same text.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.paikeupload.ui.PaiKeUploadActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.BoilPointEntranceCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.util.SpanTextUtil;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.LinkClickableSpan;
import unnamed.ResourceUtils;

/**
 * Description： 爆料入口卡片，点击“爆新料”进入上传页面
 */
public class BaoLiaoEntranceViewHolder
        extends BaseItemViewHolderWithExtraData<BoilPointEntranceCard,
        NewsBaseCardViewHelper<BoilPointEntranceCard>> {

    private YdTextView mEntrance;

    public BaoLiaoEntranceViewHolder(@NonNull ViewGroup rootView) {
        super(rootView, 2131558715,
                new NewsBaseCardViewHelper<>());

        mEntrance = findViewById(2131366007);
        // The shown text is one string resource formatted with another; SpanTextUtil then attaches
        // the click span, in the given color, to the "爆新料" part of that text.
        mEntrance.setText(SpanTextUtil.getSpanText(String.format(ResourceUtils.getString(2131821697),
                        ResourceUtils.getString(2131821699)), "爆新料",
                new LinkClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The activity is started from the holder's own context.
                        Intent intent = new Intent(BaoLiaoEntranceViewHolder.this.getContext(), PaiKeUploadActivity.class);
                        BaoLiaoEntranceViewHolder.this.getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The link is underlined so it stands out from the rest of the line.
                        ds.setUnderlineText(true);
                    }
                }, ResourceUtils.getColor(2131099927), 0));
        // Without LinkMovementMethod the TextView would not route touches to the span, so onClick
        // would never fire.
        mEntrance.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBindViewHolder(BoilPointEntranceCard data, @Nullable ActionHelperRelatedData relatedData) {
        // No per-card data is applied here; the text was fixed in the constructor.
        super.onBindViewHolder(data, relatedData);
    }
}
