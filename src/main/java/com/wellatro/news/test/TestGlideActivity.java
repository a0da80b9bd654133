/*
 * Test screen for YdNetworkImageView that loads one image by URL at startup. Four buttons then
 * reload it from the network, swap in a local drawable, spin the view, or set radius, stroke and
 * shadow values. Three seek bars feed their progress straight into the view's radius, stroke width
 * and shadow elevation while dragged. Every handler works on the single networkImageView field, so
 * values set by one control stay on the view and mix with later ones.
 */
package com.wellatro.news.test;

import com.wellatro.news.R;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ImageLoadListener;

public class TestGlideActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    /**
     * Image address used by both the startup load and the net button, each time with
     * withDirectUrl(true).
     */
    private static final String URL = "http://img.example/image/0LLJRCR0fd?type=webp_219x146&net=wifi";

    private YdNetworkImageView networkImageView;

    private Button mNetButton;

    private Button mLocalButton;

    private Button mRotateButton;

    private Button mRoundButton;

    private SeekBar mRoundSeekBar;

    private SeekBar mStrokeSeekBar;

    private SeekBar mShadowSeekBar;

    /**
     * Rebuilds the view from a bundled drawable instead of the URL, cropped to fill. The
     * listener's three callbacks are empty, so load results are not acted on.
     */
    private void processLocalImage() {
        networkImageView.withLocalDrawable(R.drawable.image_category_deep)
                .withResponseScaleType(ImageView.ScaleType.CENTER_CROP)
                .withResponseStatusListener(new ImageLoadListener() {
                    @Override
                    public void onFinished(Drawable drawable) {

                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onProgress(int progress, long bytesRead, long totalBytes) {

                    }
                })
                .build();
    }

    /**
     * Repeats the startup load with CENTER_CROP and an empty status listener added, ending the
     * chain with build() like every load in this file.
     */
    private void processNetImage() {
        networkImageView.withImageUrl(URL)
                .withDirectUrl(true)
                .withResponseScaleType(ImageView.ScaleType.CENTER_CROP)
                .withResponseStatusListener(new ImageLoadListener() {
                    @Override
                    public void onFinished(Drawable drawable) {

                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onProgress(int progress, long bytesRead, long totalBytes) {

                    }
                })
                .build();
    }

    /**
     * Turns the view one full turn, 0 to 360 degrees, over 4000 ms through the View rotation
     * property. A new animator is made on each click, and each one starts at 0 degrees.
     */
    private void processRotateImage() {
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(networkImageView,"rotation",0,360);
        rotateAnimator.setDuration(4000);
        rotateAnimator.start();
    }

    /**
     * These are the same setters the seek bars drive, so a later drag overwrites the matching
     * value. For example, moving the stroke bar to 12 replaces width 30 and changes the black
     * stroke to red.
     */
    private void processRoundImage() {
        networkImageView.withRadius(100).withStrokeWidth(30).withStrokeColor(Color.BLACK).withShadowElevation(50).withShadowAlpha(1.0f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_test_imge_view);

        networkImageView = (YdNetworkImageView) findViewById(R.id.network_image_view);
        // Set before the startup load below, so it is already on the view when that chain's
        // build() runs.
        networkImageView.withStrokeWidth(100);

        mNetButton = (Button) findViewById(R.id.net_image);
        mNetButton.setOnClickListener(this);
        mLocalButton = (Button) findViewById(R.id.local_image);
        mLocalButton.setOnClickListener(this);
        mRotateButton = (Button) findViewById(R.id.rotate_image);
        mRotateButton.setOnClickListener(this);
        mRoundButton = (Button) findViewById(R.id.round_image);
        mRoundButton.setOnClickListener(this);

        mRoundSeekBar = (SeekBar) findViewById(R.id.seekbar_r);
        mStrokeSeekBar = (SeekBar) findViewById(R.id.seekbar_w);
        mShadowSeekBar = (SeekBar) findViewById(R.id.seekbar_s);

        //默认加载图
        networkImageView.withImageUrl(URL).withDirectUrl(true).build();

        mRoundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes in as the radius with no scaling, so the bar's maximum is the
                // largest radius; a bar at 40 gives withRadius(40).
                networkImageView.withRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mStrokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The color is reset to red on every change, so a stroke color set elsewhere, such
                // as black from the round button, is replaced as soon as this bar moves.
                networkImageView.withStrokeColor(Color.RED);
                networkImageView.withStrokeWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mShadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Elevation follows the bar, while alpha is set to full 1.0 on each change, the
                // same value the round button uses.
                networkImageView.withShadowElevation(progress);
                networkImageView.withShadowAlpha(1.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id. Only the four buttons registered in onCreate reach here, and any
        // other id falls through with no action.
        switch (view.getId()) {
            case R.id.net_image:
                processNetImage();
                break;

            case R.id.local_image:
                processLocalImage();
                break;

            case R.id.rotate_image:
                processRotateImage();
                break;

            case R.id.round_image:
                processRoundImage();
                break;
        }
    }
}
