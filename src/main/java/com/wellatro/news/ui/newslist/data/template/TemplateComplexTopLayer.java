/*
 * Parses a top-level composite card from JSON. fromJson fills the common fields through
 * parseCommonInfo, then parseDetailInfo reads the header, the "more" link, the optional cardExtend
 * block and the nested items. Each item is passed to the single-layer or two-layer template
 * parser, chosen by BaseTemplate.subTemplateLayerCount. allItemCount sums the leaf items across
 * all children. fromJson returns null unless at least two direct items carry template id 2007 or
 * 2008, so callers must handle a null result.
 */
package com.wellatro.news.ui.newslist.data.template;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateComplexTopLayer extends BaseTemplate{

	private static final long serialVersionUID = 1L;

	public boolean itemMore;

	public String itemMoreTopItemId; 
	public String itemMoreText; 
	public String itemMoreAction;
	public String itemMoreActionParams;

	public String topItemId;
	/**
	 * Counts leaf items: a single-layer child adds 1 and a two-layer child adds its own
	 * allItemCount. For example, items [single, two-layer holding 3] give 1 + 3 = 4.
	 */
	public int allItemCount; 

	public ArrayList<BaseTemplate> subTemplates = new ArrayList<BaseTemplate>();
	public String headerTitle; 
	public String headerLeftIcon; 
	public String headerRightIcon; 
	public String headerAdIcon;
	public boolean headerMore;
	public String headerMoreText; 
	/**
	 * Counts only direct items whose template_id is 2007 or 2008. Items nested inside a two-layer
	 * child are not counted here.
	 */
	public int template2007or2008num;
	
	public CardExtend cardExtend = new CardExtend();

	public static TemplateComplexTopLayer fromJson(JSONObject json) {
		TemplateComplexTopLayer tmp = new TemplateComplexTopLayer();
		parseCommonInfo(tmp, json);
		tmp.parseDetailInfo(json);
		// Items with ids 2007 and 2008 give a count of 2, so the card is kept. A single 2007 among
		// other ids gives 1, so null is returned.
		if (tmp.template2007or2008num < 2) {
			return null;
		}
		return tmp;
	}

	@Override
	public boolean canScroll() {
		return true;
	}
	
	/**
	 * Any parse failure falls back to an empty object, including a field that was never set
	 * because item_more_actionParams was absent.
	 */
	public JSONObject getItemMoreActionParamsJsonObject() {
		try {
			return new JSONObject(itemMoreActionParams);
		} catch (Exception e) {
			return new JSONObject();
		}
	}


	public void parseDetailInfo(JSONObject json) {

		BaseTemplate tmp = null;
		topItemId = json.optString("topitem_id");
		headerTitle = json.optString("header_title");
		headerLeftIcon = json.optString("header_left_icon");
		headerRightIcon = json.optString("header_right_icon");
		headerAdIcon = json.optString("ad_image");
		headerMore = json.optBoolean("header_more");
		headerMoreText = json.optString("header_more_text");

		itemMore = json.optBoolean("has_item_more");
		itemMoreText = json.optString("item_more_text");
		itemMoreTopItemId = json.optString("item_more_topitem_id");

		itemMoreAction = json.optString("item_more_action");
		JSONObject itemMoreActionParamsObject = json.optJSONObject("item_more_actionParams");
		if(itemMoreActionParamsObject != null) {
			// Kept as the object's string form. getItemMoreActionParamsJsonObject parses it back
			// on demand.
			itemMoreActionParams = itemMoreActionParamsObject.toString();
		}
		
		JSONObject cardExtendTemp = json.optJSONObject("cardExtend");
		
		// Without a cardExtend object every CardExtend field stays null, so getBlank and
		// getCssDtype return null rather than false or 0.
		if (cardExtendTemp != null) {
			cardExtend.setAdPic(cardExtendTemp.optString("adPic"));
			cardExtend.setAdPicNight(cardExtendTemp.optString("adPicNight"));
			cardExtend.setCssDtype(cardExtendTemp.optInt("cssDtype"));
			cardExtend.setCardCss(cardExtendTemp.optString("cardCss"));
			cardExtend.setBlank(cardExtendTemp.optBoolean("isBlank"));
		}

		JSONArray items = json.optJSONArray("items");
		if (items != null && items.length() > 0) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				int itemtemplate = item.optInt("template_id");
				if(itemtemplate == 2007 || itemtemplate == 2008 ){
					template2007or2008num++;
				}
				// Items whose layer count is neither 1 nor 2 are neither added nor counted in
				// allItemCount, though they may already have raised template2007or2008num.
				if (BaseTemplate.subTemplateLayerCount(itemtemplate) == 1) {
					tmp = TemplateComplexSingleLayer.fromJson(items.optJSONObject(i));
					subTemplates.add(tmp);
					allItemCount = allItemCount + 1;
				} else if (BaseTemplate.subTemplateLayerCount(itemtemplate) == 2) {
					tmp = TemplateComplexTwoLayer.fromJson(items.optJSONObject(i));
					subTemplates.add(tmp);
					allItemCount = allItemCount
							+ ((TemplateComplexTwoLayer) tmp).allItemCount;
				}
			}

		}
	}

	/**
	 * Uses boxed fields so that "not set" (null) is distinct from false or 0 when the cardExtend
	 * block is missing.
	 */
	public static class CardExtend implements Serializable {
		public static final int DISPLAY_TYPE_OLYMPIC_CSS_DTYPE = 1009;

		private String adPic;
		private String adPicNight;
		private Boolean isBlank;
		private String cardCss;
		private Integer cssDtype;

		public String getAdPic() {
			return adPic;
		}

		public String getAdPicNight() {
			return adPicNight;
		}

		public Boolean getBlank() {
			return isBlank;
		}

		public String getCardCss() {
			return cardCss;
		}

		public Integer getCssDtype() {
			return cssDtype;
		}

		public void setAdPic(String adPic) {
			this.adPic = adPic;
		}

		public void setAdPicNight(String adPicNight) {
			this.adPicNight = adPicNight;
		}

		public void setBlank(Boolean blank) {
			isBlank = blank;
		}

		public void setCardCss(String cardCss) {
			this.cardCss = cardCss;
		}

		public void setCssDtype(Integer cssDtype) {
			this.cssDtype = cssDtype;
		}
	}


}
