/*
 * Lets the layout framework named by the annotation create a NewsItemBottom view and fill it from
 * a string value. bindData hands the value to the supplied string parser and calls updateData with
 * the result only when the parser accepts it. Otherwise the view keeps its previous data.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser;

import android.content.Context;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.NewsItemBottom;

import unnamed.StringValueParser;

/**
 * Registers this parser for the "NewsItemBottom" view name in the "Wellatro" category.
 */
@ViewParserFactory(category = "Wellatro", viewName = "NewsItemBottom")
public class NewsItemBottomParser extends BaseViewParser<NewsItemBottom> {
    @BindingData
    @SuppressWarnings("unused")
    public void bindData(NewsItemBottom view, String valueString, StringValueParser parser) {
        if (parser.canAppliedTo(valueString)) {
            view.updateData(parser.apply(valueString));
        }
    }

    @Override
    public NewsItemBottom createView(Context context) {
        return new NewsItemBottom(context);
    }
}
