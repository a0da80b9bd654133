/*
 * Parser for the Image view name: creates ImageViews, maps contentMode to a scale type and binds
 * data as the image drawable.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;

import unnamed.AttrValue;
import unnamed.DrawableParser;
import unnamed.ScaleTypeParser;

@ViewParserFactory(category = "DynamicUi",viewName = "Image")
@SuppressWarnings("unused")
public class ImageViewParser extends BaseViewParser<ImageView> {
    
    @NonNull
    @Override
    public ImageView createView(@NonNull Context context) {
        return new ImageView(context);
    }

    @SetAttribute("contentMode")
    public void setScaleType(ImageView imageView, String str, @NonNull ScaleTypeParser parser) {
        if (parser.canAppliedTo(str)){
            imageView.setScaleType(parser.apply(str));
        }
    }

    @BindingData
    public void bindData(@NonNull ImageView imageView, String src, @NonNull DrawableParser parser) {
        // src must be non-null. A value equal to AttrValue.TAG clears the image, and a value the
        // parser rejects keeps the previous image.
        if (src.equals(AttrValue.TAG)) {
            imageView.setImageDrawable(null);
        } else if (parser.canAppliedTo(src)) {
            imageView.setImageDrawable(parser.apply(src));
        }
    }
}
