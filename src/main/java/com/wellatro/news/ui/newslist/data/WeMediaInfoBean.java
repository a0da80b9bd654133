/*
 * Serializable holder for the "wemedia_info" object of a video card, one field per key of the same
 * name, filled by VideoLiveCard.parseWeMiaInfo through the setters. The getters and setters only
 * read and write fields; getChannel is the one method that derives anything, turning part of the
 * data into a new Channel. Four accessor pairs use camel-case names for the fields channel_id,
 * media_domain, plus_v and source_type, while the others keep the field's spelling.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.Channel;

import java.io.Serializable;

public class WeMediaInfoBean implements Serializable {
    /**
     * String fields hold "" when the key was absent from a present object and null when the bean
     * was never filled; int fields hold 0 in both cases.
     */
    private String image;
    private String name;
    private String channel_id;
    private String summary;
    private String media_domain;
    private int plus_v;
    private int source_type;
    private int postcount;
    private String authentication;
    private int sunnyplan_mark;
    private String sunnyplan_snnum;
    private int copy_right_mark;
    private String sunnyplan_certlevel;
    private int is_changfeng;
    private int account_click;
    /**
     * userid and rank are read with optInt, so a non-numeric value in the JSON becomes 0.
     */
    private int userid;
    private int rank;
    private String fromId;
    private String type;

    public int getAccount_click() {
        return account_click;
    }

    public void setAccount_click(int account_click) {
        this.account_click = account_click;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    /**
     * Builds a new Channel on every call from seven fields: channel_id goes to id, plus_v to
     * wemediaVPlus, and fromId, name, image, summary and type keep their names. The other fields,
     * such as media_domain, authentication, postcount and rank, are not carried over, and changing
     * the returned Channel does not change the bean.
     */
    public Channel getChannel() {
        Channel channel = new Channel();
        channel.id = channel_id;
        channel.fromId = fromId;
        channel.name = name;
        channel.image = image;
        channel.summary = summary;
        channel.type = type;
        channel.wemediaVPlus = plus_v;
        return channel;
    }

    public String getChannelId() {
        return channel_id;
    }

    public void setChannelId(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getCopy_right_mark() {
        return copy_right_mark;
    }

    public void setCopy_right_mark(int copy_right_mark) {
        this.copy_right_mark = copy_right_mark;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_changfeng() {
        return is_changfeng;
    }

    public void setIs_changfeng(int is_changfeng) {
        this.is_changfeng = is_changfeng;
    }

    public String getMediaDomain() {
        return media_domain;
    }

    public void setMediaDomain(String media_domain) {
        this.media_domain = media_domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlusV() {
        return plus_v;
    }

    public void setPlusV(int plus_v) {
        this.plus_v = plus_v;
    }

    public int getPostcount() {
        return postcount;
    }

    public void setPostcount(int postcount) {
        this.postcount = postcount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSourceType() {
        return source_type;
    }

    public void setSourceType(int source_type) {
        this.source_type = source_type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSunnyplan_certlevel() {
        return sunnyplan_certlevel;
    }

    public void setSunnyplan_certlevel(String sunnyplan_certlevel) {
        this.sunnyplan_certlevel = sunnyplan_certlevel;
    }

    public int getSunnyplan_mark() {
        return sunnyplan_mark;
    }

    public void setSunnyplan_mark(int sunnyplan_mark) {
        this.sunnyplan_mark = sunnyplan_mark;
    }

    public String getSunnyplan_snnum() {
        return sunnyplan_snnum;
    }

    public void setSunnyplan_snnum(String sunnyplan_snnum) {
        this.sunnyplan_snnum = sunnyplan_snnum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
