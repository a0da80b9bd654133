/*
 * Base class for parsers that turn an XmlElement into an Android View of type T and later refresh
 * that view. construct makes the view through the subclass's createView, then applies view
 * attributes and then layout params; rebindAttribute, rebindLayoutParams and bindData reapply one
 * part each on an existing view. Attribute and data setters are looked up in LayoutParserRegistry
 * by the parser's runtime class. They are called by reflection with a string resolved through the
 * three shared compilers and a converter chosen by the setter's value type. The layout params
 * factory must be set before construct or rebindLayoutParams.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.os.TraceCompat;

import com.wellatro.chameleon.annotation.SetAttribute;
import com.wellatro.chameleon.parser.layout.BaseLayoutParamsParser;
import com.wellatro.chameleon.xml.XmlElement;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AttrValue;
import unnamed.AttributeMethodInfo;
import unnamed.BackgroundParser;
import unnamed.BooleanValueParser;
import unnamed.IdValueParser;
import unnamed.LayoutParamsParser;
import unnamed.LayoutParamsParserFactory;
import unnamed.LayoutParserRegistry;
import unnamed.OriginalDataCompiler;
import unnamed.PathCompiler;
import unnamed.PixelValueParser;
import unnamed.ScriptCompiler;
import unnamed.TypeConverterRegistry;
import unnamed.ViewParser;

/**
 * base view parser
 */
public abstract class BaseViewParser<T extends View> implements ViewParser<T> {

    /**
     * Used by getValue to resolve every attribute and data value, and handed on to each layout
     * params parser and background parser; each stays null until its setter is called.
     */
    public PathCompiler pathCompiler;
    public ScriptCompiler scriptCompiler;
    public OriginalDataCompiler originalDataCompiler;
    /**
     * Makes a new layout params parser on every construct or rebind call; if it was never set,
     * those calls throw a NullPointerException.
     */
    public LayoutParamsParserFactory layoutParamsParserFactory;
    
