/*
 * Holds album filter options parsed from a JSON "result" array and turns them into rows for a
 * filter view. parse builds a four-level tree: FilterBean, then Attributes, then ChildMetadata,
 * then ChildAttributes. getAdapterData flattens the tree into rows of FilterUnitBean: a fixed sort
 * row first, then one row per FilterBean, each row starting with a selected label item. Attributes
 * that carry child metadata become items whose getSubTag returns further rows built the same way,
 * and rows given to setAdapterData are used instead of rebuilding.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FilterItem;

public class XiMaFilterBean extends AlbumBean {

  private static final long serialVersionUID = -2814345358535756929L;

  /**
   * Sort keys stored in calcDimension by the three items of the first row.
   */
  private static final int CALC_DIMENSION_HOT = 1;
  private static final int CALC_DIMENSION_NEW = 2;
  private static final int CALC_DIMENSION_COUNT = 3;

  public List<FilterBean> filterBeans = new ArrayList<>();

  /**
   * Filled only by setAdapterData. getAdapterData returns it when it is non-empty; otherwise a new
   * list is built on every call and is not stored here.
   */
  private List<List<FilterUnitBean>> adapterData = new ArrayList<>();

  public List<List<FilterUnitBean>> getAdapterData() {
    if (adapterData != null && !adapterData.isEmpty()) {
      return adapterData;
    }
    // With nothing parsed, null is returned and there are no rows at all, not even the sort row.
    if (filterBeans.isEmpty()) {
      return null;
    }
    List<List<FilterUnitBean>> lists = new ArrayList<>();
    List<FilterUnitBean> first = new ArrayList<>();
    // The first sort option starts selected. The three-argument constructor marks all three as
    // fixed items.
    first.add(new FilterUnitBean("综合排序", CALC_DIMENSION_HOT, true));
    first.add(new FilterUnitBean("最近更新", CALC_DIMENSION_NEW, false));
    first.add(new FilterUnitBean("播放最多", CALC_DIMENSION_COUNT, false));
    lists.add(first);
    for (FilterBean filterBean : filterBeans) {
      List<FilterUnitBean> tmpList = new ArrayList<>();
      // Each row begins with a selected item that shows the group's name. For example, a group
      // with two attributes gives a row of three items.
      FilterUnitBean fixTag = new FilterUnitBean();
      fixTag.display_name = filterBean.display_name;
      fixTag.selected = true;
      tmpList.add(fixTag);
      if (!filterBean.attributes.isEmpty()) {
        for (Attributes attributes : filterBean.attributes) {
          tmpList.add(new FilterUnitBean().convert(attributes));
        }
      }
      lists.add(tmpList);
    }
    return lists;
  }

  /**
   * Appends to filterBeans without clearing it, so parsing twice keeps both results. A null json
   * throws NullPointerException.
   */
  public XiMaFilterBean parse(JSONObject json) {
    JSONArray result = json.optJSONArray("result");
    if (result != null && result.length() > 0) {
      for (int i = 0; i < result.length(); i++) {
        FilterBean e = new FilterBean();
        // optJSONObject returns null for an entry that is not an object; parse then leaves the
        // bean empty, but it is still added.
        e.parse(result.optJSONObject(i));
        filterBeans.add(e);
      }
    }
    return this;
  }

  /**
   * Takes a raw List, so the element type is not checked. A null or empty argument leaves the
   * current rows unchanged.
   */
  public void setAdapterData(List adapterData) {
    if (adapterData == null || adapterData.isEmpty()) {
      return;
    }
    this.adapterData.clear();
    this.adapterData.addAll(adapterData);
  }

  public static class FilterBean {
    public String display_name;
    public String kind;
    public List<Attributes> attributes = new ArrayList<>();

    public void parse(JSONObject json) {
      if (json == null) {
        return;
      }
      this.kind = json.optString("kind");
      this.display_name = json.optString("display_name");
      JSONArray attributeArr = json.optJSONArray("attributes");
      if (attributeArr != null && attributeArr.length() > 0) {
        for (int i = 0; i < attributeArr.length(); i++) {
          Attributes e = new Attributes();
          e.parse(attributeArr.optJSONObject(i));
          attributes.add(e);
        }
      }
    }
  }

  /**
   * One selectable value inside a group. child_metadatas holds the nested groups that belong to
   * this value.
   */
  public static class Attributes {
    public int attr_key;
    public String attr_value;
    public String display_name;
    public List<ChildMetadata> child_metadatas = new ArrayList<>();

    public void parse(JSONObject json) {
      if (json == null) {
        return;
      }
      // optInt returns 0 when attr_key is absent or not numeric.
      this.attr_key = json.optInt("attr_key");
      this.attr_value = json.optString("attr_value");
      this.display_name = json.optString("display_name");
      JSONArray child_metadatasArr = json.optJSONArray("child_metadatas");
      if (child_metadatasArr != null && child_metadatasArr.length() > 0) {
        for (int i = 0; i < child_metadatasArr.length(); i++) {
          ChildMetadata childMetadata = new ChildMetadata();
          childMetadata.parse(child_metadatasArr.optJSONObject(i));
          child_metadatas.add(childMetadata);
        }
      }
    }
  }

  /**
   * A nested group under an attribute; each of its ChildAttributes becomes a leaf item in one
   * sub-row.
   */
  public static class ChildMetadata {
    public String kind;
    public String display_name;
    public List<ChildAttributes> attributes = new ArrayList<>();

    public void parse(JSONObject json) {
      if (json == null) {
        return;
      }
      this.kind = json.optString("kind");
      this.display_name = json.optString("display_name");
      JSONArray _attributes = json.optJSONArray("attributes");
      if (_attributes != null && _attributes.length() > 0) {
        for (int i = 0; i < _attributes.length(); i++) {
          ChildAttributes e = new ChildAttributes();
          e.parse(_attributes.optJSONObject(i));
          attributes.add(e);
        }
      }
    }
  }

  public static class ChildAttributes {
    public int attr_key;
    public String attr_value;
    public String display_name;

    public void parse(JSONObject json) {
      if (json == null) {
        return;
      }
      this.attr_key = json.optInt("attr_key");
      this.attr_value = json.optString("attr_value");
      this.display_name = json.optString("display_name");
    }
  }

  /**
   * One item in a filter row. It carries a sort dimension, a paid value, or an attribute key and
   * value, and items made from attributes with child groups also hold the nested rows returned by
   * getSubTag.
   */
  public static class FilterUnitBean extends FilterItem {
    public int calcDimension; // 排序依据 1 --> 综合排序 2 --> 最近更新  3 --> 播放最多
    public String display_name;
    public int attr_key;
    public String attr_value;
    public int containsPaid;
    public String kind;
    /**
     * One nested row per ChildMetadata, filled only by convert(Attributes).
     */
    private List<List<FilterUnitBean>> filterUnitBeans = new ArrayList<>();

    public FilterUnitBean(String displayName, int calcDimension, boolean selected) {
      this.display_name = displayName;
      this.calcDimension = calcDimension;
      this.selected = selected;
      this.fix = true;
    }

    /**
     * The int argument goes to containsPaid, whereas the three-argument constructor puts it in
     * calcDimension; here fix is set from the caller's argument.
     */
    public FilterUnitBean(String displayName, int containsPaid, boolean selected, boolean fix) {
      this.display_name = displayName;
      this.containsPaid = containsPaid;
      this.selected = selected;
      this.fix = fix;
    }

    public FilterUnitBean() {
    }

    /**
     * Builds a leaf item for a nested group and flags it as a sub tag.
     */
    public FilterUnitBean convert(ChildAttributes childAttributes) {
      this.attr_key = childAttributes.attr_key;
      this.attr_value = childAttributes.attr_value;
      this.display_name = childAttributes.display_name;
      this.subTag = true;
      return this;
    }

    /**
     * Copies the attribute's key, value and name. Then, for each child group, it appends a row
     * whose first item is a selected label. For example, two groups of three values each give two
     * rows of four items.
     */
    public FilterUnitBean convert(Attributes attributes) {
      this.attr_key = attributes.attr_key;
      this.attr_value = attributes.attr_value;
      this.display_name = attributes.display_name;
      // An attribute without child groups becomes a plain item with no nested rows.
      if (attributes.child_metadatas.isEmpty()) {
        return this;
      }
      FilterUnitBean fixBean;
      // filterUnitBeans is never cleared, so calling convert twice on the same item appends the
      // rows a second time.
      for (ChildMetadata childMetadata : attributes.child_metadatas) {
        List<FilterUnitBean> temp = new ArrayList<>();
        fixBean = new FilterUnitBean();
        fixBean.display_name = childMetadata.display_name;
        fixBean.selected = true;
        fixBean.subTag = true;
        temp.add(fixBean);
        for (ChildAttributes childAttributes : childMetadata.attributes) {
          temp.add(new FilterUnitBean().convert(childAttributes));
        }
        filterUnitBeans.add(temp);
      }
      return this;
    }

    @Override
    public List<List<? extends FilterItem>> getSubTag() {
      // Copies the rows into a new outer list typed with the wider element type; the inner lists
      // are the same objects as before.
      List<List<? extends FilterItem>> result = new ArrayList<>();
      result.addAll(filterUnitBeans);
      return result;
    }

    @Override
    public String getText() {
      return display_name;
    }
  }
}
