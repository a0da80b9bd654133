/*
 * Binds one comic album row in the classify list: a space-joined tag line that is hidden when
 * there are no tags, the title, a popularity figure with a hot icon, and a cover image. Clicking
 * the row opens the album detail through the action helper. Then, if the helper holds the current
 * filter bean, it reports the click with the selected filter values as extras.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.ui;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicBaseHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicAlbumActionHelper;

import java.util.Map;

import unnamed.DensityUtils;
import unnamed.ReportEvent;
import unnamed.StringUtil;

public class ComicClassifyViewHolder extends ComicBaseHolder<ComicAlbum, ComicAlbumActionHelper> implements View.OnClickListener {
    private TextView tags;
    private TextView title;
    private ImageView heatIcon;
    private TextView heat;
    private YdNetworkImageView image;

    public ComicClassifyViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.view_home_classify, ComicAlbumActionHelper.createFrom(parentView.getContext()));
        init();
    }

    private void init() {
        tags = findViewById(R.id.tv_item_tags);
        title = findViewById(R.id.tv_item_title);
        heatIcon = findViewById(R.id.iv_item_heat_icon);
        heat = findViewById(R.id.tv_item_heat);
        image = findViewById(R.id.yimg_home_item);

        itemView.setOnClickListener(this);
    }

    /**
     * getSelectedItem turns the filter rows into key-value pairs, and each pair becomes one report
     * extra, so the event records which filters were active when the album was opened.
     */
    private void reportClickDoc() {
        ComicAlbumFilterBean data = actionHelper.getClassifyData();
        if (data != null) {
            Map<String, String> selectedItem = ComicAlbumFilterBean.getSelectedItem(data.getAdapterData());
            ReportEvent.Builder builder = new ReportEvent.Builder(26).setEventId(5024).setCategory("comic").setDocId(card.albumId);
            for (Map.Entry<String, String> entry : selectedItem.entrySet()) {
                builder.addExtra(entry.getKey(), entry.getValue());
            }
            builder.report();
        }
    }

    @Override
    public void onClick(View v) {
        actionHelper.launchAlbumDetail(card, getAdapterPosition(), false);
        reportClickDoc();
    }

    @Override
    public void onBindViewHolder(ComicAlbum card, @Nullable ActionHelperRelatedData extra) {
        super.onBindViewHolder(card, extra);

        StringBuilder sb = new StringBuilder();
        // Each tag is followed by a space, so tags a and b build "a b " and the trailing space is
        // removed below. With no tags, the builder stays empty and the tag view is hidden.
        for (String tag : card.albumTags) {
            sb.append(tag);
            sb.append(" ");
        }

        if (!StringUtil.isEmpty(sb)) {
            sb.deleteCharAt(sb.length() - 1);
            this.tags.setVisibility(View.VISIBLE);
            this.tags.setText(sb.toString());
        } else {
            this.tags.setVisibility(View.GONE);
        }
        this.title.setText(card.title);
        this.heat.setText(card.popularity);
        // The requested size is 174 by 98 dp, converted to pixels for the current screen density.
        image.withImageUrl(card.coverH).withCustomizedImageSize(DensityUtils.dp2px(174f), DensityUtils.dp2px(98f)).withImageSize(5).withDirectUrl(false).build();

        // Positions 0 to 3, the first four rows, get the red icon, and later rows get the gray
        // one.
        heatIcon.setImageDrawable(getResources().getDrawable(getAdapterPosition() <= 3 ? R.drawable.icon_hot_red : R.drawable.icon_hot_gray));
    }
}
