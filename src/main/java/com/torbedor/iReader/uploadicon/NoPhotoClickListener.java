package com.torbedor.iReader.uploadicon;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * With no pictures on the device, a tap takes one with the camera (result 186).
 */
public class NoPhotoClickListener implements View.OnClickListener {
    private final ActivityUploadIcon mActivity;

    public NoPhotoClickListener(ActivityUploadIcon activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UploadIconHelper.getPickedUri());
        mActivity.startActivityForResult(intent, 186);
    }
}
