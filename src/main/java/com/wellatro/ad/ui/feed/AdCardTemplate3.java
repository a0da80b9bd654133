/*
 * Reuses the template 4 card, but loads its small image into a ratio image view found in
 * initViews. loadSmallImage sets the view's length-width ratio to 1.0 for cards of template 33 and
 * to 0.5 for every other template, then loads the card's image into it.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardTemplate3 extends AdCardTemplate4 {

    private static final String TAG2 = AdCardTemplate3.class.getSimpleName();

    protected YdRatioImageView ratioImage;

    public AdCardTemplate3(Context context) {
        this(context, null);
    }

    public AdCardTemplate3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (viewsInitialized) {
            return;
        }

        super.initViews();

        ratioImage = (YdRatioImageView) findViewById(R.id.large_image);
    }

    @Override
    protected void bindData() {
        // All binding is inherited; the image goes through loadSmallImage.
        super.bindData();
    }

    @Override
    public void loadSmallImage() {
        if (card.getTemplate() == 33) {
            ratioImage.setLengthWidthRatio(1.0f);
        } else{
            ratioImage.setLengthWidthRatio(0.5f);
        }
        loadImage(ratioImage, card.getImage(), 7);


    }
}
