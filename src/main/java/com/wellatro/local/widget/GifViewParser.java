/*
 * Registers a "Gif" view backed by YdNetworkImageView for the dynamic UI category. Binding data
 * requests the image in GIF format from the parsed URL, and the "loopCount" attribute passes on
 * the parsed float. Both steps do nothing when their parser rejects the raw string.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FloatValueParser;
import unnamed.ImageUrlValueParser;

@ViewParserFactory(category = "DemoDynamicUi", viewName = "Gif")
public class GifViewParser extends BaseViewParser<YdNetworkImageView> {
    @Override
    public YdNetworkImageView createView(Context context) {
        return new YdNetworkImageView(context);
    }

    @BindingData
    public void bindData(YdNetworkImageView view, String originalValue, ImageUrlValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // The format is set before the image in the same builder chain, and build() ends the
            // chain.
            view.withImageFormat(ImageFormat.GIF)
                    .withImage(parser.apply(originalValue))
                    .build();
        }
    }

    @SetAttribute("loopCount")
    public void setLoopCount(YdNetworkImageView view, String originalValue, FloatValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // The parsed float is passed through as is, with no rounding or range check here.
            view.withGifLoopCount(parser.apply(originalValue));
        }
    }
}
