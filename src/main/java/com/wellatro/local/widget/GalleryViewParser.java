/*
 * Registers a "Gallery" view for the dynamic UI category. It creates a GalleryView and maps each
 * markup attribute onto one of the view's setters. Every setter first asks its value parser
 * whether the raw string applies, and a value it rejects leaves the view unchanged. The template
 * ids and sizes must reach the view before the data binding for the rows to use them.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;
import com.wellatro.chameleon.parser.view.BaseViewParser;

import unnamed.FloatValueParser;
import unnamed.JsonObjectValueParser;
import unnamed.OrientationValueParser;
import unnamed.SizeValueParser;

@ViewParserFactory(category = "DemoDynamicUi", viewName = "Gallery")
public class GalleryViewParser extends BaseViewParser<GalleryView> {

    @Override
    public GalleryView createView(Context context) {
        return new GalleryView(context);
    }

    @SetAttribute("direction")
    public void setDirection(GalleryView view, String originalValue, OrientationValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            view.setOrientation(parser.apply(originalValue));
        }
    }

    @SetAttribute("cellId")
    public void setCellId(GalleryView view, String originalValue, FloatValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // The parsed Float is unboxed and then truncated toward zero, so 3.9 becomes 3 and
            // -1.5 becomes -1. A result of -1 or -2 clashes with the reserved header and footer
            // view types.
            view.setCellId((int) (float) parser.apply(originalValue));
        }
    }

    @SetAttribute("headerId")
    public void setHeaderId(GalleryView view, String originalValue, FloatValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // Any id other than -1 turns the header slot on at position 0, shifting every cell
            // down by one.
            view.setHeaderId((int) (float) parser.apply(originalValue));
        }
    }

    @SetAttribute("footerId")
    public void setFooterId(GalleryView view, String originalValue, FloatValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // Any id other than -1 adds a footer as the last item, provided there is at least one
            // cell.
            view.setFooterId((int) (float) parser.apply(originalValue));
        }
    }

    @SetAttribute("itemSize")
    public void setCellSize(GalleryView view, String originalValue, SizeValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            // The parser's result is handed over as the int array GalleryView reads as [width,
            // height].
            view.setCellSize(parser.apply(originalValue));
        }
    }

    @SetAttribute("headerSize")
    public void setHeaderSize(GalleryView view, String originalValue, SizeValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            view.setHeaderSize(parser.apply(originalValue));
        }
    }

    @SetAttribute("footerSize")
    public void setFooterSize(GalleryView view, String originalValue, SizeValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            view.setFooterSize(parser.apply(originalValue));
        }
    }

    @BindingData
    public void setData(GalleryView view, String originalValue, JsonObjectValueParser parser) {
        if (parser.canAppliedTo(originalValue)) {
            view.updateData(parser.apply(originalValue));
        }
    }
}
