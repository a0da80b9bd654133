/*
 * Binds the "NetImage" element of dynamic layouts to a YdNetworkImageView: createView builds the
 * view, and each annotated method checks a raw attribute or data string with its value parser and
 * pushes the parsed result into the view. Data binding is the one path that starts a load: it
 * classifies the URL, sets direct-URL mode and a custom size from the view's layout params, then
 * sets the URL and calls build(). The corner and side methods share one pattern and differ only in
 * the constant they pass to withRadius_3 along with the radius.
 */
package com.wellatro.local.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.regex.Pattern;

import unnamed.DensityUtils;
import unnamed.ResourceValueParser;
import unnamed.ScaleTypeValueParser;
import unnamed.UrlValueParser;

@ViewParserFactory(category = "DemoDynamicUi", viewName = "NetImage")
public class NetworkImageViewParser extends BaseViewParser<YdNetworkImageView> {
    /**
     * The two patterns cover the host families treated as the internal image server; matches()
     * needs the whole URL to fit, so the trailing .* accepts any path.
     */
    private static final Pattern PATTERN_URL = Pattern.compile("http(s)?://si[0-9]\\.go2yd\\.com/.*");
    private static final Pattern PATTERN_URL2 = Pattern.compile("http(s)?://i[0-9]\\.go2yd\\.com/.*");

    /**
     * Returns true for any string that does not start with "http", and for full matches of either
     * pattern; so a URL on an si<digit> or i<digit> host of the pattern domain is internal, while
     * an https URL on any other host returns false.
     */
    private boolean isInternalPicServer(String url) {
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return true;
        }
        if (PATTERN_URL.matcher(url).matches()) {
            return true;
        }
        return PATTERN_URL2.matcher(url).matches();
    }

    /**
     * Asks for a custom image size only for internal URLs, and only when the layout params already
     * hold fixed positive sizes; MATCH_PARENT (-1), WRAP_CONTENT (-2), zero or missing params
     * leave the size unset. Example: 300 x 200 params with an internal URL pass 300 and 200 on.
     */
    private void setCustomizedPicSize(YdNetworkImageView imageView, boolean isInternalPicServer) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.width > 0 && layoutParams.height > 0 && isInternalPicServer) {
            imageView.withImageSize(5)
                    .withCustomizedImageSize_2(layoutParams.width, layoutParams.height);
        }
    }

    /**
     * The flag is the negation, so direct mode is on only for http(s) URLs outside the internal
     * patterns.
     */
    private void setInternalPicServer(YdNetworkImageView imageView, boolean isInternalPicServer) {
        imageView.withDirectUrl(!isInternalPicServer);
    }

    /**
     * One classification feeds both settings, so they cannot disagree.
     */
    private void setParameters(YdNetworkImageView imageView, String url) {
        boolean isInternalPicServer = isInternalPicServer(url);
        setInternalPicServer(imageView, isInternalPicServer);
        setCustomizedPicSize(imageView, isInternalPicServer);
    }

    @BindingData
    public void bindData(YdNetworkImageView view, String rawValue, UrlValueParser parser) {
        // Nothing is loaded when the parser rejects the raw value; an accepted URL is configured
        // first and only then set and built, so the mode and size are in place when build() runs.
        if (parser.canAppliedTo(rawValue)) {
            String url = parser.apply(rawValue);
            setParameters(view, url);
            view.withImageUrl_2(url).build();
        }
    }

    @SetAttribute("cornerRadiusAll")
    @SuppressLint("WrongConstant")
    public void setCornerRadiusAll(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 0);
        }
    }

    /**
     * Same as setCornerRadiusAll except for the constant given to withRadius_3; this holds for
     * every corner and side setter below.
     */
    @SetAttribute("cornerRadiusBottomLeft")
    @SuppressLint("WrongConstant")
    public void setCornerRadiusBottomLeft(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 7);
        }
    }

    @SetAttribute("cornerRadiusBottomRight")
    @SuppressLint("WrongConstant")
    public void setCornerRadiusBottomRight(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 8);
        }
    }

    @SetAttribute("cornerRadiusTopLeft")
    @SuppressLint("WrongConstant")
    public void setCornerRadiusTopLeft(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 5);
        }
    }

    @SetAttribute("cornerRadiusTopRight")
    @SuppressLint("WrongConstant")
    public void setCornerRadiusTopRight(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 6);
        }
    }

    @SetAttribute("placeholder")
    public void setPlaceHolder(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            view.withPlaceHolderImageDrawable(parser.apply(rawValue));
        }
    }

    @SetAttribute("contentMode")
    public void setScaleType(YdNetworkImageView view, String rawValue, ScaleTypeValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            // The parsed scale type goes to both the loaded image and the placeholder, so both
            // scale alike.
            view.withResponseScaleType(parser.apply(rawValue));
            view.withPlaceHolderScaleType(parser.apply(rawValue));
        }
    }

    @SetAttribute("showCornerRadiusBottom")
    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusBottom(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 1);
        }
    }

    @SetAttribute("showCornerRadiusLeft")
    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusLeft(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 2);
        }
    }

    @SetAttribute("showCornerRadiusRight")
    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusRight(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 4);
        }
    }

    @SetAttribute("showCornerRadiusTop")
    @SuppressLint("WrongConstant")
    public void setShowCornerRadiusTop(YdNetworkImageView view, String rawValue, ResourceValueParser parser) {
        if (parser.canAppliedTo(rawValue)) {
            int value = Integer.parseInt(rawValue);
            value = DensityUtils.dp2px(value);
            view.withRadius_3(value, 3);
        }
    }

    /**
     * The new view carries no settings until the annotated methods are applied to it.
     */
    @Override
    public YdNetworkImageView createView(Context context) {
        YdNetworkImageView imageView = new YdNetworkImageView(context);
        return imageView;
    }
}
