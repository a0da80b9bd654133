/*
 * Turns server filter categories into rows of selectable tag chips for the comic album list, and
 * turns the chosen chips back into query values. The constructor keeps the category list.
 * getAdapterData builds one row per category that has tags, unless setAdapterData has already
 * filled the cached rows, in which case it returns those. getSelectedItem does the reverse,
 * reading the selected flags set on those rows.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.bean;

import android.text.TextUtils;

import com.wellatro.news.data.comic.CategoryContext;
import com.wellatro.news.data.comic.ComicAlbum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FilterItem;
import unnamed.StringUtil;

public class ComicAlbumFilterBean extends ComicAlbum {
    private List<CategoryContext> categoryContexts;
    /**
     * Rows cached by setAdapterData. getAdapterData returns them when the list is non-empty but
     * never fills it itself, so until it is set each call builds new units.
     */
    private List<List<FilterUnitBean>> adapterData = new ArrayList<>();

    public static class FilterUnitBean extends FilterItem {
        public String display_name;
        public String category_name;
        /** Several tags of the category may be chosen at once. */
        public boolean multi;
        /** The tag is drawn as an outlined chip. */
        public boolean stroke;
        private List<List<? extends FilterItem>> filterUnitBeans = new ArrayList<>();

        @Override
        public List<List<? extends FilterItem>> getSubTag() {
            return filterUnitBeans;
        }

        @Override
        public String getText() {
            return display_name;
        }
    }

    public ComicAlbumFilterBean(List<CategoryContext> list) {
        this.categoryContexts = list;
    }

    /**
     * Joins the selected, non-empty display names of each row with commas, keyed by the category
     * name of the row's last unit. For example, a "genre" row with A and C selected and B not
     * selected gives "genre" -> "A,C". Rows with nothing selected, including empty rows, add no
     * entry, and a later row with the same category name replaces an earlier one.
     */
    public static Map<String, String> getSelectedItem(List<List<FilterUnitBean>> itemBeans) {
        Map<String, String> map = new HashMap<>();
        for (List<FilterUnitBean> filterUnitBeanList : itemBeans) {
            StringBuilder selectedStr = new StringBuilder();
            String categoryName = "";
            for (FilterUnitBean filterUnitBean : filterUnitBeanList) {
                categoryName = filterUnitBean.category_name;
                if (filterUnitBean.selected && !StringUtil.isEmpty(filterUnitBean.display_name)) {
                    if (selectedStr.length() == 0) {
                        selectedStr = new StringBuilder(filterUnitBean.display_name);
                    } else {
                        selectedStr.append(',');
                        selectedStr.append(filterUnitBean.display_name);
                    }
                }
            }
            if (!selectedStr.toString().isEmpty()) {
                map.put(categoryName, selectedStr.toString());
            }
        }
        return map;
    }

    /**
     * Case-insensitive membership test, so "Action" matches a selected "action". An empty name, or
     * a null or empty selection list, gives false.
     */
    private boolean isSelected(List<String> selected, String name) {
        if (TextUtils.isEmpty(name))
            return false;

        if (selected != null && !selected.isEmpty()) {
            for (String s : selected) {
                if (name.equalsIgnoreCase(s))
                    return true;
            }
        }
        return false;
    }

    public List<List<FilterUnitBean>> getAdapterData() {
        if (adapterData != null && !adapterData.isEmpty())
            return adapterData;

        if (categoryContexts != null && !categoryContexts.isEmpty()) {
            List<List<FilterUnitBean>> result = new ArrayList<>();
            for (CategoryContext context : categoryContexts) {
                // Categories without tags produce no row, so row positions need not match
                // positions in categoryContexts.
                if (context.tags != null && !context.tags.isEmpty()) {
                    List<FilterUnitBean> tags = new ArrayList<>();
                    for (String s : context.tags) {
                        FilterUnitBean filterUnitBean = new FilterUnitBean();
                        filterUnitBean.display_name = s;
                        filterUnitBean.selected = isSelected(context.selected, s);
                        filterUnitBean.category_name = context.categoryName;
                        filterUnitBean.multi = context.multi;
                        filterUnitBean.stroke = true;
                        tags.add(filterUnitBean);
                    }
                    result.add(tags);
                }
            }
            // The built rows are returned without being stored in adapterData.
            return result;
        } else {
            // With no categories this returns null rather than an empty list, so callers must
            // check for null.
            return null;
        }
    }

    /**
     * Copies the given rows into the cache. A null or empty list is ignored, so the cache cannot
     * be cleared through this method, and the raw List type means element types are not checked
     * when the rows are added.
     */
    public void setAdapterData(List list) {
        if (list == null || list.isEmpty())
            return;

        adapterData.clear();
        adapterData.addAll(list);
    }
}
