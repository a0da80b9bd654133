/*
 * An immutable record of one played track. It holds the album and track ids and titles, the cover,
 * the doc id, the track time, the paid flag and the track's position in its play list. Values are
 * collected on the nested Builder through chained setters and copied once into the private
 * constructor by build. No setters exist, so a built bean cannot change.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import java.io.Serializable;

public class XiMaHistoryBean implements Serializable {
  /**
   * Each setter returns the builder so calls can be chained. A field that is never set keeps its
   * default in the built bean: 0, false or null. build can be called more than once, and each call
   * takes a copy of the current values.
   */
  public static final class Builder {
    private String coverImage;
    private String albumTitle;
    private String trackTitle;
    private long trackTime;
    private String docId;
    private long albumId;
    private long trackId;
    private boolean isPaid; // 是否收费
    private int trackOrderNumber;  // 在播放列表中的顺序

    public Builder() {
    }

    public Builder albumId(long albumId) {
      this.albumId = albumId;
      return this;
    }

    public Builder albumTitle(String albumTitle) {
      this.albumTitle = albumTitle;
      return this;
    }

    public XiMaHistoryBean build() {
      return new XiMaHistoryBean(this);
    }

    public Builder coverImage(String coverImage) {
      this.coverImage = coverImage;
      return this;
    }

    public Builder docId(String docId) {
      this.docId = docId;
      return this;
    }

    public Builder isPaid(boolean isPaid) {
      this.isPaid = isPaid;
      return this;
    }

    public Builder trackId(long trackId) {
      this.trackId = trackId;
      return this;
    }

    public Builder trackOrderNumber(int trackOrderNumber) {
      this.trackOrderNumber = trackOrderNumber;
      return this;
    }

    public Builder trackTime(long trackTime) {
      this.trackTime = trackTime;
      return this;
    }

    public Builder trackTitle(String trackTitle) {
      this.trackTitle = trackTitle;
      return this;
    }
  }

  private String coverImage;
  private String albumTitle;
  private String trackTitle;
  private long trackTime;
  private String docId;
  private long albumId;
  private long trackId;
  private boolean isPaid;
  private int trackOrderNumber;

  public long getAlbumId() {
    return this.albumId;
  }

  public String getAlbumTitle() {
    return this.albumTitle;
  }

  public String getCoverImage() {
    return this.coverImage;
  }

  public String getDocId() {
    return this.docId;
  }

  public long getTrackId() {
    return this.trackId;
  }

  public int getTrackOrderNumber() {
    return this.trackOrderNumber;
  }

  public long getTrackTime() {
    return this.trackTime;
  }

  public String getTrackTitle() {
    return this.trackTitle;
  }

  public boolean isPaid() {
    return this.isPaid;
  }

  /**
   * Private, so Builder.build is the only way to create a bean. Changes made to the builder later
   * do not affect beans already built.
   */
  private XiMaHistoryBean(Builder builder) {
    this.coverImage = builder.coverImage;
    this.albumTitle = builder.albumTitle;
    this.trackTitle = builder.trackTitle;
    this.trackTime = builder.trackTime;
    this.docId = builder.docId;
    this.albumId = builder.albumId;
    this.trackId = builder.trackId;
    this.isPaid = builder.isPaid;
    this.trackOrderNumber = builder.trackOrderNumber;
  }
}
