/*
 * Handles the avatar editor's three buttons by their Aliquot id. Id 2 crops the shown picture and
 * writes it to the crop cache file. Id 3 finishes with RESULT_CANCELED. Any other id finishes with
 * the activity's stored result code.
 */
package com.torbedor.iReader.uploadicon;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.ui.extension.view.listener.OnAliquotListener;

/**
 * The avatar editor's buttons: cancel (1) leaves, use (2) crops the picture, saves it and uploads
 * it, choose another (3) goes back to the picker.
 */
public class AliquotListener implements OnAliquotListener {
    private final ActivityUploadIconEdit mActivity;

    public AliquotListener(ActivityUploadIconEdit activity) {
        mActivity = activity;
    }

    @Override
    public void onAliquotSelected(View v, Aliquot a) {
        switch (a.mAliquotId) {
            case 2:
                // The cropped bitmap is kept on the activity, so it stays reachable after this
                // call.
                mActivity.mCroppedBitmap = mActivity.mImageView.getCroppedBitmap();
                // With no cropped bitmap, nothing is written and no dialog opens.
                if (mActivity.mCroppedBitmap != null) {
                    // Compresses at quality 90 into mCacheCropPath, which the dialog then reads.
                    mActivity.compressToFile(mActivity.mCroppedBitmap, mActivity.mCacheCropPath, 90);
                    mActivity.showDialog(mActivity.mCacheCropPath, false);
                }
                break;
            case 3:
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
                break;
            // Id 1 and any unknown id take this branch.
            default:
                mActivity.setResult(mActivity.mResultCode);
                mActivity.finish();
                break;
        }
    }
}
