/*
 * Maps attribute names from a layout description onto setters of a QuickNewsTextViewGroup. Each
 * annotated method receives the raw string plus a parser for the expected type. It checks
 * canAppliedTo first and only then converts and forwards the value, so a value the parser rejects
 * leaves the view's current setting unchanged. createView supplies the new view that these methods
 * configure.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser;

import android.content.Context;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.QuickNewsTextViewGroup;

import parser.NMBaseViewParser;

import unnamed.BooleanValueParser;
import unnamed.ColorValueParser;
import unnamed.FloatValueParser;
import unnamed.StringValueParser;

@ViewParserFactory(category = "Wellatro", viewName = "NewsRichLabel")
public class QuickNewsParser extends NMBaseViewParser<QuickNewsTextViewGroup> {
    @BindingData
    public void bindData(QuickNewsTextViewGroup view, String value, StringValueParser stringParser) {
        if (stringParser.canAppliedTo(value)) {
            view.setValue(stringParser.apply(value));
        }
    }

    @SetAttribute("clickable")
    public void setClickable(QuickNewsTextViewGroup view, String value, BooleanValueParser booleanParser) {
        if (booleanParser.canAppliedTo(value)) {
            view.setViewClickable(booleanParser.apply(value));
        }
    }

    @SetAttribute("cornerText")
    public void setCornerText(QuickNewsTextViewGroup view, String value, StringValueParser stringParser) {
        if (stringParser.canAppliedTo(value)) {
            view.setViewCornerText(stringParser.apply(value));
        }
    }

    /**
     * Color attributes go through ColorValueParser. Size attributes use FloatValueParser and are
     * forwarded as parsed floats, with no unit conversion here.
     */
    @SetAttribute("cornerTextColor")
    public void setCornerTextColor(QuickNewsTextViewGroup view, String value, ColorValueParser colorParser) {
        if (colorParser.canAppliedTo(value)) {
            view.setViewCornerTextColor(colorParser.apply(value));
        }
    }

    @SetAttribute("cornerTextSize")
    public void setCornerTextSize(QuickNewsTextViewGroup view, String value, FloatValueParser floatParser) {
        if (floatParser.canAppliedTo(value)) {
            view.setViewCornerTextSize(floatParser.apply(value));
        }
    }

    @SetAttribute("fontStyle")
    public void setFontStyle(QuickNewsTextViewGroup view, String value, StringValueParser stringParser) {
        if (stringParser.canAppliedTo(value)) {
            view.setViewFontStyle(stringParser.apply(value));
        }
    }

    @SetAttribute("maxLines")
    public void setMaxLines(QuickNewsTextViewGroup view, String value, FloatValueParser intParser) {
        if (intParser.canAppliedTo(value)) {
            view.setMaxLines(intParser.apply(value));
        }
    }

    /**
     * Besides the parsed color, the raw string is also handed to the view through
     * setTextColorResValue, so the view holds both the original value and the resolved color.
     */
    @SetAttribute("textColor")
    public void setTextColor(QuickNewsTextViewGroup view, String value, ColorValueParser colorParser) {
        if (colorParser.canAppliedTo(value)) {
            if (colorParser.canAppliedTo(value)) {
                view.setViewTextColor(colorParser.apply(value));
                view.setTextColorResValue(value);
            }
        }
    }

    @SetAttribute("textSize")
    public void setTextSize(QuickNewsTextViewGroup view, String value, FloatValueParser floatParser) {
        if (floatParser.canAppliedTo(value)) {
            view.setViewTextSize(floatParser.apply(value));
        }
    }

    @Override
    public QuickNewsTextViewGroup createView(Context context) {
        return new QuickNewsTextViewGroup(context);
    }
}
