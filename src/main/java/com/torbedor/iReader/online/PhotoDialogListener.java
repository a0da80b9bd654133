package com.torbedor.iReader.online;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.UploadIconManager;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * The avatar picture menu of a web page: take a photo (camera, result 186) or pick one from the
 * albums (result 187); the third entry (avatar frames) belongs to the page itself.
 */
public class PhotoDialogListener implements OnZYItemClickListener {
    private final OnlineHelper mHelper;

    public PhotoDialogListener(OnlineHelper helper, int upIconLocation) {
        mHelper = helper;
    }

    @Override
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id) {
        if (ui != null) {
            ui.dismiss();
        }
        if (mHelper.getActivity() == null) {
            return;
        }
        if (position == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UploadIconManager.getPhotoUri());
            mHelper.getActivity().startActivityForResult(intent, 186);
        } else if (position == 1) {
            mHelper.getActivity().startActivityForResult(new Intent(mHelper.getActivity(), ActivityUploadIcon.class), 187);
        }
    }
}
