/*
 * Applies width, height and the inherited margins to plain MarginLayoutParams. It builds new
 * params on the first set and reuses the view's existing ones when rebinding script values.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.chameleon.annotation.SetAttribute;

import unnamed.LayoutAttrs;
import unnamed.SizeValueParser;

public class MarginLayoutParamsParser extends BaseLayoutParamsParser<ViewGroup.MarginLayoutParams> {

    @Override
    public void setLayoutParams(View v, LayoutAttrs layoutAttrs) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(0, 0);
        processLayoutParams(lp, layoutAttrs);
        v.setLayoutParams(lp);
    }

    @Override
    public void rebindLayoutParams(View v, LayoutAttrs layoutAttrs) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        bindScriptLayoutParams(lp, layoutAttrs);
        v.setLayoutParams(lp);
    }

    /**
     * Declared with the ViewGroup.LayoutParams supertype, which the reflective call with
     * MarginLayoutParams still matches; the size is stored exactly as the parser returns it.
     */
    @SetAttribute("width")
    public void setWidth(ViewGroup.LayoutParams lp, String value, SizeValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.width = parser.apply(value);
        }
    }

    @SetAttribute("height")
    public void setHeight(ViewGroup.LayoutParams lp, String value, SizeValueParser parser) {
        if(parser.canAppliedTo(value)) {
            lp.height = parser.apply(value);
        }
    }
}
