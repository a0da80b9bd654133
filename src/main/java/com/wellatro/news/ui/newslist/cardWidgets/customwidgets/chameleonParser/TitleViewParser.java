/*
 * Binds a ReadStateTitleView to a JSON card string. The parser turns the string into a Card, and
 * onBindData runs only when that succeeds, so malformed JSON leaves the title unchanged.
 * createView builds the view for the framework to bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser;

import android.content.Context;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

@ViewParserFactory(category = "Wellatro", viewName = "Title")
public class TitleViewParser extends BaseViewParser<ReadStateTitleView> {
    @BindingData
    @SuppressWarnings("unused")
    public void setData(ReadStateTitleView view, String valueString, StringToCardValueParser parser) {
        if (parser.canAppliedTo(valueString)) {
            view.onBindData(parser.apply(valueString));
        }
    }

    @Override
    public ReadStateTitleView createView(Context context) {
        return new ReadStateTitleView(context);
    }
}
