/*
 * Parser for the Label view name: creates TextViews, maps text appearance attributes onto them
 * through per-attribute parsers, and binds data as the displayed text. Each setter skips a value
 * its parser rejects; lineSpacing is the one that falls back to a default instead.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;

import unnamed.AttrValue;
import unnamed.ColorParser;
import unnamed.DimensionParser;
import unnamed.EllipsizeParser;
import unnamed.FloatValueParser;
import unnamed.FontStyleParser;
import unnamed.PixelValueParser;
import unnamed.StringValueParser;
import unnamed.TextAlignmentParser;

@ViewParserFactory(category = "DynamicUi",viewName = "Label")
@SuppressWarnings({"rawtypes","unused"})
public class TextViewParser extends BaseViewParser<TextView> {

    @NonNull
    @Override
    public TextView createView(@NonNull Context context) {
        return new TextView(context);
    }

    @SetAttribute("fontStyle")
    public void setFontStyle(@NonNull TextView textView, String str,@NonNull FontStyleParser parser) {
        if (parser.canAppliedTo(str)){
            // A null typeface with the parsed style uses the default family in that style,
            // replacing any typeface set earlier.
            textView.setTypeface(null,parser.apply(str));
        }
    }

    @SetAttribute("textColor")
    public void setTextColor(@NonNull TextView textView, String str, @NonNull ColorParser parser) {
        if (parser.canAppliedTo(str)){
            textView.setTextColor(parser.apply(str));
        }
    }

    @SetAttribute("alignment")
    public void setAlignment(@NonNull TextView textView, String str, @NonNull TextAlignmentParser parser) {
        if (parser.canAppliedTo(str)){
            // The parsed alignment is applied as gravity, which positions the text inside the
            // view.
            textView.setGravity(parser.apply(str));
        }
    }

    @SetAttribute("fontSize")
    public void setFontSize(@NonNull TextView textView, String str, @NonNull PixelValueParser parser) {
        if (parser.canAppliedTo(str)){
            // The pixel unit means the parser's output is used as-is, with no scaled-density
            // conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,parser.apply(str));
        }
    }

    @SetAttribute("maxLines")
    public void setMaxLines(@NonNull TextView textView, String str, @NonNull FloatValueParser parser) {
        if (parser.canAppliedTo(str)){
            // The parsed float is rounded to the nearest int, so 2.4 gives 2 and 2.5 gives 3.
            textView.setMaxLines(Math.round(parser.apply(str)));
        }
    }
    /**
     * Sets the line spacing multiplier, 1.2 when the value cannot be parsed.
     *
     * @param textView {@link TextView}
     * @param str xml attribute value
     * @param parser {@link DimensionParser}
     */
    @SetAttribute("lineSpacing")
    public void setLineSpacing(@NonNull TextView textView, String str,@NonNull DimensionParser parser) {
        if (parser.canAppliedTo(str)){
            // Extra spacing is always 0, so only the multiplier changes.
            textView.setLineSpacing(0,parser.apply(str));
        }else {
            textView.setLineSpacing(0,1.2f);
        }
    }

    @SetAttribute("lineBreakMode")
    public void setEllipsize(@NonNull TextView textView, String str, @NonNull EllipsizeParser parser) {
        if (parser.canAppliedTo(str)){
            textView.setEllipsize(parser.apply(str));
        }
    }
    @BindingData
    public void bindData(@NonNull TextView textView,String s,StringValueParser parser) {
        // s must be non-null. AttrValue.TAG clears the text to empty, and a value the parser
        // rejects keeps the previous text.
        if (s.equals(AttrValue.TAG)){
            textView.setText("");
        }
        else if (parser.canAppliedTo(s)){
            textView.setText(parser.apply(s));
        }
    }
}
