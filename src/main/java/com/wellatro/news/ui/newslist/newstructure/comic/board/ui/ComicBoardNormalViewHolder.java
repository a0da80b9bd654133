/*
 * Shows one ranked comic album below the top three of a board list, binding its cover, title,
 * source, rank, popularity and up to three tags into an inflated layout. The constructor inflates
 * the layout with a ComicAlbumActionHelper built from the parent's context and then looks up every
 * view once in init. A tap on the whole item reports a click event and opens the album detail
 * through the helper, using the card field that this class reads but never assigns.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicBaseHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicAlbumActionHelper;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class ComicBoardNormalViewHolder extends ComicBaseHolder<ComicAlbum, ComicAlbumActionHelper>
        implements View.OnClickListener {
    private YdNetworkImageView image;
    private TextView title;
    private TextView author;
    private TextView rank;
    private TextView heat;
    private TextView type1;
    private TextView type2;
    private TextView type3;

    public ComicBoardNormalViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.card_complex_comic_board_normal, ComicAlbumActionHelper.createFrom(viewGroup.getContext()));
        init();
    }

    private void init() {
        image = (YdNetworkImageView) findViewById(R.id.comic_board_normal_image);
        title = (TextView) findViewById(R.id.comic_board_normal_title);
        author = (TextView) findViewById(R.id.comic_board_normal_author);
        rank = (TextView) findViewById(R.id.comic_board_normal_rank);
        heat = (TextView) findViewById(R.id.comic_board_normal_heat);
        type1 = (TextView) findViewById(R.id.comic_board_normal_type1);
        type2 = (TextView) findViewById(R.id.comic_board_normal_type2);
        type3 = (TextView) findViewById(R.id.comic_board_normal_type3);
        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * The event fields match those sent by ComicBoardTopThreeViewHolder, except that the docid
     * comes from this holder's own card rather than from an album picked by index.
     */
    private void reportClickDoc() {
        new ReportEvent.Builder(26)
                .setActionId(5022)
                .addParam("rank_page", actionHelper.getRankTitle())
                .setChannel("comic")
                .setDocId(card.docid)
                .report();
    }

    @Override
    public void onClick(View v) {
        reportClickDoc();
        actionHelper.launchAlbumDetail(card, getAdapterPosition(), false);
    }

    @Override
    public void onBindViewHolder(ComicAlbum item, @Nullable ActionHelperRelatedData extraData) {
        // The base binding runs first, and every field set below comes only from item.
        super.onBindViewHolder(item, extraData);

        // The cover is requested at 92 by 123 dp, with both values converted to pixels by
        // DensityUtils before the request is built.
        image.withImageUrl_2(item.coverV)
                .withCustomizedImageSize_2(DensityUtils.dp2px(92.0f), DensityUtils.dp2px(123.0f))
                .withImageSize(5)
                .withDirectUrl(false)
                .build();
        title.setText(item.title);
        author.setText(item.source);
        // the first three ranks are shown by the top-three card
        rank.setText(String.valueOf(getAdapterPosition() + 3));
        heat.setText(item.popularity);

        // Each tag slot is handled on its own: it shows only when the list has that index and the
        // string is non-empty, otherwise it is set to GONE, so a recycled holder never keeps a
        // stale tag. Example: tags ["A", "", "C"] show "A" in type1, hide type2 and show "C" in
        // type3. Tags beyond the third are ignored.
        List<String> tags = item.albumTags;
        if (tags == null) {
            type1.setVisibility(View.GONE);
            type2.setVisibility(View.GONE);
            type3.setVisibility(View.GONE);
        } else {
            if (tags.size() > 0 && !TextUtils.isEmpty(tags.get(0))) {
                type1.setVisibility(View.VISIBLE);
                type1.setText(tags.get(0));
            } else {
                type1.setVisibility(View.GONE);
            }

            if (tags.size() > 1 && !TextUtils.isEmpty(tags.get(1))) {
                type2.setVisibility(View.VISIBLE);
                type2.setText(tags.get(1));
            } else {
                type2.setVisibility(View.GONE);
            }

            if (tags.size() > 2 && !TextUtils.isEmpty(tags.get(2))) {
                type3.setVisibility(View.VISIBLE);
                type3.setText(tags.get(2));
            } else {
                type3.setVisibility(View.GONE);
            }
        }

    }
}
