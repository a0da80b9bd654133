/*
 * Serializable holder for the profile id, the selected tab, and whether the profile belongs to the
 * current user. All three are set in the constructor.
 */
package com.wellatro.news.profile.business.model;

import java.io.Serializable;

public class BProfileData implements Serializable{

    public String profileId;
    public String tab;
    public boolean isMyProfile;

    public BProfileData(String profileId, String tab, boolean isMyProfile) {
        this.profileId = profileId;
        this.tab = tab;
        this.isMyProfile = isMyProfile;
    }
}
