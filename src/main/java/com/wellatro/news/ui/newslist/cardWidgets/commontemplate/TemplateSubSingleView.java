package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

/**
 * Marks a view that shows one item of a template's innermost layer (counted for exposure).
 */
public interface TemplateSubSingleView {
}
