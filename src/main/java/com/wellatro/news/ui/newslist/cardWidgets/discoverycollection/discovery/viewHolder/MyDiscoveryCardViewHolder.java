/*
 * Shows one subscribed theme channel as an image, its channel name and a document count, and hands
 * taps to a helper. onBindData keeps the channel so that onClick can pass it, with the image
 * view's context, to the helper created in the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.MyDiscoveryCardViewHelper;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import unnamed.BaseViewHolder;
import unnamed.ClickUtil2;
import unnamed.DurationFormatter;
import unnamed.StringUtil;

public class MyDiscoveryCardViewHolder extends BaseViewHolder implements View.OnClickListener {
    private YdNetworkImageView imageView;
    private TextView title;
    private TextView subtitle;
    private ThemeSubscribedChannel themeSubscribedChannel;
    private final MyDiscoveryCardViewHelper myDiscoveryCardViewHelper;

    public MyDiscoveryCardViewHolder(View v) {
        super(v);
        v.setOnClickListener(this);
        init();
        // The helper is final and set in the constructor, so one helper serves every channel this
        // holder binds.
        myDiscoveryCardViewHelper = new MyDiscoveryCardViewHelper();;
    }

    private void init() {
        imageView = findView(R.id.image);
        title = findView(androidx.media.R.id.title);
        subtitle = findView(R.id.subtitle);
    }

    public void onBindData(ThemeSubscribedChannel channel, int positon) {
        if (channel == null) {
            return;
        }
        this.themeSubscribedChannel = channel;
        // A channel with no Channel object shows an empty title.
        title.setText(themeSubscribedChannel.getChannel() == null ? "" : themeSubscribedChannel.getChannel().name);
        String count = DurationFormatter.formatCount(themeSubscribedChannel.getThemeDocCount());
        // Theme types "shortvideo" and "video" use the short-video string. Any other type,
        // including null, uses the article string. Both strings are filled with the formatted
        // count.
        if (StringUtil.equals("shortvideo", themeSubscribedChannel.getThemeType()) || StringUtil.equals("video", themeSubscribedChannel.getThemeType())) {
            subtitle.setText(itemView.getContext().getString(R.string.discovery_pager_item_card_shortvideo, count));
        } else {
            subtitle.setText(itemView.getContext().getString(R.string.discovery_pager_item_card_article, count));
        }
        imageView.setCustomizedImageSize(500, 500);
        imageView.setImageUrl(themeSubscribedChannel.getThemeImage(), 5, false);
    }


    @Override
    public void onClick(View view) {
        // Taps that the guard treats as too fast within its 500 ms window are dropped before
        // anything else runs.
        if (ClickUtil2.isFastClick(500L)) {
            return;
        }
        // The channel is null until the first bind, so earlier taps do nothing.
        if (themeSubscribedChannel != null && myDiscoveryCardViewHelper != null) {
            myDiscoveryCardViewHelper.onClick(imageView.getContext(), themeSubscribedChannel);
        }
    }
}
