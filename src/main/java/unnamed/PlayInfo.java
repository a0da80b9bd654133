package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a live TV session was started from and which channel it opened, with the time the screens
 * were visible (playDuration, in ms) and when the current one was shown (resumeTime).
 */
public class PlayInfo implements Parcelable {
    public String source;
    public String sourceId;
    public String channelId;
    public String channelName;
    public String extra;
    public long playDuration;
    public long resumeTime;

    public PlayInfo() {
    }

    protected PlayInfo(Parcel in) {
        source = in.readString();
        sourceId = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        extra = in.readString();
        playDuration = in.readLong();
        resumeTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(sourceId);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(extra);
        dest.writeLong(playDuration);
        dest.writeLong(resumeTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayInfo> CREATOR = new Creator<PlayInfo>() {
        @Override
        public PlayInfo createFromParcel(Parcel in) {
            return new PlayInfo(in);
        }

        @Override
        public PlayInfo[] newArray(int size) {
            return new PlayInfo[size];
        }
    };
}
