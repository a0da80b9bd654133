/*
 * A header for theme-special feed lists that inflates its layout through FeedUiController, starts
 * with every child hidden, and shows parts of itself as its chainable setters are called. Some
 * setters share visibility between views: the marquee row and the subtitle row replace each other,
 * and so do the tag text and the bad-feedback button, so the later call decides what shows. Taps
 * on the bad-feedback button go to the listener given in bindFeedback, which also stores the card.
 * A global layout listener hides the marquee row whenever its title is laid out narrower than
 * 50dp.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.AttrRes;

import com.hipu.wellatro.R;
import com.wellatro.customwidgets.textview.MarqueeTextView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.DensityUtils;
import unnamed.TextFormatter;

public class ThemeSepcialHeaderView extends YdRelativeLayout implements FeedUiController.ISupportPaddingAdjustment, View.OnClickListener {
    public YdTextView titleText;

    public YdNetworkImageView coverImage;
    public YdView coverMask;

    public YdTextView subtitleText;
    public YdView subtitleDivider;
    public YdTextView tagText;
    public ImageView badFeedbackButton;

    public Card card;
    /**
     * Receives the bad-feedback button itself as anchorView when that button is tapped.
     */
    public interface BadFeedbackListener {
        public void onClickBadFeedback(View anchorView);
    }
    public BadFeedbackListener listener;

    public MarqueeTextView marqueeTitle;
    public YdNetworkImageView marqueeImage;

    public ThemeSepcialHeaderView(Context context) {
        super(context);

        init();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ThemeSepcialHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    public void adjustCardViewPadding() {
    }

    @Override
    public int getLayoutResId() {
        // init calls inflateLayout(this) before any child lookup, so every id looked up there must
        // come from this layout.
        return R.layout.news_list_special_header;
    }

    public final void init() {
        // Must run before the lookups below, or findViewById returns null and the visibility calls
        // that follow throw.
        FeedUiController.getInstance().inflateLayout(this);

        coverImage = (YdNetworkImageView) findViewById(R.id.card_cover);
        coverMask = (YdView) findViewById(R.id.card_cover_mask);
        titleText = (YdTextView) findViewById(R.id.card_title);
        subtitleDivider = (YdView) findViewById(R.id.subtitle_divider);
        subtitleText = (YdTextView) findViewById(R.id.card_subtitle);

        marqueeTitle = (MarqueeTextView)findViewById(R.id.rolling_title);
        marqueeImage = (YdNetworkImageView)findViewById(R.id.rolling_icon);

        tagText = (YdTextView) findViewById(R.id.tag_text);
        badFeedbackButton = (ImageView)findViewById(R.id.bad_feedback);
        badFeedbackButton.setOnClickListener(this);

        coverImage.setVisibility(GONE);
        coverMask.setVisibility(GONE);
        titleText.setVisibility(GONE);
        subtitleText.setVisibility(GONE);
        // The marquee pair is INVISIBLE rather than GONE, so it keeps its space and is still
        // measured, which gives the width check below a real value.
        marqueeTitle.setVisibility(View.INVISIBLE);
        marqueeImage.setVisibility(View.INVISIBLE);
        subtitleDivider.setVisibility(GONE);
        tagText.setVisibility(GONE);
        badFeedbackButton.setVisibility(GONE);
        // Runs after every layout pass of the tree, not once, so even after setMarquee shows the
        // row it is hidden again whenever the title's laid-out width drops below 50dp converted to
        // pixels.
        marqueeTitle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (getMarqueeTitle(ThemeSepcialHeaderView.this).getWidth() < DensityUtils.dp2px(50.0F)) {
                            getMarqueeTitle(ThemeSepcialHeaderView.this).setVisibility(View.INVISIBLE);
                            getMarqueeImage(ThemeSepcialHeaderView.this).setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    public static MarqueeTextView getMarqueeTitle(ThemeSepcialHeaderView view) {
        return view.marqueeTitle;
    }

    public static YdNetworkImageView getMarqueeImage(ThemeSepcialHeaderView view) {
        return view.marqueeImage;
    }

    /**
     * A null or empty title hides both marquee views. Otherwise the title shows, the icon shows
     * only if its URL is non-empty, and the subtitle and divider become INVISIBLE so they keep
     * their space. If either marquee view was not found, it returns without changing anything.
     */
    public ThemeSepcialHeaderView setMarquee(String title, String icon) {
        if (marqueeTitle == null || marqueeImage == null) {
            return this;
        }

        if (TextUtils.isEmpty(title)) {
            marqueeTitle.setVisibility(View.INVISIBLE);
            marqueeImage.setVisibility(View.INVISIBLE);
        } else {
            marqueeTitle.setVisibility(View.VISIBLE);
            marqueeTitle.setText(title);
            marqueeTitle.setFocusable(true);

            if (TextUtils.isEmpty(icon)) {
                marqueeImage.setVisibility(View.INVISIBLE);
            } else {
                marqueeImage.setVisibility(View.VISIBLE);
                marqueeImage.setImageUrl(icon, 0, false);
            }
            subtitleText.setVisibility(View.INVISIBLE);
            subtitleDivider.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    /**
     * An empty subtitle removes the subtitle and divider (GONE). A non-empty one shows both and
     * hides only the marquee title, leaving the marquee icon as it was. Unlike setMarquee, it does
     * not check the marquee view for null.
     */
    public ThemeSepcialHeaderView setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            subtitleText.setVisibility(View.GONE);
            subtitleDivider.setVisibility(View.GONE);
        } else {
            subtitleText.setText(subtitle);
            subtitleText.setVisibility(View.VISIBLE);
            subtitleDivider.setVisibility(View.VISIBLE);

            marqueeTitle.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    /**
     * Shows the cover with a theme attribute as its background instead of a loaded image. With
     * hasVideoIcon, the mask also gets the play-button attribute as its background.
     */
    public ThemeSepcialHeaderView setCoverBackground(@AttrRes int attrResid, boolean hasVideoIcon) {
        coverImage.setBackgroundAttr(attrResid);
        coverImage.setVisibility(VISIBLE);

        if (hasVideoIcon) {
            coverMask.setBackgroundAttr(R.attr.feed_col_card_play_button);
            coverMask.setVisibility(VISIBLE);
        } else {
            coverMask.setVisibility(GONE);
        }
        return this;
    }

    /**
     * The size is applied before the URL check, so an empty URL still resizes the cover while
     * hiding it and the mask. Unlike setCoverBackground, this only toggles the mask's visibility
     * and never sets its background.
     */
    public ThemeSepcialHeaderView setCover(String coverUrl, int width, int height, boolean hasVideoIcon) {
        ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        coverImage.setLayoutParams(lp);

        if (TextUtils.isEmpty(coverUrl)) {
            coverImage.setVisibility(GONE);
            coverMask.setVisibility(GONE);
        } else {
            coverImage.setImageUrl(coverUrl, 0, false);
            coverImage.setVisibility(VISIBLE);

            if (hasVideoIcon) {
                coverMask.setVisibility(VISIBLE);
            } else {
                coverMask.setVisibility(GONE);
            }
        }
        return this;
    }

    /**
     * title must not be null because length() is called on it directly. An empty title hides the
     * view and clears fake bold, so bold from an earlier call does not carry over.
     */
    public ThemeSepcialHeaderView setTitleSpannable(SpannableStringBuilder title, boolean bold) {
        final Paint paint = titleText.getPaint();
        if (title.length() == 0) {
            titleText.setVisibility(View.GONE);
            paint.setFakeBoldText(false);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
            paint.setFakeBoldText(bold);
        }

        return this;
    }

    /**
     * Same rules as setTitleSpannable, but a null title is accepted through TextUtils.isEmpty and
     * the text is passed through TextFormatter before display.
     */
    public ThemeSepcialHeaderView setTitle(String title, boolean bold) {
        final Paint paint = titleText.getPaint();
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
            paint.setFakeBoldText(false);
        } else {
            titleText.setText(TextFormatter.format(title));
            titleText.setVisibility(View.VISIBLE);
            paint.setFakeBoldText(bold);
        }

        return this;
    }

    /**
     * Bold comes from the typeface here rather than the paint's fake bold, so fake bold left by
     * setTitle stays on the paint. The size goes through setTextSize(float), whose unit is sp. An
     * empty title only hides the view and leaves size and typeface as they were.
     */
    public ThemeSepcialHeaderView setTitleWithSize(String title, boolean bold, float dp) {
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            titleText.setTextSize(dp);
            titleText.setVisibility(View.VISIBLE);
            titleText.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }

        return this;
    }

    /**
     * Showing the button hides the tag, but hiding the button leaves the tag alone; setTagText
     * does the reverse. When both ask to be visible, the later call wins.
     */
    public ThemeSepcialHeaderView bindFeedback(boolean needFeedback, BadFeedbackListener l, Card card) {
        this.card = card;
        this.listener = l;

        badFeedbackButton.setVisibility(needFeedback ? View.VISIBLE : View.GONE);
        if (needFeedback) {
            tagText.setVisibility(GONE);
        }

        return this;
    }

    public ThemeSepcialHeaderView setTagText(boolean show, String text) {
        tagText.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set even when the tag is hidden.
        tagText.setText(text);
        if (show) {
            badFeedbackButton.setVisibility(GONE);
        }
        return this;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id check limits this to the bad-feedback button, the only view given this listener
        // in init. A null listener makes the tap do nothing.
        if (id == R.id.bad_feedback && listener != null) {
            listener.onClickBadFeedback(badFeedbackButton);
        }
    }
}
