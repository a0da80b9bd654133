/*
 * Parser for the ConstraintLayout view name; it adds no attributes and only supplies a new
 * ConstraintLayout, relying on the base class setters.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.chameleon.annotation.ViewParserFactory;

@ViewParserFactory(category = "DynamicUi",viewName = "ConstraintLayout")
public class ConstraintLayoutParser extends BaseViewParser<ConstraintLayout> {

    @NonNull
    @Override
    public ConstraintLayout createView(@NonNull Context context) {
        return new ConstraintLayout(context);
    }
}
