/*
 * An audio card that adds album and track ids, the paid flag, album display data and track order
 * to AudioCard. The constructor stores the favorite id in id and the love flag in isLike; the
 * image, title and subscribe count are set later through setters.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.news.ui.newslist.data.AudioCard;

public class XimaAudioCard extends AudioCard {
  private static final long serialVersionUID = -2232529318114814081L;
  public long mAlbumId;
  public long mTrackId;
  public boolean mAlbumIsPaid;
  private String mAlbumSource;
  /**
   * The constructor always overwrites this default, so passing a null audioSource leaves the field
   * null.
   */
  private String mAudioSource = "ximalaya_fm";
  public String mAlbumImage;
  public String mAlbumTitle;
  public long mAlbumSubscribeCount;
  public int mTrackOrder;

  public XimaAudioCard(long albumId, long trackId, boolean albumIsPaid,
                       String favoriteId, boolean isLove, String albumSource, String audioSource) {
    mAlbumId = albumId;
    mTrackId = trackId;
    mAlbumIsPaid = albumIsPaid;
    id = favoriteId;
    isLike = isLove;
    mAlbumSource = albumSource;
    mAudioSource = audioSource;
  }

  public String getAudioSource() {
    return mAudioSource;
  }

  public String getSubordinatedAlbumSource() {
    return mAlbumSource;
  }

  public void setAlbumImage(String albumImage) {
    mAlbumImage = albumImage;
  }

  public void setAlbumSubscribeCount(long count) {
    mAlbumSubscribeCount = count;
  }

  public void setAlbumTitle(String albumTitle) {
    mAlbumTitle = albumTitle;
  }

}
