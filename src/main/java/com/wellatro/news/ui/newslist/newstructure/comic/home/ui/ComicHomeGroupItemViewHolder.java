/*
 * Item holder for one comic album in a group's horizontal row. It shows the title, a rounded
 * vertical cover and space-joined tags, and on a tap it sends a click report and opens the album
 * detail. The adapter supplies the group title at creation and the group's layout position at
 * creation and at each bind. Both values feed the report and the launch call, while card comes
 * from the base holder's bind.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicBaseHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicAlbumActionHelper;

import unnamed.DensityUtils;
import unnamed.ReportEvent;
import unnamed.StringUtil;

public class ComicHomeGroupItemViewHolder extends ComicBaseHolder<ComicAlbum, ComicAlbumActionHelper> implements View.OnClickListener {

    private TextView title, tags;
    private YdNetworkImageView image;
    private int layoutPos;
    private String groupTitle;

    public ComicHomeGroupItemViewHolder(ViewGroup viewGroup, int layoutPos) {
        super(viewGroup, R.layout.view_holder_comic_home_group_item, ComicAlbumActionHelper.createFrom(viewGroup.getContext()));
        this.layoutPos = layoutPos;
        init();
    }

    private void init(){
        title = findViewById(R.id.comic_item_title);
        image = findViewById(R.id.comic_item_image);
        tags = findViewById(R.id.comic_item_tags);
        image.withRadius(DensityUtils.dpToPx(3f));
        itemView.setOnClickListener(this);
    }

    /**
     * The report carries the group title under head_name plus the card's doc, page and channel
     * identifiers. groupTitle stays null if setGroupTitle was never called.
     */
    private void reportClickDoc(){
        new ReportEvent.Builder(26)
                .setPage(17)
                .setEventId(5065)
                .addParam("head_name", groupTitle)
                .setSource("comic")
                .setDocId(card.docid)
                .setPageId(card.pageId)
                .setChannelName(card.channelName)
                .send();
    }

    @Override
    public void onClick(View view) {
        reportClickDoc();
        // layoutPos is the group card's position in the outer list, while getAdapterPosition is
        // this album's position within the row.
        actionHelper.launchAlbumDetail(card, layoutPos, getAdapterPosition(), true);
    }

    public void setLayoutPos(int layoutPos) {
        this.layoutPos = layoutPos;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    @Override
    public void onBindViewHolder(ComicAlbum item, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(item, extraData);
        title.setText(item.title);
        image.withImageUrl(item.coverV).withCustomizedImageSize(DensityUtils.dpToPx(102), DensityUtils.dpToPx(136))
                .withImageSize(5).withDirectUrl(false).build();
        // Tags are joined with a trailing space that is then dropped, so ["Action", "Comedy"]
        // gives "Action Comedy". An empty tag list leaves the builder empty and hides the tags
        // view.
        StringBuilder style = new StringBuilder();
        for (String s : item.albumTags) {
            style.append(s);
            style.append(" ");
        }
        if (!StringUtil.isEmpty(style)){
            style.deleteCharAt(style.length() - 1);
            tags.setVisibility(View.VISIBLE);
            tags.setText(style.toString());
        }else tags.setVisibility(View.GONE);
    }
}
