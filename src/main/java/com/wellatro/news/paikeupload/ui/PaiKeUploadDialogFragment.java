/*
 * Bottom-sheet menu of upload sources that turns each tap into a runtime permission request on the
 * host activity. Each option passes one of the REQUEST_ codes with a tip and a permission list,
 * then dismisses the sheet. The host's PermissionSuccess and PermissionFail methods with the
 * matching code then do the picking or capturing. setHipuBaseActivity must be called before show,
 * since without a host, clicks are ignored and updateView hides the video buttons. updateView asks
 * the host, when it is a PaiKeUploadHost, whether to show video options and the combined picker.
 */
package com.wellatro.news.paikeupload.ui;

import com.wellatro.news.R;
import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaiKeUploadHost;

public class PaiKeUploadDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Request codes that the host's PermissionSuccess and PermissionFail annotations match on.
     */
    public static final int REQUEST_SELECT_IMAGE = 1;
    public static final int REQUEST_TAKE_IMAGE = 2;
    public static final int REQUEST_SELECT_VIDEO = 3;
    public static final int REQUEST_TAKE_VIDEO = 4;
    public static final int REQUEST_SELECT_IMAGE_AND_VIDEO = 5;
    /**
     * Host that receives the permission requests; it stays null until setHipuBaseActivity is
     * called.
     */
    private HipuBaseAppCompatActivity hipuBaseActivity;
    public TextView selectImage;
    public TextView takeVideo;
    public TextView selectVideo;
    public TextView mixImageAndVideo;

    public PaiKeUploadDialogFragment() {
    }

    public static PaiKeUploadDialogFragment newInstance() {
        return new PaiKeUploadDialogFragment();
    }

    private void setClickListener(View contentView, @IdRes int id) {
        contentView.findViewById(id).setOnClickListener(this);
    }

    /**
     * Camera capture asks for camera access and storage write, with INTERNET included in the same
     * request.
     */
    public String[] getCameraPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Picking from storage asks for storage read and write, with INTERNET included in the same
     * request.
     */
    public String[] getReadPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions.toArray(new String[permissions.size()]);
    }

    @Override
    public void onClick(View view) {
        // Without a host no request can be made, so the tap does nothing and the sheet stays open.
        if (hipuBaseActivity == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_select_image) {
            hipuBaseActivity.requestPermissionWithSimpleTipV3(getActivity(), REQUEST_SELECT_IMAGE,
                    "存储权限弹窗说明", hipuBaseActivity.getPicNecessaryPermissionTip(), getReadPermission());
            dismiss();
        } else if (id == R.id.btn_select_video) {
            hipuBaseActivity.requestPermissionWithSimpleTipV3(getActivity(), REQUEST_SELECT_VIDEO,
                    "存储权限弹窗说明", hipuBaseActivity.getPicNecessaryPermissionTip(), getReadPermission());
            dismiss();
        } else if (id == R.id.btn_take_video) {
            hipuBaseActivity.requestPermissionWithSimpleTipV3(getActivity(), REQUEST_TAKE_IMAGE,
                    "存储权限弹窗说明", hipuBaseActivity.getVideoNecessaryPermissionTip(), getCameraPermission());
            dismiss();
        } else if (id == R.id.btn_mix_image_and_video) {
            hipuBaseActivity.requestPermissionWithSimpleTipV3(getActivity(), REQUEST_SELECT_IMAGE_AND_VIDEO,
                    "存储权限弹窗说明", hipuBaseActivity.getPicNecessaryPermissionTip(), getReadPermission());
            dismiss();
        } else if (id == R.id.dialog_take_video_again) {
            hipuBaseActivity.requestPermissionWithSimpleTipV3(getActivity(), REQUEST_TAKE_VIDEO,
                    "存储权限弹窗说明", hipuBaseActivity.getVideoNecessaryPermissionTip(), getCameraPermission());
            dismiss();
        } else if (id == R.id.dialog_button_cancel) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paike_upload_picture_and_video_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListener(view, R.id.btn_select_image); // 本地图片
        setClickListener(view, R.id.btn_select_video); // 本地视频
        setClickListener(view, R.id.btn_take_video); // 相机拍摄
        setClickListener(view, R.id.btn_mix_image_and_video); // 图片或者视频
        setClickListener(view, R.id.dialog_button_cancel); // 取消
        setClickListener(view, R.id.dialog_take_video_again); // 录制视频
        selectImage = view.findViewById(R.id.btn_select_image);
        takeVideo = view.findViewById(R.id.dialog_take_video_again);
        selectVideo = view.findViewById(R.id.btn_select_video);
        mixImageAndVideo = view.findViewById(R.id.btn_mix_image_and_video);
        // Hidden by default; updateView shows it only when the host enables both video and mixed
        // picking.
        mixImageAndVideo.setVisibility(View.GONE);
        updateView();
    }

    public void setHipuBaseActivity(HipuBaseAppCompatActivity activity) {
        hipuBaseActivity = activity;
    }

    public void updateView() {
        // Guards calls made before onViewCreated has found the views.
        if (takeVideo == null || selectVideo == null) {
            return;
        }
        boolean showVideo = false;
        boolean mixedIsEnabled = false;
        if ((hipuBaseActivity instanceof PaiKeUploadHost)) {
            showVideo = ((PaiKeUploadHost) hipuBaseActivity).needShowUploadVideo();
            mixedIsEnabled = ((PaiKeUploadHost) hipuBaseActivity).showMixedImageAndVideo();
        }
        // With both flags true, the combined picker replaces the separate image and video pickers,
        // and the record button keeps its layout visibility. Otherwise the image picker shows and
        // both video buttons follow showVideo.
        if (showVideo && mixedIsEnabled) {
            mixImageAndVideo.setVisibility(View.VISIBLE);
            selectImage.setVisibility(View.GONE);
            selectVideo.setVisibility(View.GONE);
        } else {
            mixImageAndVideo.setVisibility(View.GONE);
            selectImage.setVisibility(View.VISIBLE);
            if (showVideo) {
                takeVideo.setVisibility(View.VISIBLE);
                selectVideo.setVisibility(View.VISIBLE);
            } else {
                takeVideo.setVisibility(View.GONE);
                selectVideo.setVisibility(View.GONE);
            }
        }
    }
}
