/*
 * Models a list card that stands in for a short video while it is still being uploaded, and ties
 * that card to its upload task and publish info. The card's id comes from the task, and inflate
 * copies the server result into the card's fields once the task has result JSON. The review-state
 * methods read the parsed ProfileInfo and use fixed defaults until there is one.
 */
package com.wellatro.news.ugcvideo;

import android.graphics.drawable.BitmapDrawable;

import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.json.JSONObject;

import unnamed.UploadLittleVideoTask;

public class UploadVideoCard extends VideoLiveCard {
    private boolean mInflated;
    private BitmapDrawable mCoverImageBitmapDrawable;

    private final UploadLittleVideoTask mUploadLittleVideoTask;
    private final PublishVideoInfo mPublishVideoInfo;

    public UploadVideoCard(PublishVideoInfo publishVideoInfo, UploadLittleVideoTask uploadLittleVideoTask) {
        super();
        cType = "fake_upload_video";
        this.mPublishVideoInfo = publishVideoInfo;
        mUploadLittleVideoTask = uploadLittleVideoTask;
        // The task's hash code is used as both the id and the unique identity, so one task always
        // maps to one card id.
        id = String.valueOf(uploadLittleVideoTask.hashCode());
    }

    public BitmapDrawable getCoverImageBitmapDrawable() {
        return mCoverImageBitmapDrawable;
    }

    public PublishVideoInfo getPublishVideoInfo() {
        return mPublishVideoInfo;
    }

    @Override
    public String getUniqueIdentify() {
        return id;
    }

    public UploadLittleVideoTask getUploadLittleVideoTask() {
        return mUploadLittleVideoTask;
    }

    public void inflate() {
        // Does nothing until the task has result JSON, so it can be called again safely before
        // then. mInflated is set even when fromJSON returns null, so a result that cannot be
        // parsed is never retried.
        if (!mInflated && mUploadLittleVideoTask.getResultJson() != null) {
            JSONObject cardJson = mUploadLittleVideoTask.getResultJson();
            if (VideoLiveCard.fromJSON(cardJson) != null) {
                VideoLiveCard.parseCardFields(cardJson, this);
                ugcInfo = ProfileInfo.fromJSON(cardJson);
            }
            mInflated = true;
        }
    }

    @Override
    public boolean isPassReview() {
        UgcInfo ugcInfo = this.ugcInfo;
        // Until ugcInfo is a ProfileInfo, the card counts as passed review. The two methods below
        // report not failed and not under review in the same case.
        if (ugcInfo instanceof ProfileInfo) {
            return ((ProfileInfo) ugcInfo).isPassReview();
        }
        return true;
    }

    @Override
    public boolean isReviewFailed() {
        UgcInfo ugcInfo = this.ugcInfo;
        if (ugcInfo instanceof ProfileInfo) {
            return ((ProfileInfo) ugcInfo).isReviewFailed();
        }
        return false;
    }

    @Override
    public boolean isUnderReview() {
        UgcInfo ugcInfo = this.ugcInfo;
        if (ugcInfo instanceof ProfileInfo) {
            return ((ProfileInfo) ugcInfo).isUnderReview();
        }
        return false;
    }

    public void setCoverImageBitmapDrawable(BitmapDrawable coverImageBitmapDrawable) {
        mCoverImageBitmapDrawable = coverImageBitmapDrawable;
    }
}
