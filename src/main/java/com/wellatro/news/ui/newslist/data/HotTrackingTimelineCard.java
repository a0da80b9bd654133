/*
 * Hot-tracking card that extends the standpoint card with a timeline of dated entries. createFrom
 * lets the parent parse doc info, standpoints and paster, then reads "timelines" through
 * Timeline.fromJson. Because getItemCount is overridden to count timelines, the inherited
 * incrementIndex cycles through timeline entries rather than standpoints.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CreateByFactory(contentType = "hot_tracking", createBy = "CardFactoryForHotTracking")
public class HotTrackingTimelineCard extends HotTrackingStandpointCard {
    /**
     * Immutable timeline entry with a document id, description and date-time string, stored as
     * given without parsing the date.
     */
    public static class Timeline implements Serializable {
        private final String docid;
        private final String desc;
        private final String datetime;

        public Timeline(String docid, String desc, String datetime) {
            this.docid = docid;
            this.desc = desc;
            this.datetime = datetime;
        }

        @Nullable
        public static Timeline fromJson(JSONObject obj) {
            if (obj == null) {
                return null;
            }
            String desc = obj.optString("desc");
            if (TextUtils.isEmpty(desc)) {
                return null;
            }
            return new Timeline(
                    obj.optString("docid"),
                    desc,
                    obj.optString("datetime"));
        }

        public String getDateTime() {
            return datetime;
        }

        public String getDesc() {
            return desc;
        }
    }

    private static final long serialVersionUID = 3140445909848209929L;

    private List<Timeline> timelines;

    @Override
    public Card createFrom(@NonNull JSONObject obj) {
        super.createFrom(obj);

        JSONArray timelineArr = obj.optJSONArray("timelines");
        List<Timeline> tmpTimelines = new ArrayList<>();
        if (timelineArr != null) {
            for (int i = 0; i < timelineArr.length(); i++) {
                Timeline parsedTimeline = Timeline.fromJson(timelineArr.optJSONObject(i));
                if (parsedTimeline != null) {
                    tmpTimelines.add(parsedTimeline);
                }
            }
        }
        // Assigned after the loop, so timelines is a non-null list, possibly empty, once
        // createFrom returns.
        timelines = tmpTimelines;

        return this;
    }

    @Override
    public int getItemCount() {
        if (timelines == null || timelines.isEmpty()) {
            return 0;
        }
        return timelines.size();
    }

    public List<Timeline> getTimelines() {
        return timelines;
    }
}
