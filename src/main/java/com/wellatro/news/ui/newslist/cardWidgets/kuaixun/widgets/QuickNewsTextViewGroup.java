/*
 * Wraps one inflated QuickNewsTextView, widened to the screen width minus 45dp, and forwards size,
 * corner text, clickability and line settings to it. setValue keeps the raw text, picks the line
 * limit from the child's clickability and builds a spanned copy styled with the child's current
 * colour and size. When the child is clickable, a suffix in the corner text size and the card_desc
 * colour is appended. A colour arrives through setTextColorResValue, which keeps the value string
 * and a parser so that setTheme can parse it again and rebuild the text. Styling setters take
 * effect on the text only when setValue runs afterwards, because the span captures colour and size
 * at build time.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets;

import com.wellatro.news.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.BgResAware;
import unnamed.ColorResValueParser;
import unnamed.TextColorResAware;
import unnamed.DensityUtils;

/**
 * Kuaixun text card
 */
public class QuickNewsTextViewGroup extends YdFrameLayout implements TextColorResAware.Listener, BgResAware.Listener {
    /**
     * Child view that holds the text; every public setter except setViewFontStyle delegates to it.
     */
    private QuickNewsTextView quickNewsTextView;
    /**
     * Last text given to setValue, kept so setTheme can rebuild it; null until setValue is first
     * called.
     */
    private String data;
    /**
     * Colour value string accepted by setTextColorResValue; setTheme parses it again after a theme
     * change.
     */
    public String valueStr;
    /**
     * Non-null only after setTextColorResValue accepted a value, which is the condition setTheme
     * checks before redoing any work.
     */
    public ColorResValueParser nmColorResValueParser;

    public QuickNewsTextViewGroup(Context context) {
        super(context);
        init(context, null);
    }

    public QuickNewsTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QuickNewsTextViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.quick_news_view_group_layout, this);
        quickNewsTextView = (QuickNewsTextView) findViewById(R.id.quick_news_textview);
        ViewGroup.LayoutParams layoutParams = quickNewsTextView.getLayoutParams();
        // Fixed width taken from the screen rather than the parent, for example 945px if the
        // screen is 1080px wide and 45dp converts to 135px.
        layoutParams.width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(45f);
        quickNewsTextView.setLayoutParams(layoutParams);
    }

    public void setViewCornerTextSize(Integer viewTextSize) {
        quickNewsTextView.setViewCornerTextSize(viewTextSize);
    }

    public void setViewTextSize(Integer viewTextSize) {
        quickNewsTextView.setViewTextSize(viewTextSize);
    }

    public void setViewClickable(Boolean viewClickable) {
        quickNewsTextView.setViewClickable(viewClickable);
    }

    public void setViewCornerText(String cornerText) {
        quickNewsTextView.setViewCornerText(cornerText);
    }

    public void setViewCornerTextColor(Integer cornerColor) {
        quickNewsTextView.setViewCornerTextColor(cornerColor);
    }

    public void setViewFontStyle(String fontStyle) {

    }

    public void setValue(String value) {
        data = value;
        // A clickable child keeps its current max lines so long text is cut with an ellipsis
        // before the suffix; otherwise Integer.MAX_VALUE lifts the limit.
        quickNewsTextView.setMaxLines(quickNewsTextView.isClickable() ? quickNewsTextView.getMaxLines() : Integer.MAX_VALUE);
        quickNewsTextView.setEllipsize(TextUtils.TruncateAt.END);
        setContent(value);
    }

    private void setContent(String data) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data);
        ColorStateList titleColorStateList = ColorStateList.valueOf(quickNewsTextView.getTextColor());
        // The span freezes the child's colour and size (cast to int, so 15.7px becomes 15) over
        // the whole text, so later colour or size changes need a fresh setValue.
        spannableStringBuilder.setSpan(new TextAppearanceSpan("default", 0, (int) quickNewsTextView.getTextSize(),
                titleColorStateList, null), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The suffix is added only when the child is clickable.
        if (quickNewsTextView.isClickable()){
            addSuffix(spannableStringBuilder);
        }
        quickNewsTextView.setText(spannableStringBuilder);
    }

    /**
     * Builds the styled suffix, passes the same span to the child through setSuffix and appends it
     * after a single space.
     */
    private void addSuffix(SpannableStringBuilder ssb) {
        SpannableString spannableString = new SpannableString(quickNewsTextView.getSUFFIX());
        spannableString.setSpan(new TextAppearanceSpan("default", 0, (int) quickNewsTextView.getViewCornerTextSize(),
                        ColorStateList.valueOf(getResources().getColor(R.color.card_desc)), null),
                0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quickNewsTextView.setSuffix(spannableString);
        ssb.append(" ");
        ssb.append(spannableString);
    }

    /**
     * setValue reads this limit back when the child is clickable, so set it before setValue.
     */
    public void setMaxLines(Integer maxLines) {
        quickNewsTextView.setMaxLines(maxLines);
    }

    @Override
    public void setBgResValue(String light, String nightmode, String valueStr) {

    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // After a theme change the colour is parsed again from valueStr and the text, if any was
        // set, is rebuilt; nothing is redone unless a colour value was accepted earlier.
        super.setTheme(theme);
        if (nmColorResValueParser != null) {
            setViewTextColor(nmColorResValueParser.apply(valueStr));
            if (data != null) setValue(data);
        }
    }

    @Override
    public void setTextColorResValue(String valueStr) {
        // Only non-empty values containing "@" are accepted; any other value is ignored and leaves
        // the earlier colour and parser in place.
        if(!TextUtils.isEmpty(valueStr) && valueStr.contains("@")) {
            this.valueStr = valueStr;
            nmColorResValueParser = new ColorResValueParser();
            Integer colorParser = nmColorResValueParser.apply(valueStr);
            setViewTextColor(colorParser);
        }
    }

    public void setViewTextColor(Integer viewTextColor) {
        // A parsed result of 0 is skipped, so the child keeps its current colour.
        if (viewTextColor != 0) {
            quickNewsTextView.setViewTextColor(viewTextColor);
        }
    }
}
