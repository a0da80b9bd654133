/*
 * Base for layout-params parsers. Each attribute value is evaluated to a string through the three
 * compilers and then applied by reflectively invoking the method registered for that attribute
 * name. processLayoutParams applies every registered attribute, while bindScriptLayoutParams
 * applies only script values to params that already exist. Subclasses create or fetch the params
 * object and call one of these two methods; they add their own attribute setters beside the four
 * margin setters here.
 */
package com.wellatro.chameleon.parser.layout;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.chameleon.annotation.SetAttribute;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import unnamed.AttrValue;
import unnamed.AttributeMethodInfo;
import unnamed.LayoutAttrs;
import unnamed.LayoutParserRegistry;
import unnamed.LayoutParamsParser;
import unnamed.OriginalDataCompiler;
import unnamed.PathCompiler;
import unnamed.PixelValueParser;
import unnamed.ScriptCompiler;
import unnamed.TypeConverterRegistry;

public abstract class BaseLayoutParamsParser<LayoutParams extends ViewGroup.MarginLayoutParams> implements LayoutParamsParser<LayoutParams> {

    /**
     * Passed unchanged to AttrValue.evaluate, so they should be set through the setters before
     * either processing method runs.
     */
    public OriginalDataCompiler originalDataCompiler;
    public PathCompiler pathCompiler;
    public ScriptCompiler scriptCompiler;

    // only re-applies the attributes whose values are script-driven
    public void bindScriptLayoutParams(LayoutParams layoutParams, LayoutAttrs attrs) {
        Map<String, AttrValue> attrMap = attrs.getAttributes();
        // Keyed by getClass(), so the available methods depend on the concrete parser subclass
        // rather than on this base type.
        Map<String, AttributeMethodInfo> attributeMethodRegistry = LayoutParserRegistry.getInstance().getAttributeMethods(getClass());

        for(Map.Entry<String, AttrValue> entry: attrMap.entrySet()) {
            if(entry.getValue() == null || !entry.getValue().isScript()) {
                continue;
            }
            AttributeMethodInfo methodInfo = attributeMethodRegistry.get(entry.getKey());
            // Attributes with no registered method are skipped, so an unknown attribute does not
            // stop the loop.
            if(methodInfo == null) {
                continue;
            }
            try {
                // The method is invoked with the params, the evaluated string and the converter
                // for its declared value type. A reflection failure is printed and the loop
                // continues, keeping the assignments already made.
                methodInfo.method.invoke(this, layoutParams, getValue(entry.getValue()), TypeConverterRegistry.getInstance().getParser(methodInfo.valueType));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public String getValue(AttrValue attrValue) {
        return attrValue.evaluate(originalDataCompiler, pathCompiler, scriptCompiler);
    }

    /**
     * Map iteration order decides which setter runs last when two attributes write the same field.
     */
    public void processLayoutParams(LayoutParams layoutParams, LayoutAttrs attrs) {
        Map<String, AttrValue> attrMap = attrs.getAttributes();
        Map<String, AttributeMethodInfo> attributeMethodRegistry = LayoutParserRegistry.getInstance().getAttributeMethods(getClass());

        for(Map.Entry<String, AttrValue> entry: attrMap.entrySet()) {
            AttributeMethodInfo methodInfo = attributeMethodRegistry.get(entry.getKey());
            if(methodInfo == null) {
                continue;
            }
            try {
                methodInfo.method.invoke(this, layoutParams, getValue(entry.getValue()), TypeConverterRegistry.getInstance().getParser(methodInfo.valueType));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    @SetAttribute("marginLeft")
    public void setLeftMargin(LayoutParams mp, String tag, PixelValueParser parser) {
        // When the parser rejects the value, the margin keeps its previous value, which is 0 for
        // freshly created params.
        if(parser.canAppliedTo(tag)) {
            mp.leftMargin = parser.apply(tag);
        }
    }

    @SetAttribute("marginTop")
    public void setTopMargin(LayoutParams mp, String tag, PixelValueParser parser) {
        if(parser.canAppliedTo(tag)) {
            mp.topMargin = parser.apply(tag);
        }
    }

    @SetAttribute("marginRight")
    public void setRightMargin(LayoutParams mp, String tag, PixelValueParser parser) {
        if(parser.canAppliedTo(tag)) {
            mp.rightMargin = parser.apply(tag);
        }
    }

    @SetAttribute("marginBottom")
    public void setBottomMargin(LayoutParams mp, String tag, PixelValueParser parser) {
        if(parser.canAppliedTo(tag)) {
            mp.bottomMargin = parser.apply(tag);
        }
    }

    /**
     * Subclasses build new params here, whereas rebindLayoutParams reuses the view's existing
     * params.
     */
    @Override
    public abstract void setLayoutParams(View v, LayoutAttrs attrs);

    @Override
    public abstract void rebindLayoutParams(View v, LayoutAttrs attrs);

    public void setOriginalDataCompiler(OriginalDataCompiler originalDataCompiler) {
        this.originalDataCompiler = originalDataCompiler;
    }

    public void setPathCompiler(PathCompiler pathCompiler) {
        this.pathCompiler = pathCompiler;
    }

    public void setScriptCompiler(ScriptCompiler scriptCompiler) {
        this.scriptCompiler = scriptCompiler;
    }
}
