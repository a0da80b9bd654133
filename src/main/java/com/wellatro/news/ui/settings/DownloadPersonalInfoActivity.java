/*
 * Shows the account's nickname, avatar URL, introduction and masked mobile in one layout and saves
 * a picture of that layout to the photo album. onCreate fills the rows from AccountManager2's
 * account and wires the download button to saveInfo and the example link to
 * DownloadPersonalExampleActivity. saveInfo draws the layout into a bitmap of its current size,
 * hands it to ImageSaver and shows a toast.
 */
package com.wellatro.news.ui.settings;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountManager2;
import unnamed.ImageSaver;
import unnamed.ToastUtil;

/**
 * 下载个人资料界面
 */
public class DownloadPersonalInfoActivity extends HipuBaseAppCompatActivity {
    private LinearLayout layoutPersonalExample;
    private Button btnPersonalDownload;
    private View tvPersonalExample;

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        Intent intent = new Intent(context, DownloadPersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_personal_info);
        setToolbarTitleText(getString(R.string.download_personal_info));
        setToolbarTitleSize(50);

        layoutPersonalExample = (LinearLayout) findViewById(R.id.layout_personal_info);
        btnPersonalDownload = (Button) findViewById(R.id.button_download_pic);
        btnPersonalDownload.setOnClickListener(v -> saveInfo());

        tvPersonalExample = findViewById(R.id.view_example);
        tvPersonalExample.setOnClickListener(view -> DownloadPersonalExampleActivity.launch(DownloadPersonalInfoActivity.this));

        // With no account, the rows keep whatever text the layout file defines.
        HipuAccount mAccount = AccountManager2.getInstance().getAccount();
        if (mAccount != null) {
            TextView tvName = (TextView) findViewById(R.id.txt_nickname);
            TextView tvAvatar = (TextView) findViewById(R.id.txt_avatar);
            TextView tvIntroduction = (TextView) findViewById(R.id.txt_introduction);
            TextView tvPhone = (TextView) findViewById(R.id.txt_phone);
            // Each label is padded with spaces so the values line up in the saved picture.
            tvName.setText("用户名   " + mAccount.nickName);
            tvAvatar.setText("头像       " + mAccount.profileUrl);
            tvIntroduction.setText("简介       " + mAccount.introduction);
            // The phone row shows the account's masked mobile number when there is one, and "无"
            // otherwise.
            if (!TextUtils.isEmpty(mAccount.maskMobile)) {
                tvPhone.setText("手机号   " + mAccount.maskMobile);
            } else {
                tvPhone.setText("手机号   " + "无");
            }
        }
    }

    private void saveInfo() {
        try {
            // The bitmap takes the layout's current width and height, so the layout must already
            // be measured; createBitmap throws for a zero size, and the catch below then ends the
            // method with no toast.
            Bitmap bitmap = Bitmap.createBitmap(layoutPersonalExample.getWidth(), layoutPersonalExample.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing the view onto a Canvas backed by the bitmap renders the rows as they appear
            // on screen.
            layoutPersonalExample.draw(new Canvas(bitmap));
            ImageSaver.saveToAlbum(bitmap);
            ToastUtil.showToastText("个人信息图片已保存至您的手机相册", true);
            if (bitmap != null) {
                // Recycling frees the pixel memory once saveToAlbum has returned; the bitmap
                // cannot be used afterwards.
                bitmap.recycle();
            }
        } catch (Exception e) {
        }
    }
}
