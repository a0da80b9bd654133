/*
 * Parser for the DottedLine view name: creates DashLineViews and maps the line's size, colour,
 * orientation and shape attributes onto the view's setters, skipping any value its parser rejects.
 * Parsed dimensions are handed over as dp, and the view converts them to pixels. Binding data does
 * not use the bound value; it only asks the view to redraw with the attributes already applied.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;

import unnamed.ColorParser;
import unnamed.DimensionParser;
import unnamed.DrawableParser;
import unnamed.StringValueParser;

@SuppressWarnings({"unused","rawtypes"})
@ViewParserFactory(category = "DynamicUi",viewName = "DottedLine")
public class DashLineViewParser extends BaseViewParser<DashLineView> {

    private Paint mPaint;
    private Path mPath;

    @NonNull
    @Override
    public DashLineView createView(@NonNull Context context) {
        return new DashLineView(context);
    }

    @SetAttribute("advance")
    public void setAdvance(@NonNull DashLineView dashLineView, String str, @NonNull DimensionParser parser) {
        if (parser.canAppliedTo(str)){
            dashLineView.setAdvance(parser.apply(str));
        }
    }

    @SetAttribute("color")
    public void setColor(@NonNull DashLineView dashLineView, String str, @NonNull ColorParser parser) {
        if (parser.canAppliedTo(str)){
            dashLineView.setColor(parser.apply(str));
        }
    }

    @SetAttribute("dividerOrientation")
    public void setDividerOrientation(@NonNull DashLineView dashLineView, String str, @NonNull StringValueParser parser) {
        // Any accepted string is passed on, but only "horizontal" makes the line horizontal; every
        // other value draws it vertically.
        if (parser.canAppliedTo(str)){
            dashLineView.setHorizontal(parser.apply(str));
        }
    }

    @SetAttribute("length")
    public void setLength(@NonNull DashLineView dashLineView, String str, @NonNull DimensionParser parser) {
        // The parsed number is treated as dp; setLength converts it to pixels.
        if (parser.canAppliedTo(str)){
            dashLineView.setLength(parser.apply(str));
        }
    }

    @SetAttribute("strokeWidth")
    public void setStrokeWidth(@NonNull DashLineView dashLineView, String str, @NonNull DimensionParser parser) {
        if (parser.canAppliedTo(str)){
            dashLineView.setStrokeWidth(parser.apply(str));
        }
    }

    @SetAttribute("shape")
    public void setShape(@NonNull DashLineView dashLineView, String str, @NonNull StringValueParser parser) {
        // Only "circle" switches the drawing to dots; other accepted values keep dashes.
        if (parser.canAppliedTo(str)){
            dashLineView.setShape(parser.apply(str));
        }
    }

    @BindingData
    public void bindData(@NonNull DashLineView dashLineView, String str, @NonNull DrawableParser parser){
        // Ignores str and parser; invalidate schedules onDraw so the settings from earlier
        // attribute calls are drawn.
        dashLineView.invalidate();
    }
}