    private void setAttributes(@NonNull T view, @NonNull XmlElement xmlElement) {
        // Width attributes go in first, so when a key is in both sets the layout view attribute
        // overwrites it.
        Map<String, AttrValue> attrs = new HashMap<>();
        attrs.putAll(xmlElement.getWidthAttrs().getAttributes());
        attrs.putAll(xmlElement.getLayoutAttrs().getViewAttributes());
        
        // get attributes setting methods map from LayoutParserRegistry
        Map<String, AttributeMethodInfo> mapAttrToMethod = LayoutParserRegistry.getInstance()
                .getAttributeMethods(getClass());

        // Each key is looked up among the setters registered for the concrete parser class; keys
        // with no setter are skipped, so attributes this parser does not know are ignored.
        for (Map.Entry<String, AttrValue> entry : attrs.entrySet()) {
            AttributeMethodInfo methodInfo = mapAttrToMethod.get(entry.getKey());
            if (methodInfo == null) {
                continue;
            }
            // Called as setter(view, resolvedString, converter), for example a PixelValueParser
            // for paddingLeft. A reflective failure is printed and the loop goes on, so one bad
            // attribute does not stop the rest.
            try {
                methodInfo.method
                        .invoke(this, view, getValue(entry.getValue()), TypeConverterRegistry
                                .getInstance().getConverter(methodInfo.valueType));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void rebindAttribute(@NonNull XmlElement xmlElement, @NonNull T view) {
        // Reapplies only view attributes to an existing view; layout params and data stay as they
        // are, and attributes missing from the element keep their current values.
        TraceCompat.beginSection("VIEW_ATTR");
        setAttributes(view, xmlElement);
        TraceCompat.endSection();
    }

    @Override
    public void rebindLayoutParams(@NonNull XmlElement xmlElement, @NonNull T view) {
        // Delegates to the private overload, which takes the same arguments in the opposite order.
        TraceCompat.beginSection("VIEW_LAYOUT");
        rebindLayoutParams(view, xmlElement);
        TraceCompat.endSection();
    }

    public void setPathCompiler(PathCompiler pathCompiler) {
        this.pathCompiler = pathCompiler;
    }

    public void setScriptCompiler(ScriptCompiler scriptCompiler) {
        this.scriptCompiler = scriptCompiler;
    }

    public void setOriginalDataCompiler(OriginalDataCompiler originalDataCompiler) {
        this.originalDataCompiler = originalDataCompiler;
    }

    /**
     * Copies the current compilers into a newly made layout params parser, so a compiler swapped
     * in later takes effect on the next construct or rebind.
     */
    private void setCompilers(@NonNull BaseLayoutParamsParser layoutParamsParser) {
        layoutParamsParser.setPathCompiler(pathCompiler);
        layoutParamsParser.setScriptCompiler(scriptCompiler);
        layoutParamsParser.setOriginalDataCompiler(originalDataCompiler);
    }


    public abstract @NonNull T createView(@NonNull Context context);

    /**
     * get value with custom compiler.
     *
     * @param attrValue xml attr value
     * @return value resolved with the compilers
     */
    public String getValue(AttrValue attrValue) {
        // Every setter and the binding method receive this resolved string, and their converter
        // then parses it.
        return attrValue.resolve(originalDataCompiler, pathCompiler, scriptCompiler);
    }

    private void bindData(@NonNull T view, @NonNull XmlElement xmlElement) {
        // Bound data comes from the text attributes, not from the view attributes used by
        // setAttributes.
        AttrValue data = xmlElement.getTextAttrs().getDataValue();

        Map<String, AttributeMethodInfo> bindingDataMethodInfos = LayoutParserRegistry.getInstance()
                .getBindingMethods(getClass());

        // the binding method is registered under the empty key
        AttributeMethodInfo methodInfo = bindingDataMethodInfos.get("");
        // A parser with no registered binding method leaves the view unchanged.
        if (methodInfo == null) {
            return;
        }
        try {
            // Same reflective call shape as in setAttributes, with the same print-and-continue
            // handling of failures.
            methodInfo.method
                    .invoke(this, view, getValue(data), TypeConverterRegistry.getInstance()
                            .getConverter(methodInfo.valueType));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void setLayoutParams(@NonNull View view, @NonNull XmlElement xmlElement) {
        LayoutParamsParser parser;
        parser = layoutParamsParserFactory.create(xmlElement);
        // The factory result must be a BaseLayoutParamsParser; otherwise the cast throws
        // ClassCastException.
        setCompilers((BaseLayoutParamsParser) parser);
        parser.setLayoutParams(view, xmlElement.getLayoutAttrs());
    }

    private void rebindLayoutParams(@NonNull View view, @NonNull XmlElement xmlElement) {
        LayoutParamsParser parser;
        parser = layoutParamsParserFactory.create(xmlElement);
        setCompilers((BaseLayoutParamsParser) parser);
        // Differs from setLayoutParams only in calling rebindLayoutParams on the parser.
        parser.rebindLayoutParams(view, xmlElement.getLayoutAttrs());
    }


    // region main API of Parser
    @Override
    public void bindData(@NonNull XmlElement xmlElement, @NonNull T view) {
        // Data binding is a separate step; construct never binds data, so callers invoke this
        // after construct.
        bindData(view, xmlElement);
    }

    /**
     * Creates the view and applies its attributes and layout params.
     *
     * @param context {@link Context}
     * @param xmlElement {@link XmlElement}
     * @return view object with specific type
     */
    @Override
    public @NonNull T construct(@NonNull Context context, @NonNull XmlElement xmlElement) {
        // Order matters: attributes and layout params both need the instance from createView, and
        // attributes are applied before layout params. Each trace section is closed before the
        // next opens.
        TraceCompat.beginSection("VIEW_CONSTRUCTOR");
        T instance = createView(context);
        TraceCompat.endSection();
        
        TraceCompat.beginSection("VIEW_ATTR");
        setAttributes(instance, xmlElement);
        TraceCompat.endSection();

        TraceCompat.beginSection("VIEW_LAYOUT");
        setLayoutParams(instance, xmlElement);
        TraceCompat.endSection();
        
        return instance;
    }
    
    @Override
    public void setViewLayoutParamsParserFactory(LayoutParamsParserFactory parserFactory) {
        this.layoutParamsParserFactory = parserFactory;
    }
    // endregion


    // region common Attributes setting methods


    @SetAttribute("bg")// background
    public void setBackground(@NonNull T view, String str,@NonNull BackgroundParser parser) {
        // Only the path and script compilers reach the background parser; the drawable is built
        // for this view from the resolved string.
        parser.setPathCompiler(pathCompiler);
        parser.setScriptCompiler(scriptCompiler);
        view.setBackground(parser.createDrawable(view, str));
    }

    @SetAttribute("paddingLeft")
    public void setLeftPadding(@NonNull T view, String str,@NonNull PixelValueParser parser) {
        // Each padding setter replaces one side and reads the other three back from the view. For
        // example, padding (4,4,4,4) with paddingLeft parsed to 10 becomes (10,4,4,4); a value the
        // parser rejects leaves the padding unchanged.
        if (parser.canAppliedTo(str)) {
            view.setPadding(
                    parser.apply(str),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    @SetAttribute("paddingRight")
    public void setRightPadding(@NonNull T view, String str,@NonNull PixelValueParser parser) {
        if (parser.canAppliedTo(str)) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    parser.apply(str),
                    view.getPaddingBottom());
        }
    }

    @SetAttribute("paddingTop")
    public void setTopPadding(@NonNull T view, String str,@NonNull PixelValueParser parser) {
        if (parser.canAppliedTo(str)) {
            view.setPadding(
                    view.getPaddingLeft(),
                    parser.apply(str),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    @SetAttribute("paddingBottom")
    public void setBottomPadding(@NonNull T view, String str,@NonNull PixelValueParser parser) {
        if (parser.canAppliedTo(str)) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    parser.apply(str));
        }
    }

    @SetAttribute("visibility")
    public void setVisibility(@NonNull T view, String str,@NonNull BooleanValueParser parser) {
        if (parser.canAppliedTo(str)) {
            // false gives INVISIBLE, so the view keeps its space in the layout, unlike the
            // "included" attribute.
            view.setVisibility(parser.apply(str) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @SetAttribute("included")
    public void setGoneOrNot(@NonNull T view, String str,@NonNull BooleanValueParser parser) {
        if (parser.canAppliedTo(str)) {
            // false gives GONE, which takes the view out of the layout entirely.
            view.setVisibility(parser.apply(str) ? View.VISIBLE : View.GONE);
        }
    }

    @SetAttribute("id")
    public void setId(T view, String str,IdValueParser parser) {
        // The id changes only when the parser accepts the value.
        if (parser.canAppliedTo(str)) {
            view.setId(parser.apply(str));
        }
    }

    //endregion common Attributes setting methods
}
