/*
 * Shows the edit-profile screen as rows of EditProfileLineView: avatar, nickname and introduction,
 * with the gender, birthday and city rows hidden. onCreate fills the rows from the current
 * account, then creates the presenter and registers for EventBus events. Tapping a row passes a
 * page key string to the presenter. The avatar row first opens a gallery-or-camera chooser, and
 * the chosen page is opened only from the matching permission-success callback. Activity results
 * are forwarded to the presenter. A FeedRefreshDoneEvent, such as the one EditLocationActivity
 * posts, re-reads the account into the rows and may show a coin toast.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.EditProfilePresenter;
import unnamed.EditProfilePresenterImpl;
import unnamed.EditProfileView;
import unnamed.FeedRefreshDoneEvent;
import unnamed.ToastUtil;

/**
 * 编辑资料
 */
public class EditProfilePageActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, EditProfileView {

    /**
     * Created in onCreate after the rows are filled; it receives every page key from clicks and
     * permission callbacks, and every forwarded activity result.
     */
    private EditProfilePresenter mEditPresenter;

    //拍照上传头像且已授权
    private static final int REQUEST_CAMERA_PROFILEIMG_PERMISSION_CODE = 4010;
    //相册取图上传头像且已授权
    private static final int REQUEST_PIC_PROFILEIMG_CODE = 4011;

    private EditProfileLineView mEditNickNameView;
    private EditProfileLineView mEditGenderView;
    private EditProfileLineView mEditBirthDayView;
    private EditProfileLineView mEditCityView;
    private EditProfileLineView mEditIntroductionView;
    //头像
    private EditProfileLineView mEditProfileView;

    private View mProgressBarLayout;

    public LinearLayout mRootContainer;

