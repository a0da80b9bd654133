package com.torbedor.iReader.uploadicon;

import android.app.Dialog;

/**
 * Where the avatar picker is: 0 the album grid, 1 the photos of an album; and the progress dialog
 * shown while pictures load.
 */
public class UploadIconState {
    public static int state;
    public static Dialog progressDialog;
}
