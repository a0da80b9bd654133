/*
 * Holder for a single large comic album card. It fills the tag, title, popularity, author, wide
 * cover, newest chapter, comment count and recommendation views from a ComicAlbum, hiding each
 * optional view when its value is missing. A tap on the catalog label or icon opens the album
 * catalog, and a tap anywhere else on the card opens the album detail; both paths send the same
 * click report first. The action helper is built from the parent's context in the constructor, and
 * card is the album set by the base bind.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicAlbumActionHelper;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class ComicHomeSingleCardViewHolder extends BaseItemViewHolderWithExtraData<ComicAlbum, ComicAlbumActionHelper>
        implements View.OnClickListener {
    private TextView type, title, heat, author, chapterName, commentNum, recommendation;
    private YdNetworkImageView image;

    public ComicHomeSingleCardViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.view_holder_comic_home_single_card, ComicAlbumActionHelper.createFrom(viewGroup.getContext()));
        init();
    }

    private String getRecommendationText(){
        // Summaries under 16 characters are returned whole. Longer ones are cut to their first 16
        // characters followed by "... ...", so a 20-character summary becomes 16 characters plus
        // that marker.
        if (card.recommendationSummary.length() < 16) return card.recommendationSummary;
        else return card.recommendationSummary.substring(0, 16) + "... ...";
    }

    private String getString(@StringRes int res, Object ... args){
        // Formats the string resource with the given arguments, as the author line does with the
        // album source.
        return getResources().getString(res, args);
    }

    private void init(){
        type = findViewById(R.id.comic_title_tips);
        title = findViewById(R.id.comic_title);
        heat = findViewById(R.id.comic_heat);
        author = findViewById(R.id.comic_author);
        image = findViewById(R.id.comic_list_image);
        chapterName = findViewById(R.id.comic_chapter_info);
        commentNum = findViewById(R.id.comic_comment_num);
        recommendation = findViewById(R.id.comic_recommendation);

        // The whole item and the two catalog views all use this holder as their listener, and
        // onClick tells them apart by view id.
        setOnClickListenerThis(itemView, findViewById(R.id.comic_catalog), findViewById(R.id.comic_catalog_icon));
    }

    private void reportClickDoc(){
        new ReportEvent.Builder(26)
                .setPage(17)
                .setEventId(5066)
                .setSource("comic")
                .setDocId(card.docid)
                .setPageId(card.pageId)
                .setChannelName(card.channelName)
                .send();
    }

    private void setOnClickListenerThis(View ... views){
        for (View v : views) v.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The two catalog ids fall through to the same catalog launch. Any other registered
            // view, including the item itself, takes the default detail branch.
            case R.id.comic_catalog:
            case R.id.comic_catalog_icon:
                reportClickDoc();
                actionHelper.launchAlbumCatalog(card, getAdapterPosition(), true);
                break;
            default:
                reportClickDoc();
                actionHelper.launchAlbumDetail(card, getAdapterPosition(), true);
                break;
        }
    }

    @Override
    public void onBindViewHolder(ComicAlbum item, @Nullable ActionHelperRelatedData extraData) {
        super.onBindViewHolder(item, extraData);
        List<String> typeList = item.albumTags;
        // Only the first tag is shown, and a null or empty tag list hides the view.
        if (typeList == null || typeList.isEmpty()) type.setVisibility(View.GONE);
        else {
            type.setVisibility(View.VISIBLE);
            type.setText(item.albumTags.get(0));
        }
        title.setText(item.title);
        heat.setText(item.popularity);
        author.setText(getString(R.string.comic_author, item.source));
        image.withImageUrl(item.coverH).withCustomizedImageSize(DensityUtils.getScreenWidth(), DensityUtils.dpToPx(211))
                .withImageSize(5).withDirectUrl(false).build();
        if (item.newestChapter == null) chapterName.setVisibility(View.GONE);
        else {
            chapterName.setVisibility(View.VISIBLE);
            chapterName.setText(item.newestChapter.title);
        }
        // A count of 0 hides the view instead of showing "0".
        if (item.commentCount == 0) commentNum.setVisibility(View.GONE);
        else {
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(String.valueOf(item.commentCount));
        }

        // TextUtils.isEmpty treats both a null and an empty summary as missing.
        if (TextUtils.isEmpty(item.recommendationSummary)) recommendation.setVisibility(View.GONE);
        else {
            recommendation.setVisibility(View.VISIBLE);
            recommendation.setText(item.recommendationSummary);
        }
    }
}
