/*
 * Wraps a Favorite parsed from JSON together with its sticky value, removed flag and ctype. Input
 * whose Favorite is null or has an empty title gives null, and two beans are equal when their
 * favorite ids match.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import androidx.annotation.NonNull;

import com.wellatro.news.favorite.content.Favorite;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.StringUtil;

public class XiMaFavoriteBean implements Serializable {

  private static final long serialVersionUID = -2814345358535756929L;

  public Favorite favorite;
  public int sticky;
  public boolean removed; // 已被删除的收藏
  public String cType;

  public static XiMaFavoriteBean fromJSON(JSONObject json) {
    if (json == null) {
      return null;
    }
    XiMaFavoriteBean xiMaFavoriteBean = new XiMaFavoriteBean();
    xiMaFavoriteBean.favorite = Favorite.fromJson(json);
    if (xiMaFavoriteBean.favorite == null || StringUtil.isEmpty(xiMaFavoriteBean.favorite.mTitle)) {
      return null;
    } else {
      // These are read only after the title check passes. Absent keys give 0, false and an empty
      // string.
      xiMaFavoriteBean.sticky = json.optInt("sticky");
      xiMaFavoriteBean.removed = json.optBoolean("removed");
      xiMaFavoriteBean.cType = json.optString("ctype");
      return xiMaFavoriteBean;
    }
  }

  public XiMaFavoriteBean createFrom(@NonNull JSONObject json) {
    return fromJSON(json);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof XiMaFavoriteBean)) {
      return false;
    }
    // A bean without a favorite equals only itself; no other bean matches it, even one that also
    // has no favorite.
    if (this.favorite != null) {
      XiMaFavoriteBean tmp = (XiMaFavoriteBean) obj;
      if (tmp.favorite != null && StringUtil.equals(this.favorite.mFavoriteId, tmp.favorite.mFavoriteId)) {
        return true;
      }
    }
    return false;
  }

}
