/*
 * Shows one gallery image at reduced size and lets the user toggle whether it takes the slot
 * offered by the caller, then hands the choice back. A caller starts it through launch, and
 * onCreate runs initData and then initWidget in that order, because the widget setup reads the
 * image data that initData loads. Taps on the check badge change only the checkedPosition of the
 * parceled copy, and updateCheck redraws the badge after each change. Both ways out, the back key
 * and the toolbar confirm button, return RESULT_OK with the image uri, the old and new positions
 * and a flag telling which way was used.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

import java.io.FileDescriptor;

import unnamed.ImageRotationUtils;
import unnamed.Logger2;
import unnamed.ToastUtil;

public class LargePicSelActivity extends HipuBaseAppCompatActivity {

    /**
     * Result keys are public so the calling screen can read them back in its onActivityResult.
     */
    public static final String KEY_RES_IMAGE_URI = "key_image_uri";
    public static final String KEY_RES_POS_ORIGIN = "key_pos_origin";
    public static final String KEY_RES_POS_NEW = "key_pos_new";
    public static final String KEY_RES_OPERATION_PUBLISH = "key_operation_publish";

    /**
     * Launch keys stay private because launch writes them and initData is the only reader.
     */
    private static final String KEY_POS_RESERVE = "key_pos_reserve";
    private static final String KEY_MAX_PIC_ALLOWS = "key_max_pic_allows";
    private static final String KEY_IMAGE_DATA = "key_image_data";
    private static final String KEY_FOLDER_PATH = "key_folder_path";

    /**
     * Target for the longer side of the decoded bitmap, in pixels, reached only roughly because
     * sample sizes are powers of two.
     */
    private final int IMAGE_MAX_SIZE = 512;

    /**
     * Slot the image takes if it is checked here.
     */
    private int mPosReserve;
    private int mMaxPicAllows;
    /**
     * checkedPosition as it was on entry, sent back unchanged so the caller can compare it with
     * the new position.
     */
    private int mOriginPos;

    private LocalMediaData mImageData;

    private YdSampledScaleImageView imgPic;
    private TextView tvCheck;

    private void initData(Intent intent) {
        if (intent == null) {
            return;
        }
        mPosReserve = intent.getIntExtra(KEY_POS_RESERVE, 0);
        // With no limit in the intent, up to 9 pictures may be picked.
        mMaxPicAllows = intent.getIntExtra(KEY_MAX_PIC_ALLOWS, 9);
        mImageData = intent.getParcelableExtra(KEY_IMAGE_DATA);
        // Expects the image extra to be present, since it is dereferenced right away.
        mOriginPos = mImageData.checkedPosition;
    }

    private void initWidget(Bundle savedInstanceState) {
        // title region
        setToolbarBackDrawable(getResources().getDrawable(R.drawable.actionbar_back));
        setToolbarBackground(getResources().getColor(R.color.c1));
        setToolbarRightButtonText(getResources().getString(R.string.ensure));
        setToolbarRightButtonTextColor(getResources().getColor(R.color.button_text_selector2));
        setToolbarRightButtonTextSize(15);

        // body region
        imgPic = (YdSampledScaleImageView) findViewById(R.id.imgPic);
        tvCheck = (TextView) findViewById(R.id.tv_check);

        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(mImageData.uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap thumb = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                // If the plain decode gives no bitmap, read the bounds first and then decode again
                // with a sample size.
                if (thumb == null) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opt);
                    //生成原始圖矩阵大小
                    int BitmapHeight = opt.outHeight;
                    //定义最后生成矩阵大小
                    int sampleSize = 1;
                    if (BitmapHeight > IMAGE_MAX_SIZE || opt.outWidth > IMAGE_MAX_SIZE) {
                        //相対最大大小factor
                        double factor = IMAGE_MAX_SIZE / (double) Math.max(BitmapHeight, opt.outWidth);
                        // Rounds log base 0.5 of the factor to a power of two; for a longest side
                        // of 1500, factor is 0.341, the log is 1.55, which rounds to 2, so
                        // inSampleSize is 4 and the result is about 375 pixels.
                        sampleSize = (int) Math.pow(2, (int) Math.round(Math.log(factor) / Math.log(.5)));
                    }

                    opt = new BitmapFactory.Options();
                    opt.inSampleSize = sampleSize;
                    thumb = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opt);
                } else {
                    //限制图片大小
                    if (thumb.getWidth() > IMAGE_MAX_SIZE || thumb.getHeight() > IMAGE_MAX_SIZE) {
                        double factor = IMAGE_MAX_SIZE / (double) Math.max(thumb.getHeight(), thumb.getWidth());
                        int sampleSize = (int) Math.pow(2, (int) Math.round(Math.log(factor) / Math.log(.5)));
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inSampleSize = sampleSize;
                        thumb = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opt);
                    }
                }
                // Applies the rotation read for the uri so the picture is shown upright.
                int degree = ImageRotationUtils.getRotateDegree(this, mImageData.uri);
                imgPic.setImage(ImageRotationUtils.rotateBitmap(degree, thumb));
            }
        } catch (Exception e) {
            // Decode or rotation errors are only logged, and the view is left without an image.
            Logger2.logException(e);
        } finally {
            // The descriptor is closed whether decoding worked or not.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        }
        updateCheck();
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecked images take the reserved slot only while it is below the limit; with a
                // limit of 9, a reserve of 8 checks it and the badge shows 9, while a reserve of 9
                // only shows the limit toast. A checked image is set back to -1.
                if (mImageData.checkedPosition == -1) {
                    if (mMaxPicAllows > mPosReserve) {
                        mImageData.checkedPosition = mPosReserve;
                    } else {
                        ToastUtil.showToast(String.format(getResources().getString(R.string.pick_max_image), mMaxPicAllows), false);
                    }
                } else {
                    mImageData.checkedPosition = -1;
                }
                updateCheck();
            }
        });
    }

    /**
     * The result comes back to the caller's onActivityResult under requestCode.
     */
    public static void launch(Activity activity,
                              int requestCode,
                              LocalMediaData imageData,
                              int posReserve,
                              int maxPicAllows) {
        Intent intent = new Intent(activity, LargePicSelActivity.class);
        // 1、预留坐标
        intent.putExtra(KEY_POS_RESERVE, posReserve);
        // 2、允许进行图片分享的最大数量
        intent.putExtra(KEY_MAX_PIC_ALLOWS, maxPicAllows);
        // 3、点击图片数据
        intent.putExtra(KEY_IMAGE_DATA, imageData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * -1 means unchecked and gives an empty badge; any other value is zero-based and is shown plus
     * one.
     */
    private void updateCheck() {
        if (mImageData.checkedPosition == -1) {
            tvCheck.setBackgroundResource(R.drawable.label_circle_unchecked);
            tvCheck.setText("");
        } else {
            tvCheck.setBackgroundResource(R.drawable.label_circle_checked);
            tvCheck.setText(String.valueOf(mImageData.checkedPosition + 1));
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back still returns RESULT_OK, so the caller keeps the toggle state and tells
        // this path apart by the publish flag being false.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_RES_IMAGE_URI, mImageData.uri);
        bundle.putInt(KEY_RES_POS_ORIGIN, mOriginPos);
        bundle.putInt(KEY_RES_POS_NEW, mImageData.checkedPosition);
        bundle.putBoolean(KEY_RES_OPERATION_PUBLISH, false);
        data.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallerywall_large_pic_sel);
        initData(getIntent());
        initWidget(savedInstanceState);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Same result as the back path, but the publish flag is true.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_RES_IMAGE_URI, mImageData.uri);
        bundle.putInt(KEY_RES_POS_ORIGIN, mOriginPos);
        bundle.putInt(KEY_RES_POS_NEW, mImageData.checkedPosition);
        bundle.putBoolean(KEY_RES_OPERATION_PUBLISH, true);
        data.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }
}
