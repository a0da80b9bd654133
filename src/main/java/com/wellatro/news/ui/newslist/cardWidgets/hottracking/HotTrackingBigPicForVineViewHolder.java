/*
 * Short-video variant of the big-picture hot-tracking holder (the Chinese comment says micro-video
 * scene). It runs the parent bind and then restyles the shared views. It hides the bottom label,
 * shows the play-count text under the title, colors the label from the card's cardLabel with a
 * play icon, and shows the tag icon when one is set. A report of type 2501 is sent on every bind.
 * A click sends a report of type 2502 and then opens the video by doc id.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import com.bun.miitmdid.R;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.CardLabel;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import unnamed.ResourceUtils;
import unnamed.VideoLauncher;
import unnamed.ReportEvent;
import unnamed.DensityUtils;

/**
 * 大图热议卡片 微视频场景
 */
@CreateByFactory(contentType = "hot_tracking", createBy = "CardFactoryForHotTracking")
public class HotTrackingBigPicForVineViewHolder extends HotTrackingBigPicViewHolder {

    public HotTrackingBigPicForVineViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Only the event type and the doc id vary, and the rest is fixed; mCard and its doc info must
     * be set, so this works only after a bind.
     */
    private void report(int type) {
        new ReportEvent.Builder(type)
                .setOrigin(17)
                .setSubType(143)
                .setDocId(mCard.getDocInfo().docid)
                .setPageName("video_hot_tracking_bigpic")
                .setChannelId("hot_tracking").report();
    }

    @Override
    public void onClick(View view) {
        // The report is sent before the launcher starts, so it goes out even if opening the video
        // fails.
        report(2502);

        new VideoLauncher(view.getContext(), 6)
                .withSource()
                .withDocId(mCard.getDocInfo().docid)
                .start(view.getContext());
    }

    @Override
    public void onBindViewHolder(HotTrackingBigPicCard card) {
        // The parent bind sets mCard and the shared views, and the lines below then override parts
        // of that.
        super.onBindViewHolder(card);
        // 隐藏左下角 "热门评论文案"
        mBottomLabeltextView.setVisibility(View.GONE);

        // 在主标题下面显示人气数
        mDescTextView.setText(card.getDocInfo().vineTopicPlayNumDesc);

        // 标签左侧一个播放小icon
        CardLabel label = HotTrackingBigPicForVineViewHolder.super.mCard.cardLabel;
        if (label != null) {
            mLabelTextView.setText(label.text);
            // 0x000000 has zero alpha, so a missing color leaves the text fully transparent, as
            // does a non-empty string that Color.parseColor cannot read.
            int textcolor = 0x000000;
            if (!TextUtils.isEmpty(mCard.cardLabel.textColor)) {
                try {
                    textcolor = Color.parseColor(mCard.cardLabel.textColor);
                } catch (IllegalArgumentException e) {
                    textcolor = 0x000000;
                }
            }
            mLabelTextView.setTextColor(textcolor);

            // The background uses the same fallback, so a missing or unreadable bgColor gives a
            // transparent background.
            int bgcolor = 0x000000;
            if (!TextUtils.isEmpty(mCard.cardLabel.bgColor)) {
                try {
                    bgcolor = Color.parseColor(mCard.cardLabel.bgColor);
                } catch (IllegalArgumentException e) {
                    bgcolor = 0x000000;
                }
            }

            GradientDrawable gradientDrawable = (GradientDrawable) mLabelTextView.getBackground();
            // mutate keeps this recolor and radius from reaching other views that share the
            // drawable.
            gradientDrawable.mutate();
            gradientDrawable.setColor(bgcolor);
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(2f));

            mLabelTextView.setVisibility(View.VISIBLE);
            // The play icon goes on the left; the label is made visible again because views are
            // reused across binds.
            mLabelTextView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_play), null, null, null);
            mLabelTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(3f));
        } else {
            mLabelTextView.setVisibility(View.GONE);
        }

        // An empty tag_icon hides the icon; otherwise it loads with no stroke.
        if (TextUtils.isEmpty(card.tag_icon)) {
            mBottomIconView.setVisibility(View.GONE);
        } else {
            mBottomIconView.setVisibility(View.VISIBLE);
            mBottomIconView.withImageUrl(card.tag_icon)
                    .withStrokeWidth(0)
                    .build();

        }
        //微视频 增加对卡片的show 的上报
        report(2501);
    }
}
