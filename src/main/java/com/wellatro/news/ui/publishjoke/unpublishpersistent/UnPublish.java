/*
 * Holds an unpublished post draft (title, topic id, ordered items, highlight ranges and location)
 * and saves it to or loads it from UnPublishStore. UnPublishBuilder collects the fields and copies
 * them into a new UnPublish on build. TuWenPublishDataParcelable turns a TuWenPublishData into
 * fields a parcel can carry: the status becomes an int, the JSON becomes a string and the Uri
 * becomes marshalled bytes. toData rebuilds a TuWenPublishData from those fields. writeToParcel
 * and the Parcel constructor must read and write the fields in the same order.
 */
package com.wellatro.news.ui.publishjoke.unpublishpersistent;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelUtil;
import unnamed.UnPublishStore;

public class UnPublish {
    public String title;
    public List<TuWenPublishData> items;
    public String topicId;
    /**
     * highlights starts as an empty list, so the builder can addAll into it with no null check;
     * items stays null until build finds at least one item.
     */
    public List<UnPublish.IndexRange> highlights = new ArrayList();
    public LocationInfo location;

    /**
     * Hands the parsing to UnPublishStore.load with the flag set to true; what that flag selects
     * is decided in the store.
     */
    public static UnPublish fromJson(String json) {
        return UnPublishStore.load(json,true);
    }

    /**
     * Returns whatever the store reports for saving this draft.
     */
    public boolean persist() {
        return UnPublishStore.save(this);
    }

    public static class UnPublishBuilder {
        public String title;
        public String topicId;
        public List<UnPublish.IndexRange> highlights = new ArrayList();
        public List<TuWenPublishData> items = new ArrayList();
        public LocationInfo location;

        public UnPublishBuilder addItem(TuWenPublishData data) {
            this.items.add(data);
            return this;
        }

        /**
         * Each call creates a new UnPublish; highlights and items are copied into new lists, so
         * later changes to the builder do not reach a draft that is already built.
         */
        public UnPublish build() {
            UnPublish unPublish = new UnPublish();
            unPublish.topicId = this.title;
            unPublish.highlights.addAll(this.highlights);
            unPublish.title = this.topicId;
            unPublish.location = this.location;
            // With no items, the built draft keeps items as null rather than an empty list, so
            // readers must null-check it.
            if (this.items != null && this.items.size() != 0) {
                unPublish.items = new ArrayList();
                unPublish.items.addAll(this.items);
            }

            return unPublish;
        }

        /**
         * Replaces the current ranges instead of adding to them; passing null makes addAll throw.
         */
        public UnPublishBuilder setHighlights(ArrayList<UnPublish.IndexRange> highlights) {
            this.highlights.clear();
            this.highlights.addAll(highlights);
            return this;
        }

        public UnPublishBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UnPublishBuilder setLocation(LocationInfo location) {
            this.location = location;
            return this;
        }

        public UnPublishBuilder setTopicId(String topicId) {
            this.topicId = topicId;
            return this;
        }
    }

    /**
     * A start and end index pair used for highlights; the class checks neither their order nor
     * their bounds.
     */
    public static class IndexRange {
        public int startIndex;
        public int endIndex;

        public IndexRange(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }

    public static class TuWenPublishDataParcelable implements Parcelable {
        public static final Creator<UnPublish.TuWenPublishDataParcelable> CREATOR = new Creator<UnPublish.TuWenPublishDataParcelable>() {
            @Override
            public UnPublish.TuWenPublishDataParcelable createFromParcel(Parcel in) {
                return new UnPublish.TuWenPublishDataParcelable(in);
            }

            @Override
            public UnPublish.TuWenPublishDataParcelable[] newArray(int size) {
                return new UnPublish.TuWenPublishDataParcelable[size];
            }
        };
        public String text;
        public Uri imageUri;
        public String extraJson;
        public String address;
        public int count;
        public String tag = "";
        public int uploadState;
        public String remark;
        public long timestamp;

        /**
         * Any status other than STATUS_UPLOAD_SUCC, including an undefined one, is stored as 1, so
         * toData turns it back into STATUS_UPLOAD_ERR.
         */
        public TuWenPublishDataParcelable(TuWenPublishData data) {
            if (data.status == TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
                this.uploadState = 0;
            } else {
                this.uploadState = 1;
            }

            this.text = data.text;
            // The JSON is kept as text so writeToParcel can write it as a string; a null object
            // stays null.
            if (data.json != null) {
                this.extraJson = data.json.toString();
            } else {
                this.extraJson = null;
            }

            this.address = data.remoteUrl;
            this.count = data.sortOrder;
            this.tag = data.description;
            this.imageUri = data.uri;
            this.timestamp = data.timestamp;
            this.remark = data.path;
        }

        /**
         * type is not stored, so the rebuilt data always gets NORMAL, whatever type the source
         * had.
         */
        public TuWenPublishData toData() {
            TuWenPublishData data = new TuWenPublishData();
            data.type = TuWenPublishData.Type.NORMAL;
            TuWenPublishData.Status status = TuWenPublishData.Status.STATUS_UNDEFINED;
            // Values other than 0 and 1 leave the status as STATUS_UNDEFINED.
            switch(this.uploadState) {
                case 0:
                    status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
                    break;
                case 1:
                    status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
            }

            data.status = status;
            data.text = this.text;
            // Empty text and JSON that fails to parse both give a null json, so a corrupt string
            // is dropped quietly instead of failing the read.
            if (TextUtils.isEmpty(this.extraJson)) {
                data.json = null;
            } else {
                try {
                    data.json = new JSONObject(this.extraJson);
                } catch (JSONException e) {
                    data.json = null;
                }
            }

            data.remoteUrl = this.address;
            data.sortOrder = this.count;
            data.description = this.tag;
            data.timestamp = this.timestamp;
            data.path = this.remark;
            data.uri = this.imageUri;
            return data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor exactly; a new field has to
            // go into the same place in both.
            dest.writeInt(this.uploadState);
            dest.writeString(this.text);
            dest.writeString(this.extraJson);
            dest.writeString(this.address);
            dest.writeInt(this.count);
            dest.writeString(this.tag);
            dest.writeLong(this.timestamp);
            dest.writeString(this.remark);
            // The Uri is written as a length-prefixed byte array; a length of 0 means no Uri.
            if (this.imageUri != null) {
                byte[] bytes = ParcelUtil.marshall(this.imageUri);
                // A Uri that marshals to zero bytes is written the same way as no Uri, so it reads
                // back as null.
                if (bytes != null && bytes.length != 0) {
                    dest.writeInt(bytes.length);
                    dest.writeByteArray(bytes);
                } else {
                    dest.writeInt(0);
                }
            } else {
                dest.writeInt(0);
            }

        }

        public TuWenPublishDataParcelable(Parcel in) {
            this.uploadState = in.readInt();
            this.text = in.readString();
            this.extraJson = in.readString();
            this.address = in.readString();
            this.count = in.readInt();
            this.tag = in.readString();
            this.timestamp = in.readLong();
            this.remark = in.readString();
            // A size of 0 means there is no Uri; otherwise exactly size bytes are read and then
            // unmarshalled with Uri.CREATOR.
            int size = in.readInt();
            if (size != 0) {
                byte[] bytes = new byte[size];
                in.readByteArray(bytes);
                this.imageUri = ParcelUtil.unmarshall(bytes, Uri.CREATOR);
            } else {
                this.imageUri = null;
            }

        }
    }
}
