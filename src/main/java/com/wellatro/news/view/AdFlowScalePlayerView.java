/*
 * Video player view whose transform matrix fits the frame to the view's aspect ratio. It treats 90
 * and 270 degree rotations by inverting the video's aspect ratio before fitting, then scales and
 * rotates about a pivot that depends on whether the view is screen-wide.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.BaseVideoPlayerView;

import unnamed.DensityUtils;

public class AdFlowScalePlayerView extends BaseVideoPlayerView {
    public AdFlowScalePlayerView(@NonNull Context context) {
        super(context);
    }

    public AdFlowScalePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFlowScalePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public Matrix computeVideoMatrix(int videoWidth, int videoHeight, int dynamicWidth, int dynamicHeight) {
        // 记录旋转角度
        float videoRotate = presenter.getVideoRotate();
        boolean isRotate = false;
        // Only quarter turns swap width and height; other angles, such as 180, rotate without
        // changing the ratio.
        if (videoRotate == 90f || videoRotate == 270f) {
            isRotate = true;
        }
        float xScale;
        float yScale;

        float preWidthHeightScale = (float) videoWidth / videoHeight;
        // 先旋转。然后计算旋转后的竖屏的XY轴缩放比例
        if (isRotate) {
            // For a quarter turn, a 1920 by 1080 video's ratio of 1.78 becomes 0.5625.
            preWidthHeightScale = 1f / preWidthHeightScale;
        }

        float widthHeightScale = (float) dynamicWidth / dynamicHeight;
        // A view at least as wide as the screen is fitted about its centre. A narrower view keeps
        // its top edge fixed.
        boolean isWideEnough = dynamicWidth >= DensityUtils.getScreenWidth();

        // 计算缩放比例
        if (isWideEnough && widthHeightScale > preWidthHeightScale) {
            // When the view is relatively wider than the video, x is narrowed: a 0.5625 video in a
            // screen-wide square view gets xScale 0.5625 and yScale 1. Otherwise y is scaled: the
            // same video in a narrower square view gets yScale 1/0.5625, about 1.78.
            xScale = preWidthHeightScale / widthHeightScale;
            yScale = 1f;
        } else {
            xScale = 1f;
            yScale = widthHeightScale / preWidthHeightScale;
        }

        // 控制旋转中心点
        int px = dynamicWidth / 2;
        // The pivot is the centre when the view is wide enough, otherwise the top middle, so
        // narrow views scale downward from their top.
        int py = isWideEnough ? dynamicHeight / 2 : 0;

        // 构造缩放矩阵
        Matrix matrix = new Matrix();
        // 先缩放、再旋转
        if (isRotate) {
            // For quarter turns, an extra pre-scale of 1/ratio on x and ratio on y (for example
            // 1.78 and 0.5625) is applied before the fit scale and the rotation.
            matrix.postScale(1 / preWidthHeightScale, preWidthHeightScale, px, py);
        }
        matrix.postScale(xScale, yScale, px, py);

        // The rotation uses the same pivot as the scales.
        matrix.postRotate(videoRotate, px, py);
        return matrix;
    }

    @Override
    public int getScaleTypeIndex(TypedArray typedArray) {
        // Falls back to scale type index 3 when the XML attribute is not set.
        return typedArray.getInt(R.styleable.VideoPlayerView_video_scaleType, 3);
    }
}
