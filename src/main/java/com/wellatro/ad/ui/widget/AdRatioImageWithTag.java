/*
 * Overlays clickable text tags on a square ad image. Each tag's position is given in bitmap pixels
 * and is scaled to the view. setAd supplies the tags and setImage records the bitmap size. When
 * the placed and rejected tags don't match the tag list, setImage computes the scale factors and
 * measure specs, and buildTags inflates, places and attaches one view per tag. In animated mode
 * each tag's circle runs a fade/pulse cycle that restarts itself; it is started on attach and
 * cleared on detach.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdClickRouter;
import unnamed.DensityUtils;
import unnamed.Logger2;

public class AdRatioImageWithTag extends YdFrameLayout {
    public YdRatioImageView ratioImage;
    public List<AdvertisementCard.ImageTagEntity> tags;

    /**
     * Size of ratioImage when updateScale last ran; used as the bounds a placed tag must fit
     * inside.
     */
    public int viewWidth, viewHeight;
    /**
     * View-to-bitmap size ratios that map tag coordinates into view pixels.
     */
    public double scaleX, scaleY;
    public int bitmapWidth, bitmapHeight;
    public List<View> tagViews;
    public LayoutInflater inflater;
    /**
     * Horizontal shift of a tag relative to its anchor point: 10dp when animated, 0 otherwise.
     */
    public int tagOffset;
    public int widthSpec, heightSpec;
    /**
     * Tags rejected by layoutTag in the last build; areTagsCurrent counts them as handled.
     */
    public int invalidTagCount;

    public AdvertisementCard ad;
    public boolean animated;


    public AdRatioImageWithTag(Context context) {
        super(context);
        init();
    }

    public AdRatioImageWithTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdRatioImageWithTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * Chains animations on the tag's circle: when the initial fade ends, it starts a combined
     * half-fade and 2x scale set, whose listener starts the initial fade again, so the cycle keeps
     * going.
     */
    public static class PulseAnimationListener implements Animation.AnimationListener {

        public final View view;
        public final Animation animation;

        public PulseAnimationListener(View view, Animation animation) {
            this.view = view;
            this.animation = animation;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            AnimationSet loop = new AnimationSet(true);
            final float max = 2.0f;
            AlphaAnimation alpha = new AlphaAnimation(1f, 0.5f);
            alpha.setDuration(500);
            loop.addAnimation(alpha);
            // Scales from 1x to 2x around the circle's centre (pivot 0.5, 0.5 of its own size).
            ScaleAnimation scale = new ScaleAnimation(1, max, 1, max, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(500);
            loop.addAnimation(scale);
            loop.setRepeatMode(Animation.RESTART);
            loop.setRepeatCount(2);
            loop.setAnimationListener(new LoopAnimationListener(this));
            view.startAnimation(loop);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        public static class LoopAnimationListener implements Animation.AnimationListener {

            public final PulseAnimationListener outer;

            public LoopAnimationListener(PulseAnimationListener outer) {
                this.outer = outer;
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // restart the initial fade once the scale loop is done
                outer.view.startAnimation(outer.animation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger2.log("anim", "repeat");
            }
        }
    }

    /**
     * Precondition: tagView must contain view_anim_circle; the fade runs 1 to 0 over 700 ms and
     * then hands off to PulseAnimationListener.
     */
    public static void startPulse(View tagView) {
        final View anim = tagView.findViewById(R.id.view_anim_circle);
        Animation pulse = new AlphaAnimation(1f, 0f);
        pulse.setRepeatMode(Animation.RESTART);
        pulse.setDuration(700);
        pulse.setAnimationListener(new PulseAnimationListener(anim, pulse));
        anim.startAnimation(pulse);
    }


    public YdRatioImageView getRatioImage() {
        return ratioImage;
    }

    /**
     * Precondition: tags is non-null; setImage only calls this after areTagsCurrent returned
     * false, which rules out a null or empty list. Tags whose direction is "right" use the right
     * layout, and any other value uses the left layout. Animated mode picks the layouts without
     * the "_ns" suffix.
     */
    public final void buildTags() {
        removeTagViews();
        invalidTagCount = 0;
        for (final AdvertisementCard.ImageTagEntity tagEntity : tags) {
            View tagView = null;
            if ("right".equals(tagEntity.direction)) {
                if (animated) tagView = inflater.inflate(R.layout.ad_tag_right, null);
                else tagView = inflater.inflate(R.layout.ad_tag_right_ns, null);
                if (tagView != null) {
                    TextView tagContent = (TextView) tagView.findViewById(R.id.txt_adtag_content);
                    String showText = tagEntity.content;
                    // Text longer than 10 characters is cut to its first 10 plus "...", e.g. a
                    // 14-character label shows 10 characters and the ellipsis.
                    if (showText.length() > 10) {
                        showText = showText.substring(0, 10) + "...";
                    }
                    tagContent.setText(showText);
                    layoutTag(tagView, tagEntity, false);
                }
            } else {
                if (animated) tagView = inflater.inflate(R.layout.ad_tag_left, null);
                else tagView = inflater.inflate(R.layout.ad_tag_left_ns, null);
                if (tagView != null) {
                    TextView tagContent = (TextView) tagView.findViewById(R.id.txt_adtag_content);
                    String showText = tagEntity.content;
                    if (showText.length() > 10) {
                        showText = showText.substring(0, 10) + "...";
                    }
                    tagContent.setText(showText);
                    layoutTag(tagView, tagEntity, true);
                }
            }

            if (tagView != null) {
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click opens a copy of the current ad with the tag's link as its
                        // click URL, type 0 and the same viewId, leaving the shared ad object
                        // unchanged.
                        AdvertisementCard temp = new AdvertisementCard();
                        temp.copyContent(ad, true);
                        temp.viewId = ad.viewId;
                        temp.setType(0);
                        temp.setClickUrl(tagEntity.linkUrl);
                        AdClickRouter.create(
                                temp).open(getContext());
                    }
                });
            }
        }

        // Views are attached only after every tag is processed; layoutTag has already added the
        // valid ones to tagViews.
        if (!tagViews.isEmpty()) {
            for (View tagView : tagViews) {
                addView(tagView);
                if (animated) {
                    startPulse(tagView);
                }
            }
        }
    }

    public void setImage(Bitmap image, boolean animation) {
        animated = animation;
        // Rebuilds only when the tag set isn't fully handled, so repeated setImage calls with the
        // same ad keep the existing tag views.
        if (!areTagsCurrent()) {
            // A null image keeps the previously saved size, and if none was ever saved updateScale
            // returns false and no tags are built.
            saveBitmapSize(image);
            if (updateScale()) {
                buildTags();
            }
        }
    }

    /**
     * Runs from each constructor before any field initializer could create tagViews, so the list
     * is created here. The ratio of 1.0 keeps the image square.
     */
    public final void init() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ad_ratio_image_with_tag, this, true);
        ratioImage = (YdRatioImageView) findViewById(R.id.large_image);
        ratioImage.setLengthWidthRatio(1.0f);

        if(tagViews == null) tagViews = new ArrayList<>();
        else tagViews.clear();
    }

    /**
     * Measures the tag within the bitmap-sized AT_MOST specs and centres it vertically on the
     * scaled point. A left tag ends at the point plus tagOffset, and a right tag starts at the
     * point minus tagOffset. Example: view 540 wide, bitmap 1080, tag x 400 gives scaleX 0.5 and
     * tagX 200. A left tag 150 wide with offset 0 gets tx 50. A tag that would go past any view
     * edge, or has empty content, is counted as invalid and not added.
     */
    public final void layoutTag(View tagView, AdvertisementCard.ImageTagEntity tagEntity, boolean isLeft) {
        tagView.measure(widthSpec, heightSpec);
        int tagWidth = tagView.getMeasuredWidth();
        int tagHeight = tagView.getMeasuredHeight();
        int tagX = (int) (scaleX * tagEntity.x);
        int tagY = (int) (scaleY * tagEntity.y);
        int tx = 0, ty = 0;
        boolean validity = false;
        if (isLeft) {
            tx = tagX + tagOffset - tagWidth;
            ty = tagY - tagHeight / 2;
            validity = tx >= 0 && (ty >= 0);
            validity &= (tagX + tagOffset) <= viewWidth;
            validity &= (tagY + tagHeight / 2) <= viewHeight;
        } else {
            tx = tagX - tagOffset;
            ty = tagY - tagHeight / 2;
            validity = tx >= 0 && (ty >= 0);
            validity &= (tagX - tagOffset + tagWidth) <= viewWidth;
            validity &= (tagY + tagHeight / 2) <= viewHeight;
        }

        if (validity && !TextUtils.isEmpty(tagEntity.content)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = tx;
            params.topMargin = ty;
            tagView.setLayoutParams(params);
            tagViews.add(tagView);
        } else {
            ++invalidTagCount;
            Logger2.log("AdImageTag", "Invalid tag info: x = " + tagEntity.x + ", y = " + tagEntity.y);
        }
    }

    public final void saveBitmapSize(Bitmap image) {
        if (image != null) {
            bitmapWidth = image.getWidth();
            bitmapHeight = image.getHeight();
        }
    }

    /**
     * Returns false when the bitmap size is unknown or zero, which also avoids dividing by zero.
     * Example: view 540x540 over a 1080x720 bitmap gives scaleX 0.5 and scaleY 0.75.
     */
    public final boolean updateScale() {
        viewWidth = ratioImage.getWidth();
        viewHeight = ratioImage.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return false;
        } else {

            scaleX = viewWidth*1.0 / bitmapWidth;
            scaleY = viewHeight*1.0 / bitmapHeight;
            heightSpec = MeasureSpec.makeMeasureSpec(bitmapHeight, MeasureSpec.AT_MOST);
            // Must run after animated is set by setImage, because the offset depends on it.
            if (animated) tagOffset = DensityUtils.dpToPx(10.0F);
            else tagOffset = 0;
            widthSpec = MeasureSpec.makeMeasureSpec(bitmapWidth, MeasureSpec.AT_MOST);
            return true;
        }
    }

    public final void removeTagViews() {
        for (View tagView : tagViews) {
            removeView(tagView);
        }
        tagViews.clear();
    }

    /**
     * Example: 3 tags with 2 placed and 1 rejected gives 2+1 == 3, so the tags count as current.
     * If every tag was rejected, tagViews is empty and this returns false, so each setImage call
     * rebuilds.
     */
    public final boolean areTagsCurrent() {
        if (tags == null || tags.isEmpty()) {
            return true;
        }
        if (tagViews.isEmpty()) {
            return false;
        }
        return tagViews.size() + invalidTagCount == tags.size();
    }

    @Override
    public void onAttachedToWindow() {
        // Restarts the pulse cycle on views kept from before a detach.
        if (animated && tagViews != null && !tagViews.isEmpty()) {
            for (View tagView : tagViews) {
                startPulse(tagView);
            }
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears any running animation on each tag's circle; onAttachedToWindow starts the cycle
        // again.
        if (tagViews != null && !tagViews.isEmpty()) {
            for (View tagView : tagViews) {
                View anim = tagView.findViewById(R.id.view_anim_circle);
                if (anim != null) {
                    if (anim.getAnimation() != null) {
                        anim.clearAnimation();
                    }
                }
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Drops the tag views when the new or old ad is null or the aid differs. A same-aid ad keeps
     * the existing views, so areTagsCurrent can skip the rebuild.
     */
    public void setAd(AdvertisementCard ad) {
        if(this.ad == null || ad == null || this.ad.getAid() != ad.getAid()) {
            removeTagViews();
        }

        this.ad = ad;
        tags = ad == null ? null : ad.getTags();
    }

}
