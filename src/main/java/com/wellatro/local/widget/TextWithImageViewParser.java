/*
 * Binds the "LabelWithImage" element to a TextWithImageView, one method per attribute. Each method
 * runs its typed parser's canAppliedTo check first and, only if that passes, converts the raw
 * string and hands the value to the matching view setter, so a rejected value leaves any earlier
 * setting in place. Image and text sizes are set separately, and no method depends on another
 * having run.
 */
package com.wellatro.local.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;

import unnamed.ColorValueParser;
import unnamed.ImagePositionParser;
import unnamed.PixelValueParser;
import unnamed.ResourceValueParser;
import unnamed.ScaleTypeValueParser;
import unnamed.TextValueParser;

@ViewParserFactory(category = "DemoDynamicUi", viewName = "LabelWithImage")
public class TextWithImageViewParser extends BaseViewParser<TextWithImageView> {
    /**
     * The drawable comes from ResourceValueParser, the same parser type the image parser uses for
     * placeholders.
     */
    @SetAttribute("image")
    public void setImage(TextWithImageView view, String rawValue, ResourceValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            Drawable drawable = valueParser.apply(rawValue);
            view.setImageDrawable(drawable);
        }
    }

    /**
     * PixelValueParser turns the raw string into an int passed unchanged to the view; imageWidth
     * and imageHeight are separate attributes, so setting one does not touch the other.
     */
    @SetAttribute("imageHeight")
    public void setImageHeight(TextWithImageView view, String rawValue, PixelValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int imageHeight = valueParser.apply(rawValue);
            view.setImageHeight(imageHeight);
        }
    }

    @SetAttribute("imageContentMode")
    public void setImageScaleType(TextWithImageView view, String rawValue, ScaleTypeValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            ImageView.ScaleType scaleType = valueParser.apply(rawValue);
            view.setImageScaleType(scaleType);
        }
    }

    @SetAttribute("imageWidth")
    public void setImageWidth(TextWithImageView view, String rawValue, PixelValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int imageWidth = valueParser.apply(rawValue);
            view.setImageWidth(imageWidth);
        }
    }

    /**
     * The attribute name differs from the view method: innerPadding is stored through
     * setImagePadding.
     */
    @SetAttribute("innerPadding")
    public void setInnerPadding(TextWithImageView view, String rawValue, PixelValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int padding = valueParser.apply(rawValue);
            view.setImagePadding(padding);
        }
    }

    /**
     * ImagePositionParser yields an int code that goes to setImagePosition as is; its meaning lies
     * with TextWithImageView.
     */
    @SetAttribute("imagePosition")
    public void setPosition(TextWithImageView view, String rawValue, ImagePositionParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int imagePosition = valueParser.apply(rawValue);
            view.setImagePosition(imagePosition);
        }
    }

    @SetAttribute("text")
    public void setText(TextWithImageView view, String rawValue, TextValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            String text = valueParser.apply(rawValue);
            view.setText(text);
        }
    }

    /**
     * ColorValueParser yields the color as an int, passed straight to setTextColor.
     */
    @SetAttribute("textColor")
    public void setTextColor(TextWithImageView view, String rawValue, ColorValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int textColor = valueParser.apply(rawValue);
            view.setTextColor(textColor);
        }
    }

    @SetAttribute("textHeight")
    public void setTextHeight(TextWithImageView view, String rawValue, PixelValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int height = valueParser.apply(rawValue);
            view.setTextHeight(height);
        }
    }

    /**
     * The size is the int from PixelValueParser, the same parser used for widths and heights.
     */
    @SetAttribute("textSize")
    public void setTextSize(TextWithImageView view, String rawValue, PixelValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int textSize = valueParser.apply(rawValue);
            view.setTextSize(textSize);
        }
    }

    /**
     * This binds the "textWidth" attribute and sets the text width, independently of setImageWidth.
     */
    @SetAttribute("textWidth")
    public void setTextWidth(TextWithImageView view, String rawValue, PixelValueParser valueParser) {
        if (valueParser.canAppliedTo(rawValue)) {
            int width = valueParser.apply(rawValue);
            view.setTextWidth(width);
        }
    }

    /**
     * Creates a bare view; every attribute is left to the setters above.
     */
    @Override
    public TextWithImageView createView(Context context) {
        return new TextWithImageView(context);
    }
}
