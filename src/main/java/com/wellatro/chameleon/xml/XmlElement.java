package com.wellatro.chameleon.xml;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutAttrs;

/**
 * One element of a chameleon template: its view name, its attributes (size, view and layout
 * attributes, and its data value) and its child elements.
 */
public class XmlElement {
    private final String viewName;
    private final LayoutAttrs widthAttrs = new LayoutAttrs();
    private final LayoutAttrs layoutAttrs = new LayoutAttrs();
    private final LayoutAttrs textAttrs = new LayoutAttrs();
    private final List<XmlElement> children = new ArrayList<>();

    public XmlElement(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }

    /** The width and height. */
    public LayoutAttrs getWidthAttrs() {
        return widthAttrs;
    }

    /** The layout params' attributes, and the view's own ones. */
    public LayoutAttrs getLayoutAttrs() {
        return layoutAttrs;
    }

    /** The data value bound to the view. */
    public LayoutAttrs getTextAttrs() {
        return textAttrs;
    }

    public List<XmlElement> getChildren() {
        return children;
    }
}
