/*
 * Parser for the FlexboxLayout view name: creates a FlexboxLayout and maps three attributes to its
 * flex direction, content justification and item alignment. Each value is converted by its own
 * parser and skipped when that parser rejects it.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.annotation.ViewParserFactory;

import unnamed.AlignSelfParser;
import unnamed.FlexDirectionParser;
import unnamed.JustifyContentParser;

@ViewParserFactory(category = "DynamicUi",viewName = "FlexboxLayout")
@SuppressWarnings({"rawtypes","unused"})
public class FlexboxLayoutParser extends BaseViewParser<FlexboxLayout> {

    @SetAttribute("flexDirection")
    public void setFlexDirection(@NonNull FlexboxLayout flexboxLayout, String str, @NonNull FlexDirectionParser parser) {
        // A rejected value leaves the layout's current direction in place; the other two setters
        // follow the same rule.
        if (parser.canAppliedTo(str)){
            flexboxLayout.setFlexDirection(parser.apply(str));
        }
    }

    @SetAttribute("justifyContent")
    public void setJustifyContent(@NonNull FlexboxLayout flexboxLayout, String str, @NonNull JustifyContentParser parser) {
        if (parser.canAppliedTo(str)){
            flexboxLayout.setJustifyContent(parser.apply(str));
        }
    }

    @SetAttribute("alignItems")
    public void setAlignItems(@NonNull FlexboxLayout flexboxLayout, String str, @NonNull AlignSelfParser parser) {
        // The value is parsed with AlignSelfParser, and its result goes to setAlignItems.
        if (parser.canAppliedTo(str)){
            flexboxLayout.setAlignItems(parser.apply(str));
        }
    }

    @NonNull
    @Override
    public FlexboxLayout createView(@NonNull Context context) {
        return new FlexboxLayout(context);
    }

}
