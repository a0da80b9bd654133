/*
 * Parses a channel card whose JSON carries a "documents" array of schedule entries: parentCard
 * copies each entry's start, end and title into a ProgramInfo, keeps them in arrival order in
 * programInfoList, then reads the favorite id and removed flag. createFrom delegates to that
 * static parser, and MiguChannelActionType names the two action strings "native" and "h5".
 */
package com.wellatro.news.ui.migu;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FavoriteProvider;

@CardFactory(category = "Core", contentType = "migu_category")
public class MiguChannelCard extends ContentCard implements FavoriteProvider {

    /**
     * 标示该card是否已被删除
     */
    public boolean removed;

    /**
     * 节目单信息
     */
    public List<ProgramInfo> programInfoList = new ArrayList<>();

    public MiguChannelCard() {
        super();
    }


    /**
     * 卡片内容列表是用json初始化
     */
    public static Card parentCard(JSONObject jobj) {
        MiguChannelCard parentCard = new MiguChannelCard();
        Card.fromJson(parentCard, jobj);

        if (jobj == null) {
            return parentCard;
        }

        // A missing or non-array "documents" leaves programInfoList empty; entries that are not
        // JSON objects are skipped, so list positions need not match array indices.
        JSONArray contentArray = jobj.optJSONArray("documents");
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jobject = contentArray.optJSONObject(i);
                if (jobject != null) {
                    ProgramInfo programInfo = new ProgramInfo();
                    // optLong yields 0 for a missing or unparsable time, so a ProgramInfo can
                    // carry 0 for either bound.
                    programInfo.startTime = jobject.optLong("start_date");
                    programInfo.endTime = jobject.optLong("end_date");
                    programInfo.programTitle = jobject.optString("title");
                    parentCard.programInfoList.add(programInfo);
                }
            }
        }

        parentCard.favoriteId = jobj.optString("uid");
        parentCard.removed = jobj.optBoolean("removed");
        return parentCard;
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parentCard(jsonObject);
    }

    public static class ProgramInfo implements Serializable {
        /**
         * 节目名称
         */
        public String programTitle;

        /**
         * 播出起始时间
         */
        public long startTime;

        /**
         * 播出结束时间
         */
        public long endTime;
    }

    /**
     * Source-retention StringDef: lint checks Strings annotated with it against the two values,
     * and the annotation is gone at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            MiguChannelActionType.NATIVE,
            MiguChannelActionType.H5
    })

    public @interface MiguChannelActionType {
        /**
         * 本地专辑
         */
        String NATIVE = "native";

        /**
         * h5 专辑
         */
        String H5 = "h5";
    }

}
