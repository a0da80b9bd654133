/*
 * Holds one video's URL and size, plus optional cover image and image id lists, all filled by
 * JikeCard.parseVideoUrls through the setters.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JikeVideoItemInfo implements Serializable {
    private String url;

    private List<String> cover_images;
    private int size;
    private List<String> image_ids;

    public List<String> getCover_images() {
        return cover_images;
    }

    public void setCover_images(List<String> cover_images) {
        this.cover_images = cover_images;
    }

    /**
     * Returns a new empty list when no ids were set, so callers can iterate without a null check,
     * but items added to that list are not kept. getCover_images has no such fallback and can
     * return null.
     */
    public List<String> getImage_ids() {
        if (image_ids == null) {
            return new ArrayList<String>();
        }
        return image_ids;
    }

    public void setImage_ids(List<String> image_ids) {
        this.image_ids = image_ids;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
