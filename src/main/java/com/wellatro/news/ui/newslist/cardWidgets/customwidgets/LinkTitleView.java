/*
 * Title text view that renders a card's hyperlinks as a row of clickable, coloured spans,
 * optionally preceded by a rounded-background label. onBindData stores the card, then rebuilds the
 * text and applies the list font size. A broadcast receiver, registered only between attach and
 * detach, re-runs the text build so links without their own colour pick up the current theme
 * colour. Font-size changes from FontSizeManager arrive through onFontSizeChange and resize the
 * text.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardLabel;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.CustomUrlSpan;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RoundBackgroundSpan;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.widget.YdBaseTextView;

import java.util.List;

import unnamed.CardLinkHandler;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.FontSizeManager;
import unnamed.ReceiverRegistrar;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class LinkTitleView extends YdBaseTextView implements FontSizeManager.FontSizeListener {
    /**
     * Read from the first styleable attribute, defaulting to true; when false, updateTextSize
     * leaves the text size alone.
     */
    private boolean useListTextSize = true;
    private boolean useTitleInCard = true;
    /**
     * Day and night default colours, used for any hyperlink that has no colour of its own.
     */
    private int dividerColor;
    private int dividerColorNight;

    /**
     * Card last bound. Click handlers read this field when clicked, so a click opens the link
     * against whichever card is bound at that moment.
     */
    public Card mCard;
    private String origContent = null;
    private boolean mHasHpyerLinks = false;

    public LinkTitleView(Context context) {
        super(context);
        dividerColor = ResourceUtils.getColor(R.color.comment_divider);
        dividerColorNight = ResourceUtils.getColor(R.color.comment_divider_night);
        init();
    }

    /**
     * True only for a non-null card whose hyperlink list is non-null and non-empty.
     */
    private static boolean cardHasHyperLinks(Card card) {
        if (card == null || card.getHyperLinks() == null || (card==null?0:card.getHyperLinks().size()) == 0) {
            return false;
        }
        return true;
    }

    private int getDefaultColor() {
        if (ThemeManager.getInstance().isNightMode()) {
            return dividerColorNight;
        }
        return dividerColor;
    }

    /**
     * At construction mCard is still null, so updateTextSize returns without change here and the
     * size is applied in onBindData. Registering lets later font-size changes reach
     * onFontSizeChange.
     */
    private void init() {
        if (useListTextSize) {
            updateTextSize();
        }
        FontSizeManager.register(this);
    }

    /**
     * Indexes 0 and 1 are the first two attributes of ReadStateTitleView; a missing attribute
     * keeps the default true.
     */
    private void initTypedArray(TypedArray typedArray, @Nullable AttributeSet attrs) {
        useListTextSize = typedArray.getBoolean(0, true);
        useTitleInCard = typedArray.getBoolean(1, true);
        dividerColor = ResourceUtils.getColor(R.color.comment_divider);
        dividerColorNight = ResourceUtils.getColor(R.color.comment_divider_night);
    }

    /**
     * Builds the text only when the bound card has hyperlinks: an optional rounded label, then one
     * clickable span per link. For a label "Hot" and links "A" and "B" the result is "Hot A   B
     * ", with one space after the label and three after each link.
     */
    private void updateText() {
        if(mCard==null)
            return;
        if(cardHasHyperLinks(mCard)){
            List<HyperLink> hyperLinks=mCard.getHyperLinks();
            if(hyperLinks==null||(hyperLinks==null?0:hyperLinks.size())==0) {
                if (!TextUtils.isEmpty(mCard.title)) {
                    setText(mCard.title);
                }
                return;
            }
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
            // The label is added only when its text is non-empty; its background and text colours
            // are parsed from the label's own colour strings.
            if(mCard.cardLabel!=null&&!TextUtils.isEmpty(mCard.cardLabel.text)){
                int bgColor= DrawableUtils.parseColor(mCard.cardLabel.bgColor, R.color.topic_card_lable_background);
                int textColor= DrawableUtils.parseColor(mCard.cardLabel.textColor, R.color.white);
                RoundBackgroundSpan span=new RoundBackgroundSpan(bgColor, textColor, DensityUtils.dpToPx(12.0f), DensityUtils.dpToPx(3.0f));
                spannableStringBuilder.append(mCard.cardLabel.text,span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
            }
            for(int i=0; i<(hyperLinks==null?0:hyperLinks.size()); i++) {
                final HyperLink link = hyperLinks.get(i);
                int linkColor;
                // A link's own colour takes precedence; otherwise the theme-dependent default is
                // used, which is why the receiver rebuilds the text.
                if (!TextUtils.isEmpty(link.color)) {
                    linkColor = DrawableUtils.parseColor(link.color, R.color.text65);
                } else {
                    linkColor = getDefaultColor();
                }
                CustomUrlSpan span = new CustomUrlSpan<>(getContext(), link, linkColor);
                span.setOnClickListener(clicked -> CardLinkHandler.openLink(getContext(), mCard, link, "", RefreshData.fromCard(mCard)));
                spannableStringBuilder.append(link.text,span,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("   ");
            }
            setText(spannableStringBuilder);
        }
    }

    /**
     * Returns early with no card or when list sizing is disabled; the comparison skips setTextSize
     * when the size already matches.
     */
    private void updateTextSize() {
        if (mCard == null || !useListTextSize) {
            return;
        }

        float fontSize = FontSizeManager.getFontSize();
        if (Float.compare(getTextSize(), fontSize) != 0) {
            setTextSize(fontSize);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so a detached view receives no
        // broadcasts.
        ReceiverRegistrar.register(getContext(), nightmodeReceiver);
    }

    /**
     * A null card clears mCard but leaves the current text and size as they are.
     */
    public void onBindData(@Nullable Card card) {
        mCard=card;
        if(card != null){
            updateText();
            updateTextSize();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ReceiverRegistrar.unregister(getContext(), nightmodeReceiver);
    }

    @Override
    public void onFontSizeChange() {
        updateTextSize();
    }

    /**
     * Rebuilding the text calls getDefaultColor again, so links without a colour switch to the
     * current theme.
     */
    private final BroadcastReceiver nightmodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateText();
        }
    };

    public LinkTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styled attributes are read before init, so useListTextSize is already set when init
        // checks it; the array is recycled right after use.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadStateTitleView, 0, 0);
        initTypedArray(typedArray, attrs);
        typedArray.recycle();
        init();
    }

    public LinkTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReadStateTitleView, defStyleAttr, 0);
        initTypedArray(typedArray, attrs);
        typedArray.recycle();
        init();
    }
}
