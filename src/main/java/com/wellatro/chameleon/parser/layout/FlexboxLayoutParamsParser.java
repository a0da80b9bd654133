/*
 * Maps layout attributes onto FlexboxLayout params: sizes, align-self, grow and shrink factors,
 * and min and max bounds. Each is written only when its parser accepts the value. Unlike the
 * ConstraintLayout parser, width and height are copied without translating MATCH_PARENT or
 * WRAP_CONTENT.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.wellatro.chameleon.annotation.SetAttribute;

import unnamed.AlignSelfParser;
import unnamed.DecimalValueParser;
import unnamed.LayoutAttrs;
import unnamed.PixelValueParser;
import unnamed.SizeValueParser;

public class FlexboxLayoutParamsParser extends BaseLayoutParamsParser<FlexboxLayout.LayoutParams> {

    @Override
    public void setLayoutParams(View v, LayoutAttrs layoutAttrs) {
        // New params start at 0 by 0 with Flexbox defaults for the other properties, so an absent
        // or rejected attribute leaves its field at that default.
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(0, 0);
        processLayoutParams(lp, layoutAttrs);
        v.setLayoutParams(lp);
    }

    @Override
    public void rebindLayoutParams(View v, LayoutAttrs layoutAttrs) {
        // Assumes the view already holds FlexboxLayout params, as set by setLayoutParams; any
        // other type fails the cast.
        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) v.getLayoutParams();
        bindScriptLayoutParams(lp, layoutAttrs);
        v.setLayoutParams(lp);
    }

    @SetAttribute("width")
    public void setWidth(FlexboxLayout.LayoutParams lp, String value, SizeValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.width = parser.apply(value);
        }
    }

    @SetAttribute("height")
    public void setHeight(FlexboxLayout.LayoutParams lp, String value, SizeValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.height = parser.apply(value);
        }
    }

    /**
     * Whatever int the parser returns is passed to setAlignSelf unchanged.
     */
    @SetAttribute("alignSelf")
    public void setAlignSelf(FlexboxLayout.LayoutParams lp, String value, AlignSelfParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.setAlignSelf(parser.apply(value));
        }
    }

    /**
     * The parsed number is narrowed to float through floatValue(), so any precision beyond float
     * is dropped.
     */
    @SetAttribute("flexGrow")
    public void setFlexGrow(FlexboxLayout.LayoutParams lp, String value, DecimalValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.setFlexGrow(parser.apply(value).floatValue());
        }
    }

    @SetAttribute("flexShrink")
    public void setFlexShrink(FlexboxLayout.LayoutParams lp, String value, DecimalValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.setFlexShrink(parser.apply(value).floatValue());
        }
    }

    /**
     * Min and max bounds come from PixelValueParser, while width and height use SizeValueParser.
     */
    @SetAttribute("minWidth")
    public void setMinWidth(FlexboxLayout.LayoutParams lp, String value, PixelValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.setMinWidth(parser.apply(value));
        }
    }

    @SetAttribute("minHeight")
    public void setMinHeight(FlexboxLayout.LayoutParams lp, String value, PixelValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.setMinHeight(parser.apply(value));
        }
    }

    @SetAttribute("maxWidth")
    public void setMaxWidth(FlexboxLayout.LayoutParams lp, String value, PixelValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.setMaxWidth(parser.apply(value));
        }
    }

    @SetAttribute("maxHeight")
    public void setMaxHeight(FlexboxLayout.LayoutParams lp, String value, PixelValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.setMaxHeight(parser.apply(value));
        }
    }

}
