/*
 * Sets up a GET request for share display info about either a group or a channel, and writes the
 * parsed result into the share data adapter it was given. The category picks the endpoint and the
 * name of its id parameter, and the id itself comes from the adapter when the adapter implements
 * HasId. parseResponseContent reads the "result" object and, depending on the adapter's concrete
 * type, passes channel fields and a display style, or a group name and image, to that adapter.
 */
package com.wellatro.news.api.channel;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.GroupShareDataAdapter;
import com.wellatro.news.ui.share2.data.ShareInfo;
import com.wellatro.share2.IShareDataAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseApi;
import unnamed.HasId;
import unnamed.TaskListener;

/**
 *
 * <ul>
 * <li>获取集团频道显示的信息的API</li>
 * <li>获取订阅内容显示的信息的API</li>
 * </ul>
 */
public class FetchShareInfoApi2 extends BaseApi {
    /**
     * The same adapter supplies the id for the request and receives the parsed result.
     */
    public final IShareDataAdapter shareDataAdapter;

    /** 0: group, 1: channel */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FetchCategory {
    }

    public FetchShareInfoApi2(TaskListener mTaskListener, @FetchCategory int category, IShareDataAdapter shareDataAdapter) {
        super(mTaskListener);
        this.shareDataAdapter = shareDataAdapter;
        // An adapter that does not implement HasId yields a null id, which is passed on as the
        // group_id or channel_id value.
        String id = (shareDataAdapter instanceof HasId) ? ((HasId) shareDataAdapter).getId() : null;
        // Only categories 0 and 1 set mApiName and mApiRequest here. Any other value leaves both
        // as BaseApi set them before setMethod is called.
        switch (category) {
            case 0:
                mApiName = "share-group";
                mApiRequest = new ApiRequest("interact/share-group");
                mApiRequest.addParam("group_id", id);
                break;
            case 1:
                mApiName = "share-channel";
                mApiRequest = new ApiRequest("interact/share-channel");
                mApiRequest.addParam("channel_id", id);
                break;
        }
        mApiRequest.setMethod("GET");
    }

    public IShareDataAdapter getShareDataAdapter() {
        return shareDataAdapter;
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        try {
            // getJSONObject throws when "result" is missing or is not an object. The catch below
            // then prints the error and leaves the adapter untouched.
            JSONObject result = response.getJSONObject("result");
            if (shareDataAdapter instanceof ChannelShareDataAdapter) {
                Channel channel = new Channel();
                // optString yields an empty string for an absent key, so missing fields reach the
                // adapter as "" rather than null.
                channel.name = result.optString("title");
                channel.summary = result.optString("summary");
                channel.image = result.optString("image");

                ShareInfo shareInfo = new ShareInfo();
                // The display style travels separately from the Channel in a ShareInfo object that
                // only this field fills.
                shareInfo.shareDisplayStyle = result.optString("share_display_style");

                ((ChannelShareDataAdapter) shareDataAdapter).setChannel(channel, shareInfo);
            }
            if (shareDataAdapter instanceof GroupShareDataAdapter) {
                Group group = new Group();
                group.name = result.optString("title");
                group.summary = result.optString("summary");
                group.image = result.optString("image");

                ((GroupShareDataAdapter) shareDataAdapter).setGroupName(group.name);
                ((GroupShareDataAdapter) shareDataAdapter).updateGroupImageIfNeed(group.image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
