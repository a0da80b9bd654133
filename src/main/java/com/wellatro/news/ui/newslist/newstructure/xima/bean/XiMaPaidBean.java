/*
 * Maps one purchased-program JSON record to display strings. The id, url and purchase date come
 * from the top level; the title, image, summary and episode counts come from the nested
 * "detail_info" object.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class XiMaPaidBean implements Serializable {

  private static final long serialVersionUID = 2052298706916949164L;
  public String id; // docid
  public String title; // 节目名称
  public String url; // 链接
  public String purchaseDate; // 购买日期
  public String image; // 图片
  public String briefInfo; // 简介
  public String boughtTracks; // 已购集数
  public String updateEpisodes; // 更新集数
  public String removedDescribe; // 已购删除集数

  public static XiMaPaidBean fromJSON(JSONObject json) {
    if (json == null) {
      return null;
    }
    XiMaPaidBean bean = new XiMaPaidBean();
    bean.id = json.optString("docid");
    // The purchase date is taken from the "update_time" key.
    bean.purchaseDate = json.optString("update_time");
    bean.url = json.optString("url");
    JSONObject detailInfo = json.optJSONObject("detail_info");
    // Without detail_info the bean is still returned, with those six fields left null. Keys
    // missing inside detail_info give empty strings instead.
    if (detailInfo != null) {
      bean.image = detailInfo.optString("img180_240");
      bean.title = detailInfo.optString("programName");
      bean.briefInfo = detailInfo.optString("programDetails");
      bean.boughtTracks = detailInfo.optString("bought_tracks");
      bean.updateEpisodes = detailInfo.optString("updated_tracks");
      bean.removedDescribe = detailInfo.optString("bought_removed_tracks");
    }
    return bean;
  }

  public XiMaPaidBean createFrom(@NonNull JSONObject json) {
    return fromJSON(json);
  }
}
