package com.wellatro.share2;

import com.wellatro.share2.sharedata.IShareData;

import java.io.Serializable;

/**
 * Supplies what to share on each platform. It travels in fragment arguments, so it is
 * serializable.
 */
public interface IShareDataAdapter extends Serializable {

    /**
     * The data to share on the given platform, or null when the platform gets nothing.
     */
    IShareData getShareData(YdSocialMedia socialMedia);
}
