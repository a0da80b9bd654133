/*
 * Applies four markup attributes to a LottieAnimationView it creates: scale, progress, and an
 * animation source from a raw resource or from a string. Each setter runs only when its value
 * parser accepts the raw string, and otherwise leaves the view unchanged. The raw resource and
 * string setters both call setAnimation, so the one applied last decides the animation.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.DecimalValueParser;
import unnamed.RawResValueParser;
import unnamed.UrlValueParser;

public class LottieViewParser extends BaseViewParser<LottieAnimationView> {

    @Override
    public LottieAnimationView createView(Context context) {
        return new LottieAnimationView(context);
    }

    @SetAttribute("scale")
    public void setScale(LottieAnimationView view, String originalValue, DecimalValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // Passes the parsed decimal straight to setScale, with no range check here.
            view.setScale(parser.apply(originalValue));
        }
    }

    @SetAttribute("progress")
    public void setInitialProgress(LottieAnimationView view, String originalValue, DecimalValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // In Lottie, progress is a fraction from 0 to 1 of the animation's length.
            view.setProgress(parser.apply(originalValue));
        }
    }

    @SetAttribute("rawRes")
    public void setAnimationRes(LottieAnimationView view, String originalValue, RawResValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // The parsed resource id is unboxed with intValue, so a null result would throw
            // NullPointerException.
            view.setAnimation(parser.apply(originalValue).intValue());
        }
    }

    @SetAttribute("url")
    public void setAnimationUrl(LottieAnimationView view, String originalValue, UrlValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // This is the String overload of setAnimation, which replaces any animation set from
            // rawRes.
            view.setAnimation(parser.apply(originalValue));
        }
    }
}
