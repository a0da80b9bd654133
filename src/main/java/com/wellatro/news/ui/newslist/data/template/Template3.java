/*
 * Holds template 3 data: a summary text and a bottom bar.
 */
package com.wellatro.news.ui.newslist.data.template;

/**
 * 模板3：标题、摘要、图片和底栏
 */
public class Template3 extends BaseTemplate {
    private static final long serialVersionUID = 1L;
    public String summary;
    public TemplateBottom bottom;
}
