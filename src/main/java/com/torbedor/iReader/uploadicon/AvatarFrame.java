package com.torbedor.iReader.uploadicon;

/**
 * The avatar frame the user wears: its picture address (url, also as frameUrl) and until when it
 * is valid.
 */
public class AvatarFrame extends UploadCacheEntry {
    public String frameUrl;
}
