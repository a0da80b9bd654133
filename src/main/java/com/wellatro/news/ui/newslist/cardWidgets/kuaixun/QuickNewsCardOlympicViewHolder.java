/*
 * Shows a quick-news card as a single title pulled out of its summary. Tapping the card opens a
 * fixed channel through ChannelRouter and sends a report event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ReportEvent;

public class QuickNewsCardOlympicViewHolder extends BaseItemViewHolderWithExtraData<QuickNewsCard, QuickNewsCardViewHelper> {
    private YdTextView titleView;

    public QuickNewsCardOlympicViewHolder(ViewGroup itemView) {
        // The helper is created with the no-argument constructor, so it carries no adapter,
        // context or refresh data.
        super(itemView, 2131559012, new QuickNewsCardViewHelper());
        initView();
    }

    private void initView() {
        titleView = (YdTextView)findViewById(2131366085);
    }

    @Override
    public void onBindViewHolder(QuickNewsCard data, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);

        // The title is the text inside 【】. When there are several bracket pairs, the last match
        // wins. For "【A】x【B】" the title is "B". With no match, the title is left empty.
        titleView.setText("");
        // A null or empty summary skips parsing and keeps the empty title set just above, which
        // also clears any text from a recycled binding.
        if (!TextUtils.isEmpty(data.summary)) {
            // The lazy group stops each match at the first closing bracket, so "【A】x【B】" gives two
            // matches rather than one that spans both.
            String regex = "\\【(.*?)\\】";
            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(data.summary);
            while (m.find()) {
                titleView.setText(m.group(1));
            }
        }

        // A new listener replaces the previous one on every bind. The destination channel is fixed
        // and does not depend on the bound card.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Channel channel = new Channel();
                channel.name = "快讯";
                channel.fromId = "t2828008";
                // Requires the holder's context to be an Activity, because the cast throws
                // otherwise.
                ChannelRouter.launchNormalChannel((Activity)getContext(), channel, "");
                new ReportEvent.Builder(26).setActionId(17).setElementId(6633).report();
            }
        });
    }
}
