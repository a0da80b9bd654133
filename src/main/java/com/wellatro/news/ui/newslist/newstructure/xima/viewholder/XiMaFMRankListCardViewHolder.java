/*
 * Shows one album as a row in a ranked list: its cover image, a numbered rank badge for the first
 * ten positions, title, summary, play count and track count. Binding stores the album and the
 * action helper passed by the caller, and a tap anywhere on the row hands the album's docid to
 * that helper. A tap before the first non-null bind does nothing, because the stored album is
 * still null.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper.XiMaFMRankListViewActionHelper;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;
import com.wellatro.terra.BaseViewHolder;

import unnamed.CountFormatter;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * 类描述：Ximalaya FM排行列表页面中的单个卡片的ViewHolder
 */
public class XiMaFMRankListCardViewHolder extends BaseViewHolder<AlbumBean>
        implements View.OnClickListener {

    private TextView mRankNumber;
    private YdNetworkImageView ivImage;
    private XiMaFMVerticalChildListContentLayout contentLayout;
    /**
     * Album from the most recent non-null bind, read by onClick. It stays null until then.
     */
    private AlbumBean mAlbums;
    /**
     * Supplied with each bind, not in the constructor, so the helper from the latest bind handles
     * the next tap.
     */
    private XiMaFMRankListViewActionHelper actionHelper;

    public XiMaFMRankListCardViewHolder(ViewGroup parent) {
        super(parent, 2131559113);
        initWidgets();
        // The listener sits on the whole row, so a tap anywhere on the card reaches onClick.
        itemView.setOnClickListener(this);
    }

    private void initWidgets() {
        mRankNumber = (TextView) findViewById(2131365035);
        ivImage = (YdNetworkImageView) findViewById(2131363962);
        contentLayout = (XiMaFMVerticalChildListContentLayout) findViewById(2131362885);
        //样式适配
        contentLayout.setTopMargin(DensityUtils.getDimensionPixelSize(2131166052));
        contentLayout.setContentMinHeight(DensityUtils.getDimensionPixelSize(2131166054));
    }

    public void onBindViewHolder(AlbumBean data, int position,
                                 XiMaFMRankListViewActionHelper actionHelper) {
        // Null data returns before anything changes, so the row keeps its previous contents and
        // mAlbums still points at the earlier album.
        if (data == null) {
            return;
        }
        super.onBindViewHolder(data);
        this.mAlbums = data;
        this.actionHelper = actionHelper;

        ivImage.withImageUrl(data.getImage())
                .withDirectUrl(false)
                .build();

        // Position is zero-based and the rank is one-based. For example, position 0 gives rank 1
        // and the first-place background, and position 12 gives rank 13, which returns -1.
        final int rankingDrawableResId = getRankingBg(position + 1);
        if (rankingDrawableResId != -1) {
            //设置Rank序号的驾到Rank数目上
            mRankNumber.setVisibility(View.VISIBLE);
            mRankNumber.setText(String.valueOf(position + 1));
            //设置背景
            mRankNumber.setBackground(ResourceUtils.getDrawable(rankingDrawableResId));
        } else {
            // INVISIBLE keeps the badge's space in the layout, so rows past rank 10 are laid out
            // like ranked ones.
            mRankNumber.setVisibility(View.INVISIBLE);
        }

        // Both counts go through CountFormatter before display: play times become the description
        // and the track count becomes the badge.
        contentLayout.setTitle(data.getTitle())
                .setContent(data.getSummary(), 1)
                .setDescription(CountFormatter.formatPlayCount(data.getPlay_times()))
                .setBadge(CountFormatter.formatTrackCount(data.getInclude_track_count()));
    }


    @Override
    public void onClick(View v) {
        if (mAlbums == null) {
            return;
        }

        // Only the docid and the clicked view's context reach the helper, not the whole album.
        this.actionHelper.onClick(v.getContext(), this.mAlbums.getDocid());
    }


    /**
     * 获取某一Rank排行对应的背景图片资源ID
     *
     * @param rank 排名
     * @return 背景图片资源重ID，如果无，返回-1
     */
    @DrawableRes
    private int getRankingBg(int rank) {
        // -1 means no badge, and onBindViewHolder checks for it. Ranks 1 to 3 each get their own
        // drawable, ranks 4 to 10 share one, and any other value, including 0 or negatives, keeps
        // -1.
        int resId = -1;
        if (rank == 1) {
            //第1名
            resId = 2131233004;

        } else if (rank == 2) {
            //第2名
            resId = 2131233007;

        } else if (rank == 3) {
            //第3名
            resId = 2131233006;

        } else if (4 <= rank && rank <= 10) {
            resId = 2131233005;
        }

        return resId;
    }
}
