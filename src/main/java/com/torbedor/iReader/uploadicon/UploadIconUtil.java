package com.torbedor.iReader.uploadicon;

/**
 * The avatar upload under the name the web pages' code uses (see UploadIconManager).
 */
public class UploadIconUtil extends UploadIconManager {
}
