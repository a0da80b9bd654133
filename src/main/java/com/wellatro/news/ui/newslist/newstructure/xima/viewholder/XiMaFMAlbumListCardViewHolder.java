/*
 * Card row that shows one album: cover image, title, summary, formatted play count and a badge
 * with the formatted track count, with the rank number hidden. The constructor inflates the
 * layout, sets the left padding and makes the whole row the click target. onBindViewHolder stores
 * the album together with its category name and report element. onClick passes those stored values
 * to the action helper.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import androidx.media.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMAlbumListViewActionHelper;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;
import com.wellatro.terra.BaseViewHolder;

import unnamed.CountFormatter;
import unnamed.DensityUtils;

public class XiMaFMAlbumListCardViewHolder extends BaseViewHolder<AlbumBean>
        implements View.OnClickListener {
    private TextView mRankNumber;
    private YdNetworkImageView ivImage;
    private XiMaFMVerticalChildListContentLayout contentLayout;
    private AlbumBean albums;
    private String mCategoryName;
    private MediaReportElement mediaReportElement;

    private XiMaFMAlbumListViewActionHelper actionHelper;

    public XiMaFMAlbumListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.news_item_xiamalaya_fm_album_list);
        // Only the left padding is overridden, with 15dp converted to pixels; the top, right and
        // bottom keep the layout's values.
        itemView.setPadding(
                DensityUtils.dpToPx(15.0f),
                itemView.getPaddingTop(),
                itemView.getPaddingRight(),
                itemView.getPaddingBottom()
        );
        actionHelper = new XiMaFMAlbumListViewActionHelper();
        itemView.setOnClickListener(this);
        initWidgets();
    }

    private void initWidgets() {
        mRankNumber = (TextView) findViewById(R.id.rank_number);
        // The layout has a rank slot, but this card never shows it.
        mRankNumber.setVisibility(View.GONE);
        ivImage = (YdNetworkImageView) findViewById(R.id.image);
        contentLayout = (XiMaFMVerticalChildListContentLayout) findViewById(R.id.layout_child_content);
        // Top margin and minimum content height come from dimension resources, so they follow the
        // resource qualifiers rather than fixed values.
        contentLayout.setTopMargin(DensityUtils.getDimenPx(R.dimen.ximafm_small_card_text_top_margin_subscribe_user_card));
        contentLayout.setContentMinHeight(DensityUtils.getDimenPx(R.dimen.ximafm_small_card_text_content_min_height));
    }

    public void onBindViewHolder(AlbumBean albumBean, String categoryName,
                                 MediaReportElement mediaReportElement) {
        // A null album returns early, so the previous binding stays in place, including the album,
        // category and report element that clicks use.
        if (albumBean == null) {
            return;
        }
        this.mCategoryName = categoryName;
        this.mediaReportElement = mediaReportElement;
        super.onBindViewHolder(albumBean);
        albums = albumBean;

        // withDirectUrl(false) here, unlike the category card, which passes true for its cover
        // images.
        ivImage.withImageUrl(albumBean.getImage()).withDirectUrl(false).build();
        contentLayout.setTitle(albumBean.getTitle())
                .setContent(albumBean.getSummary(), 1)
                .setDescription(CountFormatter.formatPlayCount(albumBean.getPlay_times()))
                .setBadge(CountFormatter.formatCount(albumBean.getInclude_track_count()));

    }

    @Override
    public void onClick(View v) {
        // Taps before the first non-null bind are ignored.
        if (albums == null) {
            return;
        }
        // Sends the album's doc id with the fixed type "album", plus the category name and report
        // element from the latest bind.
        actionHelper.onClick(v.getContext(), albums.getDocid(), "album", mCategoryName, mediaReportElement);
    }
}
