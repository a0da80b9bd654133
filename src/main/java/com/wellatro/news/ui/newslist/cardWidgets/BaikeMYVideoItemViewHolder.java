/*
 * Shows one video entry as a row with a network image and a formatted title, inside the horizontal
 * list built by BaikeMYViewHolder's VideoTabAdapter. onBindViewHolder must run before any click,
 * because it stores the parent card and the item. A click first sends a report event tagged with
 * that card's channel and group ids, then opens the item's link.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;

import unnamed.LinkNavigator;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.TextFormatter;

public class BaikeMYVideoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView title;
    private YdNetworkImageView videoImage;
    private BaikeMYCard card;
    private BaikeMYCard.BaikeVideoItem videoItem;

    public BaikeMYVideoItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still lets the inflater resolve layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(2131558749, parent, false));
        this.title = itemView.findViewById(R.id.title);
        this.videoImage = itemView.findViewById(com.bun.miitmdid.R.id.image);
        itemView.setOnClickListener(this);
    }


    private void reportClick() {
        // Falls back to page id 0 when the hosting context doesn't implement PageEnumProvider.
        int pageId = 0;
        if (itemView.getContext() instanceof PageEnumProvider) {
            pageId = ((PageEnumProvider) itemView.getContext()).getPageEnumId();
        }
        new ReportEvent.Builder(2502).setPageId(pageId).setActionId(138).
                setChannelId(((Card) card).channelFromId)
                .setGroupId(card.groupFromId)
                .setKey("URL")
                .send();

    }

    public void onBindViewHolder(BaikeMYCard card, BaikeMYCard.BaikeVideoItem item) {
        this.card = card;
        this.videoItem = item;
        videoImage.withImageUrl(item.image).withDirectUrl(true).build();
        title.setText(TextFormatter.formatText(item.title));
    }

    @Override
    public void onClick(View v) {
        // The report is sent before navigation, so it still goes out even if opening the link
        // leaves this screen.
        reportClick();
        LinkNavigator.openLink(itemView.getContext(), videoItem.link, false);
    }
}
