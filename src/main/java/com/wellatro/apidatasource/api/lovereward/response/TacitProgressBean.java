/*
 * Builds a progress snapshot from a JSON object: activity status and time window, permission and
 * purchase flags, total amount, tacit value, link and the node list. Each node parsed from list
 * gets the snapshot's totalAmount copied in, so the node-level total strings match the snapshot.
 */
package com.wellatro.apidatasource.api.lovereward.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseModel;

public class TacitProgressBean extends BaseModel implements Serializable {

    private static final long serialVersionUID = -1444946291487009467L;
    public int activeStatus;
    public String startTime;
    public String endTime;
    public boolean isAllow;
    public int totalAmount;
    public int tacit;
    public boolean isBuyNecklace;
    public String url;

    public List<TacitNode> tacitNodeList;

    public static TacitProgressBean fromJson(JSONObject result) {
        // Any exception, including a NullPointerException from a null result, makes the whole
        // parse return null; missing scalar keys read as 0, false or an empty string.
        try {
            TacitProgressBean invitationProgressBean = new TacitProgressBean();
            invitationProgressBean.activeStatus = result.optInt("active_status");
            invitationProgressBean.startTime = result.optString("start_time");
            invitationProgressBean.endTime = result.optString("end_time");
            invitationProgressBean.isAllow = result.optBoolean("is_allow");
            invitationProgressBean.totalAmount = result.optInt("total_amount");
            invitationProgressBean.tacit = result.optInt("tacit");
            invitationProgressBean.isBuyNecklace = result.optBoolean("is_buy_necklace");
            invitationProgressBean.url = result.optString("url");

            JSONArray list = result.optJSONArray("list");
            // Without a list array, tacitNodeList stays null rather than empty, so callers must
            // check for null.
            if (list != null) {
                List<TacitNode> tacitNodeList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    TacitNode tacitNode = TacitNode.fromJson(list.optJSONObject(i));
                    // A non-object entry reaches TacitNode.fromJson as null and comes back null,
                    // so it is skipped; for example, a list of three entries with one number
                    // yields two nodes.
                    if (tacitNode != null) {
                        tacitNode.setTotalAmount(invitationProgressBean.totalAmount);
                        tacitNodeList.add(tacitNode);
                    }
                }
                invitationProgressBean.tacitNodeList = tacitNodeList;
            }

            return invitationProgressBean;
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public String toString() {
        return "TacitNodeListResponse{" +
                "activeStatus=" + activeStatus +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isAllow=" + isAllow +
                ", totalAmount=" + totalAmount +
                ", tacit=" + tacit +
                ", isBuyNecklace=" + isBuyNecklace +
                ", url='" + url + '\'' +
                ", tacitNodeList=" + tacitNodeList +
                '}';
    }
}
