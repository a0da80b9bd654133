/*
 * Parcelable WeChat payload that pairs a title, a description and an optional thumbnail with one
 * WeChat SDK media object, whose kind mediaType gives as web page, image or mini program. Each
 * builder subclass fixes mediaType and creates the matching media object, and the shared base
 * builder adds title, description and thumbnail. For parceling, the media object is flattened into
 * a Bundle by the SDK's serialize. Reading uses mediaType to create an empty object of the right
 * class before unserialize fills it, so mediaType must agree with the media object's class.
 */
package com.wellatro.share2.sharedata;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.wellatro.share2.YdShareDataType;

public class WeiXinShareData extends BaseShareData {
    public static final Parcelable.Creator<WeiXinShareData> CREATOR =
            new Parcelable.Creator<WeiXinShareData>() {
                @Override
                public WeiXinShareData createFromParcel(Parcel source) {
                    return new WeiXinShareData(source);
                }

                @Override
                public WeiXinShareData[] newArray(int size) {
                    return new WeiXinShareData[size];
                }
            };
    /**
     * These byte codes are written to the parcel and choose the media object class on reading;
     * changing a value breaks reading of parcels that carry the old code.
     */
    public static final byte TYPE_WEB_PAGE = 0;
    public static final byte TYPE_IMAGE = 1;
    public static final byte TYPE_MINI_PROGRAM = 2;

    public String title;
    public String description;
    public byte mediaType;
    public WXMediaMessage.IMediaObject mediaObject;
    public Bitmap thumbnail;

    /**
     * Widens the stored byte to int.
     */
    public int getMediaType() {
        return mediaType;
    }

    public Object getMediaObject() {
        return mediaObject;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public WeiXinShareData(YdShareDataType type, byte mediaType) {
        super(type);
        this.mediaType = mediaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeByte(this.mediaType);
        // The media object is not parceled directly; its fields are copied into a Bundle through
        // the SDK's serialize.
        Bundle bundle = new Bundle();
        this.mediaObject.serialize(bundle);
        dest.writeBundle(bundle);
        // A presence byte comes before the optional bitmap: 0 means nothing follows, 1 means a
        // Bitmap parcelable follows, and the reader checks this byte before reading.
        if (this.thumbnail == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeParcelable(this.thumbnail, flags);
        }
    }

    public WeiXinShareData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.description = in.readString();
        this.mediaType = in.readByte();
        // mediaType must be read before the bundle, because it picks which empty object
        // unserialize fills; code 2, for example, creates a WXMiniProgramObject. Any other code
        // throws IllegalArgumentException.
        switch (mediaType) {
            case TYPE_WEB_PAGE:
                mediaObject = new WXWebpageObject();
                break;
            case TYPE_IMAGE:
                mediaObject = new WXImageObject();
                break;
            case TYPE_MINI_PROGRAM:
                mediaObject = new WXMiniProgramObject();
                break;
            default:
                throw new IllegalArgumentException("unknown mediaObjType: " + mediaType);
        }
        // The media object's class loader is passed so the bundle can resolve its contents.
        mediaObject.unserialize(in.readBundle(mediaObject.getClass().getClassLoader()));
        if (in.readByte() == 1) {
            this.thumbnail = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        }
    }

    /**
     * Self-typed builder: T is the concrete subclass, so inherited setters keep returning it in a
     * chain of calls; the unchecked cast holds only because each subclass passes itself as T.
     */
    public static class WeiXinShareDataBaseBuilder<T extends WeiXinShareDataBaseBuilder<?>> {
        public final WeiXinShareData shareData;

        public WeiXinShareDataBaseBuilder(YdShareDataType type, byte mediaType) {
            shareData = new WeiXinShareData(type, mediaType);
        }

        @SuppressWarnings("unchecked")
        public T setTitle(String title) {
            shareData.title = title;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setThumbnail(Bitmap thumbnail) {
            shareData.thumbnail = thumbnail;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setDescription(String description) {
            shareData.description = description;
            return (T) this;
        }

        public WeiXinShareData build() {
            return shareData;
        }
    }

    public static final class WeiXinMiniProgramBuilder extends WeiXinShareDataBaseBuilder<WeiXinMiniProgramBuilder> {
        public final WXMiniProgramObject miniProgramObject;
        /**
         * Static, so one value is shared by every builder and is read when each builder is
         * constructed; set it before construction, since later changes do not reach builders that
         * already exist.
         */
        public static int miniProgramType;

        public WeiXinMiniProgramBuilder() {
            super(YdShareDataType.DEFAULT, TYPE_MINI_PROGRAM);
            miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObject.miniprogramType = miniProgramType;  // 正式版:0，测试版:1，体验版:2
            // The same object stays in miniProgramObject, so the with-methods below change the
            // payload's media object directly.
            shareData.mediaObject = miniProgramObject;
        }

        /**
         * Rebuilds the URL from scheme, authority and path. Each query parameter name is copied
         * with its first value only, any fragment is dropped, and from=native is always appended.
         * For example, the query x=1&x=2&from=app with a fragment becomes x=1&from=app&from=native
         * with no fragment.
         */
        public final String normalizeUrl(String url) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(uri.getScheme())
                    .authority(uri.getAuthority())
                    .path(uri.getPath());
            for (String key : uri.getQueryParameterNames()) {
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
            builder.appendQueryParameter("from", "native");
            return builder.toString();
        }

        public WeiXinMiniProgramBuilder withWebView(String url) {
            String realUrl = normalizeUrl(url);
            miniProgramObject.webpageUrl = realUrl;
            // Uri.encode escapes the normalized URL before it is embedded, so its own ? and & do
            // not split the mini-program path's query; from=native then appears both inside the
            // encoded URL and on the outer path.
            miniProgramObject.path = "/pages/webview-page/webview-page?url=" + Uri.encode(realUrl) + "&from=native";
            return this;
        }

        public WeiXinMiniProgramBuilder withArticle(String url, String docId) {
            miniProgramObject.webpageUrl = normalizeUrl(url);
            // docId is inserted as is, without encoding.
            miniProgramObject.path = "/pages/article/article?docid=" + docId + "&from=native";
            return this;
        }

        public WeiXinMiniProgramBuilder withPath(String url, String path) {
            String realUrl = normalizeUrl(url);
            miniProgramObject.webpageUrl = realUrl;
            // The caller's path is used verbatim; only the web page URL is normalized.
            miniProgramObject.path = path;
            return this;
        }
    }

    public static final class WeiXinWebPageBuilder extends WeiXinShareDataBaseBuilder<WeiXinWebPageBuilder> {

        public WeiXinWebPageBuilder(String url) {
            super(YdShareDataType.DEFAULT, TYPE_WEB_PAGE);
            // The URL goes to the SDK web page object unchanged, without normalization.
            shareData.mediaObject = new WXWebpageObject(url);
        }
    }

    public static final class WeiXinImageBuilder extends WeiXinShareDataBaseBuilder<WeiXinImageBuilder> {

        public WeiXinImageBuilder(Bitmap bitmap) {
            super(YdShareDataType.IMAGE, TYPE_IMAGE);
            // Share type IMAGE and media type TYPE_IMAGE; the bitmap goes into the SDK image
            // object, while setThumbnail stores a separate bitmap.
            shareData.mediaObject = new WXImageObject(bitmap);
        }
    }
}
