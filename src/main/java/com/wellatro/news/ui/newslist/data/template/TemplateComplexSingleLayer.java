/*
 * Single-layer complex template that adds display text, colours, an optional list of battle
 * entries and a bottom strip to the shared template fields. fromJson runs parseCommonInfo, then
 * parseDetailInfo, then TemplateBottom.fromJson, and all three read the same flat JSON object.
 * title, image and operation are declared again here and hide the inherited fields of the same
 * names. parseDetailInfo writes this class's copies, while parseCommonInfo writes the inherited
 * ones.
 */
package com.wellatro.news.ui.newslist.data.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单层复杂模板
 */
public class TemplateComplexSingleLayer extends BaseTemplate {
    private static final long serialVersionUID = 1L;
    /**
     * Never null. parseDetailInfo fills it only when cardExtend is present; otherwise all three of
     * its fields stay null.
     */
    public CardExtend cardExtend = new CardExtend();

    public String topItemId;
    public String subTitle;
    public String title;

    public String image;
    public String topRightTag;
    public String topRightTagBg;
    public String count;
    public String summary;
    public String titleColor;
    public String summaryColor;
    public boolean isOrder;
    public String operation;

    /**
     * Null when cardBattle or its battle array is missing; an empty array gives an empty list.
     */
    public List<CardBattle> cardBattles;
    /**
     * Set from battleTime only when cardBattle exists.
     */
    public String time;
    public TemplateBottom bottom;


    public static TemplateComplexSingleLayer fromJson(JSONObject jsonObject){
        TemplateComplexSingleLayer card = new TemplateComplexSingleLayer();
        // jsonObject must be non-null: parseCommonInfo would skip null input, but parseDetailInfo
        // would not.
        BaseTemplate.parseCommonInfo(card, jsonObject);
        card.parseDetailInfo(jsonObject);
        card.bottom = TemplateBottom.fromJson(jsonObject);
        return card;
    }

    public void parseDetailInfo(JSONObject obj) {
        topItemId = obj.optString("topitem_id");
        title = obj.optString("title");
        subTitle = obj.optString("sub_title");
        image = obj.optString("image");
        topRightTag = obj.optString("top_right_tag");
        topRightTagBg = obj.optString("top_right_tag_bg");
        count = obj.optString("count");
        summary = obj.optString("summary");
        titleColor =  obj.optString("title_color");
        summaryColor = obj.optString("summary_color");

        // Only an is_order value of 1 sets the flag; a missing key reads as 0.
        isOrder = obj.optInt("is_order") == 1;
        operation = obj.optString("operation");

        JSONObject cardBattleObject = obj.optJSONObject("cardBattle");
        if (cardBattleObject != null) {
            time = cardBattleObject.optString("battleTime");
            JSONArray cardBattleArray = cardBattleObject.optJSONArray("battle");
            if (cardBattleArray != null) {
                cardBattles = new ArrayList<>();
                // Entries keep the array's order, and a field missing from an entry becomes an
                // empty string.
                for (int j = 0; j < cardBattleArray.length(); j++) {
                    TemplateComplexSingleLayer.CardBattle battle = new TemplateComplexSingleLayer.CardBattle();
                    JSONObject battleObject = cardBattleArray.optJSONObject(j);
                    battle.text = battleObject.optString("cardBattleText");
                    battle.image = battleObject.optString("cardBattleImage");
                    battle.position = battleObject.optString("cardBattlePosition");
                    battle.score = battleObject.optString("cardBattleScore");
                    cardBattles.add(battle);
                }
            }
        }

        JSONObject cardExtend = obj.optJSONObject("cardExtend");
        if(cardExtend != null){
            this.cardExtend.itemName = cardExtend.optString("itemName");
            this.cardExtend.itemIcon = cardExtend.optString("itemIcon");
            // optBoolean gives false when the key is missing, so isBlank is non-null once
            // cardExtend has been parsed.
            this.cardExtend.isBlank = cardExtend.optBoolean("isBlank");
        }
    }

    public static class CardBattle implements Serializable {

        /**
         * Expected values of position. Parsing stores whatever string cardBattlePosition holds
         * without checking it against these.
         */
        public final static String POSITION_LEFT = "left";
        public final static String POSITION_RIGHT = "right";

        public String text;
        public String image;
        public String position;
        public String score;
    }

    /**
     * isBlank is a boxed Boolean, so getBlank returns null until parsing has seen cardExtend, and
     * unboxing it needs a null check.
     */
    public static class CardExtend implements Serializable{
        private String itemName;
        private String itemIcon;
        private Boolean isBlank;

        public Boolean getBlank() {
            return isBlank;
        }

        public String getItemIcon() {
            return itemIcon;
        }

        public String getItemName() {
            return itemName;
        }

        public void setBlank(Boolean blank) {
            isBlank = blank;
        }

        public void setItemIcon(String itemIcon) {
            this.itemIcon = itemIcon;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }


}
