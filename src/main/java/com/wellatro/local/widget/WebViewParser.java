/*
 * Binds the "WebView" element to a LocalFileWebViewContainer: bound data goes through
 * OriginalDataParser into setOriginalData, the "path" attribute sets the HTML file path, and
 * "zoom" sets the text zoom from a float. Each step runs only when its parser accepts the raw
 * value.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.FilePathParser;
import unnamed.FloatValueParser;
import unnamed.OriginalDataParser;

@ViewParserFactory(category = "DemoDynamicUi", viewName = "WebView")
public class WebViewParser extends BaseViewParser<LocalFileWebViewContainer> {
    @BindingData
    public void setData(LocalFileWebViewContainer view, String rawValue, OriginalDataParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            view.setOriginalData(valueParser.apply(rawValue));
        }
    }

    @SetAttribute("path")
    public void setPath(LocalFileWebViewContainer view, String rawValue, FilePathParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            String path = valueParser.apply(rawValue);
            view.setHtmlFilePath(path);
        }
    }

    /**
     * The parsed float goes to setTextZoom unchanged; no scaling happens here.
     */
    @SetAttribute("zoom")
    public void setZoom(LocalFileWebViewContainer view, String rawValue, FloatValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            view.setTextZoom(valueParser.apply(rawValue));
        }
    }

    @Override
    public LocalFileWebViewContainer createView(Context context) {
        return new LocalFileWebViewContainer(context);
    }
}
