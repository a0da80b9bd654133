/*
 * Hot-tracking card that adds a list of standpoints and a paster string. createFrom runs the
 * parent parse first, then walks "standpoints", handing each object entry to the overridable
 * parseStandpoint hook and keeping the non-null results. getItemCount reports that list's size,
 * which drives the inherited index rotation.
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
public class HotTrackingStandpointCard extends HotTrackingCard {

    private static final long serialVersionUID = -1643857726003238820L;

    /**
     * Null until createFrom runs; afterwards a list, possibly empty.
     */
    private List<Standpoint> standpoints;

    private String paster;

    /**
     * Immutable value holding one viewpoint's nickname, profile URL, opinion and role; only
     * opinion and profile URL have getters.
     */
    public static class Standpoint implements Serializable {
        private final String nickname;
        private final String profile_url;
        private final String opinion;
        private final String role;

        public Standpoint(String nickname, String profileUrl, String opinion, String role) {
            this.nickname = nickname;
            this.profile_url = profileUrl;
            this.opinion = opinion;
            this.role = role;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getProfileUrl() {
            return profile_url;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject obj) {
        // The parent sets doc info, title and summary before the standpoint fields are added.
        super.createFrom(obj);
        List<Standpoint> tmpStandpoints = new ArrayList<>();
        JSONArray standpointArr = obj.optJSONArray("standpoints");
        if (standpointArr != null) {
            for (int i = 0; i < standpointArr.length(); i++) {
                JSONObject standpointObj = standpointArr.optJSONObject(i);
                if (standpointObj != null) {
                    Standpoint standpoint = parseStandpoint(standpointObj);
                    if (standpoint != null) {
                        tmpStandpoints.add(standpoint);
                    }
                }
            }
        }
        // The list is built locally and assigned once, so the field is replaced in a single step.
        standpoints = tmpStandpoints;
        paster = obj.optString("paster");

        return this;
    }

    @Override
    public int getItemCount() {
        // Covers a card whose createFrom has not run yet, when standpoints is still null.
        if (standpoints == null || standpoints.isEmpty()) {
            return 0;
        }
        return standpoints.size();
    }

    @Nullable
    public Standpoint parseStandpoint(@NonNull JSONObject standPointObj) {
        String opinion = standPointObj.optString("opinion");
        if (TextUtils.isEmpty(opinion)) {
            return null;
        }
        Standpoint standpoint = new Standpoint(
                standPointObj.optString("nickname"),
                standPointObj.optString("profile_url"),
                opinion,
                standPointObj.optString("role"));
        return standpoint;
    }

    public List<Standpoint> getStandpoints() {
        return standpoints;
    }

    public String getPaster() {
        return paster;
    }
}
