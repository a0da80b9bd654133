/*
 * Extends EditVideoInfo with a title, an optional location, a list of topics and an original flag,
 * and can pass the files it refers to for deletion. writeToParcel appends the title, the location,
 * the topic count and each topic after the EditVideoInfo fields. The Parcel constructor reads
 * these back, loading each nested parcelable through the "ugcplug2" class loader and unwrapping it
 * into a Parcel. CREATOR_PRE_107 reads a shorter layout holding only the EditVideoInfo fields and
 * a title. isOriginal is never written to the Parcel, so it is false in any object read back
 * through either creator.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentUriOpener;
import unnamed.Logger2;
import unnamed.ParcelUnwrapper;

@Keep
public class PublishVideoInfo extends EditVideoInfo {
    public static final Creator<PublishVideoInfo> CREATOR = new Creator<PublishVideoInfo>() {
        @Override
        public PublishVideoInfo createFromParcel(Parcel in) {
            return new PublishVideoInfo(in);
        }

        @Override
        public PublishVideoInfo[] newArray(int size) {
            return new PublishVideoInfo[size];
        }
    };

    public static final Creator<PublishVideoInfo> CREATOR_PRE_107 = new Creator<PublishVideoInfo>() {
        @Override
        public PublishVideoInfo createFromParcel(Parcel in) {
            // The EditVideoInfo constructor reads the base and edit fields, which leaves the title
            // as the next value in the parcel.
            EditVideoInfo editVideoInfo = new EditVideoInfo(in);
            String title = in.readString();

            return new PublishVideoInfo(editVideoInfo, title);
        }

        @Override
        public PublishVideoInfo[] newArray(int size) {
            return new PublishVideoInfo[size];
        }
    };

    public PublishVideoInfo(EditVideoInfo editVideoInfo, LocationInfo locationInfo,
                            List<TopicInfo> topicInfoList, String title, boolean isOriginal) {
        // Goes through the EditVideoInfo copy constructor, so this object gets its own clip list
        // that refers to the same clip objects.
        super(editVideoInfo);

        this.locationInfo = locationInfo;

        // A null or empty topic list leaves the topics empty; otherwise the elements are copied
        // into the owned list.
        if (topicInfoList != null && !topicInfoList.isEmpty()) {
            this.topicInfoList.addAll(topicInfoList);
        }

        this.title = title;
        this.isOriginal = isOriginal;
    }

    public PublishVideoInfo(EditVideoInfo editVideoInfo, String title) {
        super(editVideoInfo);

        this.title = title;
        this.locationInfo = null;
        isOriginal = false;
    }

    /**
     * Passes the path of each CaptureVideoInfo clip, and then this object's own path, to
     * ContentUriOpener.delete. The paths of cut clips and plain VideoInfo clips are not passed.
     */
    public void cleanTempFiles() {
        List<VideoInfo> videoInfoList = this.getVideoInfoList();

        if (videoInfoList != null && !videoInfoList.isEmpty()) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                VideoInfo videoInfo = videoInfoList.get(i);

                if (videoInfo instanceof CaptureVideoInfo) {
                    ContentUriOpener.delete(videoInfo.getFilePath());
                }
            }
        }

        ContentUriOpener.delete(getFilePath());
    }

    private final List<TopicInfo> topicInfoList = new ArrayList<>();
    private final LocationInfo locationInfo;
    private final String title;
    private boolean isOriginal;

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicInfo> getTopicInfoList() {
        return topicInfoList;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(title);
        dest.writeParcelable(locationInfo, flags);

        // The count goes before the topics. Each topic is written as a bare parcelable, with no
        // class-name string in front as the clip list has.
        int size = topicInfoList.size();

        dest.writeInt(size);

        for (int i = 0; i < size; i++) {
            dest.writeParcelable(topicInfoList.get(i), flags);
        }
    }

    public PublishVideoInfo(Parcel in) {
        super(in);

        title = in.readString();

        Parcel unwrap;

        try {
            unwrap = ParcelUnwrapper.unwrap(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        } catch (BadParcelableException e) {
            Logger2.log(e);
            unwrap = null;
        }
        // A null or unreadable location leaves locationInfo null. The unwrapped parcel is kept
        // here and recycled either at the top of the loop or after it.
        locationInfo = unwrap == null ? null : new LocationInfo(unwrap);

        int infoCount = in.readInt();

        // The count goes down for every entry read. A null parcelable, whether written
        // as null or caught as an exception, is skipped, and reading moves on to
        // the next position.
        while (infoCount > 0) {
            Parcelable parcelable;

            try {
                parcelable = in.readParcelable(RePlugin.fetchClassLoader("ugcplug2"));
            } catch (BadParcelableException e) {
                Logger2.log(e);
                parcelable = null;
            }

            // The previously unwrapped parcel is recycled only now, after the object built from it
            // already exists. On the first pass that is the location's parcel, and on later passes
            // it is the previous topic's.
            if (unwrap != null) {
                unwrap.recycle();
            }
            unwrap = ParcelUnwrapper.unwrap(parcelable);

            if (unwrap != null) {
                topicInfoList.add(new TopicInfo(unwrap));
            }
            infoCount--;
        }

        // Recycles the last parcel still held: the final topic's, or the location's when no topic
        // was read.
        if (unwrap != null) {
            unwrap.recycle();
        }
    }
}
