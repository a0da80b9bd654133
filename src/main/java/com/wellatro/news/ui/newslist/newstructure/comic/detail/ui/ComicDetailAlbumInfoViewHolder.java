/*
 * Fills the header of a comic detail screen: the summary with an expand and collapse toggle, the
 * popularity, the comment count, the finished state, the latest update, the newest chapter's
 * thumbnail and title, and the source app. onBindViewHolder estimates how many lines the summary
 * needs and shows the toggle only when the collapsed limit would cut it off. onClick sends each
 * tapped view, by id, to the action helper to open the newest chapter or the comic's app, or it
 * flips the summary between collapsed and expanded. When the album or its newest chapter is
 * removed, the chapter and source texts are greyed, their listeners are detached and the read
 * button is hidden. The normal state restores the colors that init saved from the layout.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.ui;

import com.wellatro.news.R;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicBaseHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicSingleCardActionHelper;

import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.FocusCardSwitch;
import unnamed.StringUtil;
import unnamed.DensityUtils;

public class ComicDetailAlbumInfoViewHolder extends ComicBaseHolder<ComicAlbum, ComicSingleCardActionHelper> implements View.OnClickListener {
    /**
     * The collapsed summary shows 3 lines, and the same number is the threshold that decides
     * whether the toggle appears; the expanded limit is effectively unlimited.
     */
    private static final int collapsedMaxLines = 3;
    private static final int expandedMaxLines = Integer.MAX_VALUE;
    /**
     * Time of the last accepted toggle, in milliseconds. It starts at 0, so the first tap is
     * always accepted.
     */
    private long lastSwitchTimestamp;

    private TextView info, collapse, heat, comment, finish, update, chapter, source, sourceTag, readButton;
    private YdNetworkImageView image, sourceIcon;
    private ImageView collapseIcon;
    /**
     * Binding never resets this flag, so a recycled holder keeps the expanded or collapsed state
     * of the album it showed before.
     */
    private boolean titleCollapsed = true;
    /**
     * Captured once from the inflated layout, before any greying, so that onAlbumOrChapterNormal
     * can put back the original colors.
     */
    private ColorStateList sourceColors, sourceTagColors;

    public ComicDetailAlbumInfoViewHolder(ViewGroup parent, ComicSingleCardActionHelper actionHelper) {
        super(parent, R.layout.layout_comic_detail_info, actionHelper);
        init();
    }

    private String getString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    private void init() {
        info = findViewById(R.id.info);
        collapseIcon = findViewById(R.id.collapse_icon);
        collapse = findViewById(R.id.collapse);
        heat = findViewById(R.id.heat);
        comment = findViewById(R.id.comment);
        image = findViewById(R.id.image);
        finish = findViewById(R.id.finish);
        update = findViewById(R.id.update);
        chapter = findViewById(R.id.chapter);
        sourceIcon = findViewById(R.id.source_icon);
        source = findViewById(R.id.source);
        sourceTag = findViewById(R.id.update_tag);
        readButton = findViewById(R.id.read_button);
        sourceColors = source.getTextColors();
        sourceTagColors = sourceTag.getTextColors();

        collapse.setOnClickListener(this);
        // The collapse icon gets its listener only here and never loses it; the other views are
        // detached or reattached on each bind, depending on state.
        setOnClickListenerThis(collapse, collapseIcon, source, sourceIcon, readButton, findViewById(R.id.card), sourceTag);
    }

    private boolean isRemoved() {
        // Dereferences newestChapter, so it is called only inside the branch of onBindViewHolder
        // that has already checked newestChapter is not null.
        return card.newestChapter.isRemoved || card.isRemoved;
    }

    private void onAlbumOrChapterNormal() {
        chapter.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.comic_title_color_night : R.color.comic_title_color));
        source.setTextColor(sourceColors);
        sourceTag.setTextColor(sourceTagColors);
        // Reattaches the listeners that an earlier removed or chapterless bind of this recycled
        // holder may have cleared.
        setOnClickListenerThis(readButton, sourceIcon, source, sourceTag, findViewById(R.id.card));
        readButton.setVisibility(View.VISIBLE);
    }

    //漫画已经删除
    private void onAlbumOrChapterRemoved() {
        //****漫画最新更新****
        chapter.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.article_comment_timeNight : R.color.article_comment_time));
        //****选题来源与标签（更至）****
        sourceTag.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.article_comment_timeNight : R.color.article_comment_time));
        source.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.article_comment_timeNight : R.color.article_comment_time));

        // With the listeners cleared, taps on these views no longer reach onClick, so a removed
        // album cannot launch a chapter or the comic's app.
        readButton.setOnClickListener(null);
        sourceIcon.setOnClickListener(null);
        source.setOnClickListener(null);
        sourceTag.setOnClickListener(null);
        findViewById(R.id.card).setOnClickListener(null);
        readButton.setVisibility(View.GONE);
    }

    private void setOnClickListenerThis(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    private void updateCollapseInfo() {
        info.setMaxLines(titleCollapsed ? collapsedMaxLines : expandedMaxLines);

        collapseIcon.setImageDrawable(getResources().getDrawable(titleCollapsed ? R.drawable.comic_detail_collapse_point : R.drawable.comic_detail_collapse_circle));
        collapse.setText(getString(titleCollapsed ? R.string.comic_expand_summary : R.string.comic_collapse_summary));
        // Asks for a new layout so the row's height follows the new line limit.
        itemView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        // The card and the read button both open the newest chapter but report the tap
        // differently, as a card click or a widget click.
        switch (v.getId()) {
            case R.id.card:
                actionHelper.launchChapter(card.newestChapter, card);
                actionHelper.reportClickCard(card);
                break;
            case R.id.read_button:
                actionHelper.launchChapter(card.newestChapter, card);
                actionHelper.reportClickWidget(card);
                break;
            case R.id.source_icon:
            case R.id.source:
            case R.id.update_tag:
                actionHelper.launchComicApp(card);
                actionHelper.reportClickCard(card);
                break;
            case R.id.collapse_icon:
            case R.id.collapse:
                long currentTs = System.currentTimeMillis();
                // Prevent invoked by double click events.
                if (currentTs - lastSwitchTimestamp > 500) {
                    // Only accepted taps move the timestamp forward: taps at 1000 ms and 1400 ms
                    // toggle once, and a third tap at 1600 ms toggles again.
                    lastSwitchTimestamp = currentTs;
                    titleCollapsed = !titleCollapsed;
                    updateCollapseInfo();
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(ComicAlbum card, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        info.setText(card.summary);

        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(info.getTextSize());
        // Measures each paragraph of the summary on its own line; throws if summary is null.
        // Estimated line count of the summary at the available text width.
        int lines = 0;
        // The limit of -1 keeps trailing empty paragraphs, and each paragraph, empty ones
        // included, counts as at least one line.
        for (String paragraph : card.summary.split("\n", -1)) {
            paint.getTextBounds(paragraph, 0, paragraph.length(), rect);
            // The available width is the screen width minus 30 dp. For example, on a 1080 px
            // screen at density 3 that leaves 990 px, so a paragraph measured at 2500 px counts as
            // ceil(2.53) = 3 lines.
            lines += Math.max(1, (int) Math.ceil((float) rect.width() / (DensityUtils.getScreenWidth() - DensityUtils.dp2px(30))));
        }
        int maxFoldLines = collapsedMaxLines;
        // An estimate of exactly 3 lines fits without the toggle; from 4 lines on, the toggle is
        // shown.
        if (lines <= maxFoldLines) {
            collapseIcon.setVisibility(View.GONE);
            collapse.setVisibility(View.GONE);
        } else {
            collapseIcon.setVisibility(View.VISIBLE);
            collapse.setVisibility(View.VISIBLE);
        }

        heat.setText(getString(R.string.comic_hot, card.popularity));
        // A count of zero or less passes an empty string to the format, so no number is shown.
        comment.setText(getString(R.string.comic_comment_num, card.commentCount > 0 ? String.valueOf(card.commentCount) : ""));

        // Applies the current titleCollapsed state to the freshly set summary, along with the
        // matching icon and label.
        updateCollapseInfo();

        finish.setText(getString(card.isAlbumFinished() ? R.string.comic_has_finish : R.string.comic_not_finish));
        update.setText(getString(R.string.comic_newest_chapter, card.updateTime));

        // Setup card's image and newest chapter title.
        if (card.newestChapter != null) {
            if (StringUtil.isEmpty(card.newestChapter.image)) {
                image.withPlaceHolderImage(0).build();
            } else if (FocusCardSwitch.isResizableImage(card.newestChapter.image)) {
                // Same loading scheme as the catalog rows, but sized at 99 by 56 dp.
                image.withImageUrl(card.newestChapter.image)
                        .withCustomizedImageSize(DensityUtils.dp2px(99), DensityUtils.dp2px(56))
                        .withImageSize(5)
                        .withDirectUrl(false).build();
            } else {
                image.withImageUrl(card.newestChapter.image).withDirectUrl(true).build();
            }
            chapter.setVisibility(View.VISIBLE);
            chapter.setText(getString(R.string.comic_chapter_format, card.newestChapter.orderNum, card.newestChapter.title));

            // Removed colors come from either the album or its newest chapter being removed; the
            // normal branch restores the colors, listeners and the read button.
            if (isRemoved()) {
                onAlbumOrChapterRemoved();
            } else {
                onAlbumOrChapterNormal();
            }
        } else {
            // Only the read button and the card lose their listeners; the source views keep
            // theirs, so the comic's app can still be opened.
            chapter.setVisibility(View.GONE);
            // Remove listener.
            readButton.setOnClickListener(null);
            findViewById(R.id.card).setOnClickListener(null);
        }

        // The source icon is loaded even when the app name is empty and the name view is hidden.
        sourceIcon.withImageUrl(card.fromIcon).withDirectUrl(true).build();
        if (!StringUtil.isEmpty(card.fromAppName)) {
            source.setVisibility(View.VISIBLE);
            source.setText(card.fromAppName);
        } else {
            source.setVisibility(View.GONE);
        }
    }
}
