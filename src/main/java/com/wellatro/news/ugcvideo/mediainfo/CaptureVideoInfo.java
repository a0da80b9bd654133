/*
 * Extends VideoInfo with a playback speed and two optional effect descriptions, a filter and a
 * prop, that travel through a Parcel. writeToParcel appends the speed, the filter effect and then
 * the prop effect after the base fields, and the Parcel constructor reads them back in that order.
 * Each effect is read as a parcelable through the "ugcplug2" plugin class loader, unwrapped into a
 * Parcel by ParcelUnwrapper and rebuilt as an EffectInfo. A BadParcelableException is logged and
 * leaves that effect null instead of failing the whole read.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import unnamed.Logger2;
import unnamed.ParcelUnwrapper;

@Keep
public class CaptureVideoInfo extends VideoInfo {
    public static final Parcelable.Creator<CaptureVideoInfo> CREATOR = new Parcelable.Creator<CaptureVideoInfo>() {
        @Override
        public CaptureVideoInfo createFromParcel(Parcel in) {
            return new CaptureVideoInfo(in);
        }

        @Override
        public CaptureVideoInfo[] newArray(int size) {
            return new CaptureVideoInfo[size];
        }
    };

    private final EffectInfo filterEffectInfo;
    private final EffectInfo propEffectInfo;
    private float speed;

    public CaptureVideoInfo(VideoInfo videoInfo, EffectInfo filterEffectInfo, EffectInfo propEffectInfo, float speed) {
        super(videoInfo);

        // The 1.0 default is replaced by the argument on the next line, so the caller's speed is
        // what is kept.
        this.speed = 1.0F;
        this.speed = speed;
        this.filterEffectInfo = filterEffectInfo;
        this.propEffectInfo = propEffectInfo;
    }

    public EffectInfo getFilterEffectInfo() {
        return filterEffectInfo;
    }

    public EffectInfo getPropEffectInfo() {
        return propEffectInfo;
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // This order must match the Parcel constructor, which reads the float first and then the
        // two effects.
        dest.writeFloat(speed);
        dest.writeParcelable(filterEffectInfo, flags);
        dest.writeParcelable(propEffectInfo, flags);
    }

    public CaptureVideoInfo(Parcel in) {
        super(in);

        Parcel unwrap;

        // The speed sits right after the base VideoInfo fields, so it has to be read before either
        // effect.
        speed = in.readFloat();

        try {
            unwrap = ParcelUnwrapper.unwrap(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        } catch (BadParcelableException e) {
            Logger2.log(e);
            unwrap = null;
        }
        // The EffectInfo is built before the unwrapped parcel is recycled, since it reads its
        // fields from that parcel.
        filterEffectInfo = unwrap == null ? null : new EffectInfo(unwrap);
        if (unwrap != null) {
            unwrap.recycle();
        }


        // If this read throws, unwrap is cleared, so propEffectInfo is left null.
        try {
            unwrap = ParcelUnwrapper.unwrap(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        } catch (BadParcelableException e) {
            // leaves the prop effect null
            Logger2.log(e);
            unwrap = null;
        }

        propEffectInfo = unwrap == null ? null : new EffectInfo(unwrap);

        // The parcel used for the prop effect is recycled here; the filter's was recycled above.
        if (unwrap != null) {
            unwrap.recycle();
        }
    }
}