    /**
     * A finishing activity starts nothing; any other activity starts the screen in its own task.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, EditProfilePageActivity.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            activity.startActivity(intent);
        } else {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK for this call, so that flag
            // is added here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The choice is matched by comparing the picked label with the same string resources used to
     * build the items. A null pick returns before the dialog is dismissed, while the cancel item
     * matches neither branch and only dismisses it.
     */
    private void onChangeProfile() {
        mEditPresenter.reportEvent("editHeadportrait");
        SimpleSelectorDialog.Builder builder = new SimpleSelectorDialog.Builder();
        builder.setItems(getString(R.string.pic_mode), getString(R.string.take_picture), getString(R.string.cancel));
        builder.setOnItemSelectedListener(new SimpleSelectorDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Dialog dialog, String itemString) {
                if (null == itemString) {
                    return;
                }
                if (itemString.equals(getString(R.string.pic_mode))) {
                    // Asks for read and write storage plus internet under
                    // REQUEST_PIC_PROFILEIMG_CODE; a grant arrives in onRequestReadPicSuccess.
                    requestPermissionWithSimpleTipV3(
                            EditProfilePageActivity.this,
                            REQUEST_PIC_PROFILEIMG_CODE,
                            "存储权限弹窗说明",
                            getPicNecessaryPermissionTip(),
                            getReadPermission());

                } else if (itemString.equals(getString(R.string.take_picture))) {
                    requestLaunchCameraPermission();
                }
                dialog.dismiss();
            }
        });
        builder.create(this).show();
    }


    private void requestLaunchCameraPermission() {
        // Asks for camera, internet and write storage under
        // REQUEST_CAMERA_PROFILEIMG_PERMISSION_CODE; a grant arrives in onRequestPermissionSuccess
        // and a denial in onRequestPermissionFailed.
        requestPermissionWithSimpleTipV3(
                this,
                REQUEST_CAMERA_PROFILEIMG_PERMISSION_CODE,
                "存储权限弹窗说明",
                getVideoNecessaryPermissionTip(),
                getCameraProfileImagePermission());
    }

    private String[] getCameraProfileImagePermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(android.Manifest.permission.CAMERA);
        permissionList.add(android.Manifest.permission.INTERNET);
        permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionList.toArray(new String[permissionList.size()]);
    }

    /**
     * 取出当前账号信息刷新界面
     */
    private void updateValue() {
        // The account is fetched on each call, so changes saved by edit pages show up. setValue
        // ignores empty strings, so an empty nickname or introduction leaves the row's earlier
        // text.
        HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
        mEditProfileView.setAvatarFromAccount();
        mEditNickNameView.setValue(account.nickName);
        mEditIntroductionView.setValue(account.introduction);
    }


    public String[] getReadPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.INTERNET);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionList.toArray(new String[permissionList.size()]);
    }


    public void initWidgets() {
        mRootContainer = findViewById(R.id.root_container);
        mEditProfileView = (EditProfileLineView) findViewById(R.id.view_profile);
        mEditNickNameView = (EditProfileLineView) findViewById(R.id.view_profile_name);
        mEditGenderView = (EditProfileLineView) findViewById(R.id.view_profile_sex);
        mEditBirthDayView = (EditProfileLineView) findViewById(R.id.view_profile_birth);
        mEditCityView = (EditProfileLineView) findViewById(R.id.view_profile_location);
        mEditIntroductionView = (EditProfileLineView) findViewById(R.id.view_introduction);
        mProgressBarLayout = findViewById(R.id.pbar_despatching);
        // The progress overlay starts hidden until the presenter calls showProgress.
        showProgress(false);

        // Only the avatar row hides its divider. Its title is set here, and updateValue shows the
        // avatar afterwards, because setting a title hides it.
        mEditProfileView.setTitleRes(R.string.profile)
                .setDividerVisible(false)
                .setOnClickListener(this);
        mEditNickNameView.setTitleRes(R.string.nick_name)
                .setOnClickListener(this);
        // These three rows are hidden, and no click listener is attached to them here.
        mEditGenderView.setVisibility(View.GONE);
        mEditBirthDayView.setVisibility(View.GONE);
        mEditCityView.setVisibility(View.GONE);
        mEditIntroductionView.setTitleRes(R.string.introduction).setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the presenter only when it is the EditProfilePresenterImpl created in
        // onCreate.
        if (mEditPresenter instanceof EditProfilePresenterImpl) {
            ((EditProfilePresenterImpl) mEditPresenter).onActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
        finish();
    }


    @Override
    public void onClick(View v) {
        // Each visible row's id maps to a page key string; an unknown id does nothing.
        switch (v.getId()) {
            case R.id.view_profile:
                onChangeProfile();
                break;
            case R.id.view_profile_name:
                mEditPresenter.openEditPage("EditNickname");
                break;
            case R.id.view_introduction:
                mEditPresenter.openEditPage("EditIntroduction");
                break;
            case R.id.view_profile_sex:
                mEditPresenter.openEditPage("EditGender");
                break;
            case R.id.view_profile_birth:
                mEditPresenter.openEditPage("EditBirthDay");
                break;
            case R.id.view_profile_location:
                mEditPresenter.openEditPage("EditCity");
                break;
            default:
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setToolbarTitleText(getString(R.string.edit_profile));
        initWidgets();
        // The rows are filled before the presenter exists, so the first display does not depend on
        // it.
        updateValue();
        mEditPresenter = new EditProfilePresenterImpl(this, getPageEnumId());
        mEditPresenter.attachView(this);
        // Registering here pairs with the unregister in onDestroy, so events are received only
        // while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Other event types are ignored. The coin toast needs both the coin flag and a coin count
        // above 0; EditLocationActivity skips its own toast when the flag is set.
        if (event instanceof FeedRefreshDoneEvent) {
            updateValue();
            FeedRefreshDoneEvent feedRefreshDoneEvent = (FeedRefreshDoneEvent) event;
            if (feedRefreshDoneEvent.isCoinFlag() && feedRefreshDoneEvent.getCoinNum() > 0) {
                ToastUtil.showCoinToast(feedRefreshDoneEvent.getCoinNum());
            }
        }
    }

    @Override
    public void setPresenter(EditProfilePresenter presenter) {

    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void showProgress(boolean show) {
        mProgressBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @PermissionFail(requestCode = REQUEST_CAMERA_PROFILEIMG_PERMISSION_CODE)
    public void onRequestPermissionFailed() {
        // A camera-permission denial shows the permission dialog held by the base activity.
        mPermissionDlg.show();
    }

    @Override
    @PermissionSuccess(requestCode = REQUEST_CAMERA_PROFILEIMG_PERMISSION_CODE)
    public void onRequestPermissionSuccess() {
        // The camera avatar page opens only after all three camera-path permissions are granted.
        mEditPresenter.openEditPage("CameraEditProfileImg");
    }

    @PermissionSuccess(requestCode = REQUEST_PIC_PROFILEIMG_CODE)
    public void onRequestReadPicSuccess() {
        // The gallery avatar page opens only after the storage-path permissions are granted.
        mEditPresenter.openEditPage("PicEditProfileImg");
    }

    @Override
    public int getPageEnumId() {
        return 35;
    }
}
