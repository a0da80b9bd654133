/*
 * Holds template 2 data: a type icon id, a type text and a bottom bar.
 */
package com.wellatro.news.ui.newslist.data.template;

/**
 * 模板2：右图分栏（标题、右图、类型角标和底栏）
 */
public class Template2 extends BaseTemplate {
    private static final long serialVersionUID = 1L;
    public int cTypeIcon;
    public String cTypeText;
    public TemplateBottom bottom;
}
