/*
 * Shows one chapter row of a comic catalog, with a thumbnail, a numbered title and an update time.
 * It tints the title and the date according to the row's state. A chapter that is not removed and
 * matches the current-reading order number is painted blue. A removed chapter uses the grey
 * comment-time colors, and any other chapter uses the normal title and date colors; the day or
 * night variant is picked from ThemeManager on each call. Tapping a live row launches the chapter
 * and records it as history through the action helper, while tapping a removed row only shows a
 * toast.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.ui;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicBaseHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicChapterActionHelper;

import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.FocusCardSwitch;
import unnamed.ToastUtil;
import unnamed.DensityUtils;

public class ComicCatalogItemViewHolder extends ComicBaseHolder<ComicChapter, ComicChapterActionHelper> implements View.OnClickListener {
    private YdNetworkImageView image;
    private TextView chapter, update;

    public ComicCatalogItemViewHolder(ViewGroup parent, ComicChapterActionHelper actionHelper) {
        super(parent, R.layout.layout_comic_detail_catalog_item, actionHelper);
        init();
    }

    /**
     * Formats a string resource through the holder's resources; for example, comic_chapter_format
     * receives the chapter's orderNum and title.
     */
    private String getString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /**
     * The whole row is the click target, so onClick is always called with itemView and does not
     * need to check the view id.
     */
    private void init() {
        image = findViewById(R.id.image);
        chapter = findViewById(R.id.chapter);
        update = findViewById(R.id.update);
        itemView.setOnClickListener(this);
    }

    private boolean isRemoved() {
        return card.isRemoved;
    }

    /**
     * A removed chapter gets the grey colors whatever its reading state is.
     */
    private void setNormalUpdateDateColor() {
        if (isRemoved()) {
            update.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.article_comment_timeNight : R.color.article_comment_time));
        } else {
            update.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.comic_update_date_color_night : R.color.comic_update_date_color));
        }
    }

    private void setTitleColor(boolean isCurrentReading) {
        // Both conditions are needed for the highlight, so a removed chapter that is also the
        // current one still falls through to the grey colors.
        if (isCurrentReading && !isRemoved()) {
            chapter.setTextColor(ResourceUtils.getColor(R.color.theme_blue_main));
        } else {
            setTitleNormalColor();
        }
    }

    private void setTitleNormalColor() {
        if (isRemoved()) {
            chapter.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.article_comment_timeNight : R.color.article_comment_time));
        } else {
            chapter.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.comic_title_color_night : R.color.comic_title_color));
        }
    }

    private void setUpdateDateColor(boolean isCurrentReading) {
        if (isCurrentReading && !isRemoved()) {
            update.setTextColor(ResourceUtils.getColor(R.color.theme_blue_main));
        } else {
            setNormalUpdateDateColor();
        }
    }

    @Override
    public void onClick(View v) {
        // A removed chapter neither launches nor touches the history.
        if (isRemoved()) {
            ToastUtil.showToast(R.string.article_be_deleted, false);
        } else {
            actionHelper.launchChapter(card);
            actionHelper.setChapterAsHistory(card);
            // Highlights this row at once; a later setCurrentReading call repaints the row for the
            // chapter then read.
            setTitleColor(true);
            setUpdateDateColor(true);
        }
    }

    public void setCurrentReading(int chapterNum) {
        // Compares order numbers: a chapterNum of 12 highlights only the row whose orderNum is 12,
        // and every other row is repainted with its normal or removed colors.
        boolean isCurrentReading = chapterNum == card.orderNum;
        // Colors are repainted on every call, as a recycled holder or a tapped row may show
        // another chapter's or another state's colors.
        setTitleColor(isCurrentReading);
        setUpdateDateColor(isCurrentReading);
    }

    @Override
    public void onBindViewHolder(ComicChapter chapter, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(chapter, data);
        // Resizable images are requested at 126 by 71 dp, converted to pixels, through the
        // non-direct URL path; any other image URL is loaded directly.
        if (FocusCardSwitch.isResizableImage(chapter.image)) {
            image.withImageUrl(chapter.image)
                    .withCustomizedImageSize(DensityUtils.dp2px(126), DensityUtils.dp2px(71))
                    .withImageSize(5)
                    .withDirectUrl(false).build();
        } else {
            image.withImageUrl(chapter.image).withDirectUrl(true).build();
        }
        // The parameter named chapter shadows the field, so the TextView has to be reached through
        // this.
        this.chapter.setVisibility(View.VISIBLE);
        this.chapter.setText(getString(R.string.comic_chapter_format, chapter.orderNum, chapter.title));
        update.setText(chapter.updateTime);
        // Without real history nothing is highlighted, and both texts are forced back to their
        // normal colors so a recycled row does not keep an earlier highlight.
        if (actionHelper.isRealHistory()) {
            setCurrentReading(actionHelper.getCurrentReadingChapterOrderNum());
        } else {
            setTitleNormalColor();
            setNormalUpdateDateColor();
        }
    }

}
