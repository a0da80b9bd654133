/*
 * Extends VideoInfo with a list of source clips, one optional filter effect and a cover path.
 * writeToParcel writes the clip count, then each clip's simple class name and the clip itself,
 * then the filter and the cover path, and the Parcel constructor reads the same sequence. Each
 * nested item is loaded through the "ugcplug2" plugin class loader and unwrapped into a Parcel.
 * The class-name string decides whether it is rebuilt as a CutVideoInfo, a CaptureVideoInfo or a
 * plain VideoInfo. The copy constructor goes through the main constructor, so the copy gets its
 * own list holding the same clip objects.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelUnwrapper;

@Keep
public class EditVideoInfo extends VideoInfo {
    public static final Parcelable.Creator<EditVideoInfo> CREATOR = new Parcelable.Creator<EditVideoInfo>() {
        @Override
        public EditVideoInfo createFromParcel(Parcel in) {
            return new EditVideoInfo(in);
        }

        @Override
        public EditVideoInfo[] newArray(int size) {
            return new EditVideoInfo[size];
        }
    };

    /**
     * The object owns this list: the constructor copies the caller's elements into it, and the
     * getter hands out this same list, so changes made through the getter change this object.
     */
    private final List<VideoInfo> videoInfoList = new ArrayList<>();
    private final EffectInfo filterEffectInfo;
    private String coverPath;

    public EditVideoInfo(VideoInfo videoInfo, List<? extends VideoInfo> videoInfoList, EffectInfo effectInfo, String coverPath) {
        super(videoInfo);

        this.coverPath = coverPath;

        // A null or empty argument leaves the list empty instead of failing.
        if (videoInfoList != null && !videoInfoList.isEmpty()) {
            this.videoInfoList.addAll(videoInfoList);
        }

        filterEffectInfo = effectInfo;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public EffectInfo getFilterEffectInfo() {
        return filterEffectInfo;
    }

    public List<VideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The count goes before the items, each written as a class-name string and a parcelable, as
        // the Parcel constructor reads them.
        dest.writeInt(videoInfoList.size());
        for (VideoInfo info : videoInfoList) {
            // The simple name is what the reader compares against, so only the names CutVideoInfo,
            // CaptureVideoInfo and VideoInfo lead to a rebuilt entry.
            dest.writeString(info == null ? null : info.getClass().getSimpleName());
            dest.writeParcelable(info, flags);
        }
        dest.writeParcelable(filterEffectInfo, flags);
        dest.writeString(coverPath);
    }

    public EditVideoInfo(Parcel in) {
        super(in);

        int infoCount = in.readInt();

        // Each entry is expected as a class-name string followed by a nested parcelable. The count
        // goes down for every entry read, whether or not the unwrap succeeds.
        while (infoCount > 0) {
            String cls = in.readString();

            Parcel unwrap = ParcelUnwrapper.unwrap(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));

            if (unwrap != null) {
                // Names that match none of the three types are consumed but dropped from the list.
                if ("CutVideoInfo".equals(cls)) {
                    videoInfoList.add(new CutVideoInfo(unwrap));
                } else if ("CaptureVideoInfo".equals(cls)) {
                    videoInfoList.add(new CaptureVideoInfo(unwrap));
                } else if ("VideoInfo".equals(cls)) {
                    videoInfoList.add(new VideoInfo(unwrap));
                }

                // Recycled only after the matching constructor has read its fields from it.
                unwrap.recycle();
            }

            infoCount--;
        }

        // The filter effect follows the clip list, and the cover path string is read last.
        Parcel unwrap = ParcelUnwrapper.unwrap(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));

        filterEffectInfo = unwrap == null ? null : new EffectInfo(unwrap);

        if (unwrap != null) {
            unwrap.recycle();
        }

        coverPath = in.readString();
    }

    public EditVideoInfo(EditVideoInfo editVideoInfo) {
        this(editVideoInfo, editVideoInfo.videoInfoList, editVideoInfo.filterEffectInfo, editVideoInfo.coverPath);
    }
}
