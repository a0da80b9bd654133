/*
 * Holds one record's worth of strings, string arrays, ints and booleans behind plain getters and
 * setters, and can be written and read through Java serialization. No method validates, converts
 * or derives anything: every getter returns the field as it was last set. A field that was never
 * set keeps the Java default of null, 0 or false. Reads and writes may come in any order, and the
 * fields share no state beyond the object itself.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * The class implements Serializable without declaring serialVersionUID, so the runtime computes
 * the version from the class shape. Adding, removing or retyping a field changes that value, and
 * bytes written by the earlier shape then no longer deserialize into this class.
 */
public class LongVideoSerialInfo implements Serializable {
    /**
     * The array fields (image_urls, video_urls, upload_images, upload_images_v) are stored and
     * returned as the same reference, with no copy. A caller that edits an array after passing it
     * to a setter, or edits one it got from a getter, changes this object's contents.
     */
    private String[] image_urls;
    private String category;
    /**
     * play_times and date are kept as strings, so any numeric or date handling is left to whoever
     * reads them; nothing here parses them.
     */
    private String play_times;
    private String url;
    private String date;
    private String summary;
    private String[] video_urls;
    /**
     * The int fields read as 0 when never set, so a 0 from a getter cannot be told apart from an
     * explicitly stored 0.
     */
    private int mtype;
    /**
     * The boolean fields follow the same rule and read as false until set.
     */
    private boolean b_native;
    private int dtype;
    /**
     * No range is enforced on serial_sequence or special_size; any int, including a negative one,
     * is stored as given.
     */
    private int serial_sequence;
    private int special_size;
    /**
     * duration and duration_mins are independent fields. Neither setter updates the other, so a
     * caller that relies on both must set both.
     */
    private int duration;
    /**
     * v_height and v_width are stored separately, with no check that they are positive or
     * consistent with each other.
     */
    private int v_height;
    private int v_width;
    private int duration_mins;
    private String docid;
    private String vsct;
    private String vct;
    private String video_album_category;
    private String title;
    private String wemedia_id;
    private String from;
    private String source;
    private String ctype;
    private String content_type;
    /**
     * video_url and video_urls are separate fields; setting one leaves the other untouched.
     */
    private String video_url;
    private String youku_app_play_link;
    private String author_dtype;
    private boolean is_gov;
    private boolean b_political;
    private String dsource;
    private boolean auth;
    private String[] upload_images;
    private String text;
    private String[] upload_images_v;
    private String youku_video_id;
    private String video_type;

    public String getAuthor_dtype() {
        return author_dtype;
    }

    public String getCategory() {
        return category;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCtype() {
        return ctype;
    }

    public String getDate() {
        return date;
    }

    public String getDocid() {
        return docid;
    }

    public String getDsource() {
        return dsource;
    }

    public int getDtype() {
        return dtype;
    }

    public int getDuration() {
        return duration;
    }

    public int getDuration_mins() {
        return duration_mins;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Returns the stored array itself, which is null if the setter was never called.
     */
    public String[] getImage_urls() {
        return image_urls;
    }

    public int getMtype() {
        return mtype;
    }

    public String getPlay_times() {
        return play_times;
    }

    public int getSerial_sequence() {
        return serial_sequence;
    }

    public String getSource() {
        return source;
    }

    public int getSpecial_size() {
        return special_size;
    }

    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String[] getUpload_images() {
        return upload_images;
    }

    public String[] getUpload_images_v() {
        return upload_images_v;
    }

    public String getUrl() {
        return url;
    }

    public int getV_height() {
        return v_height;
    }

    public int getV_width() {
        return v_width;
    }

    public String getVct() {
        return vct;
    }

    public String getVideo_album_category() {
        return video_album_category;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String[] getVideo_urls() {
        return video_urls;
    }

    public String getVsct() {
        return vsct;
    }

    public String getWemedia_id() {
        return wemedia_id;
    }

    public String getYouku_app_play_link() {
        return youku_app_play_link;
    }

    public String getYouku_video_id() {
        return youku_video_id;
    }

    /**
     * The boolean accessors put the is prefix in front of the field name as it stands, so is_gov
     * is read through isIs_gov and b_native through isB_native.
     */
    public boolean isAuth() {
        return auth;
    }

    public boolean isB_native() {
        return b_native;
    }

    public boolean isB_political() {
        return b_political;
    }

    public boolean isIs_gov() {
        return is_gov;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setAuthor_dtype(String author_dtype) {
        this.author_dtype = author_dtype;
    }

    public void setB_native(boolean b_native) {
        this.b_native = b_native;
    }

    public void setB_political(boolean b_political) {
        this.b_political = b_political;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setDsource(String dsource) {
        this.dsource = dsource;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration_mins(int duration_mins) {
        this.duration_mins = duration_mins;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Keeps the passed reference; passing null clears the field.
     */
    public void setImage_urls(String[] image_urls) {
        this.image_urls = image_urls;
    }

    public void setIs_gov(boolean is_gov) {
        this.is_gov = is_gov;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setPlay_times(String play_times) {
        this.play_times = play_times;
    }

    public void setSerial_sequence(int serial_sequence) {
        this.serial_sequence = serial_sequence;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpecial_size(int special_size) {
        this.special_size = special_size;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpload_images(String[] upload_images) {
        this.upload_images = upload_images;
    }

    public void setUpload_images_v(String[] upload_images_v) {
        this.upload_images_v = upload_images_v;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setV_height(int v_height) {
        this.v_height = v_height;
    }

    public void setV_width(int v_width) {
        this.v_width = v_width;
    }

    public void setVct(String vct) {
        this.vct = vct;
    }

    public void setVideo_album_category(String video_album_category) {
        this.video_album_category = video_album_category;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_urls(String[] video_urls) {
        this.video_urls = video_urls;
    }

    public void setVsct(String vsct) {
        this.vsct = vsct;
    }

    public void setWemedia_id(String wemedia_id) {
        this.wemedia_id = wemedia_id;
    }

    public void setYouku_app_play_link(String youku_app_play_link) {
        this.youku_app_play_link = youku_app_play_link;
    }

    public void setYouku_video_id(String youku_video_id) {
        this.youku_video_id = youku_video_id;
    }
}
