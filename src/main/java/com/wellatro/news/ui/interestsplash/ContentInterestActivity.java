/*
 * Icons first scale in, then orbit. Tapping an icon toggles its selection in InterestPresenter,
 * swaps in the highlight image, switches its orbit animator and reveals the enter button. A third
 * selection moves on automatically. A 10-second timer also moves on if nothing is selected by
 * then, and the first tap cancels it. On destroy the animators are stopped, the timer is cleared,
 * and the presenter is told to enter the next page with "black" before it is destroyed.
 */
package com.wellatro.news.ui.interestsplash;

import com.wellatro.news.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.util.InterestAnimationUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.InterestPresenter;
import unnamed.ResourceUtils;

/**
 * Interest selection page with six animated interest icons.
 */
public class ContentInterestActivity extends BaseInterestActivity implements View.OnClickListener {

    /**
     * Indexed like imageViews: icon i orbits from startPoint[i] in direction clockwise[i], so each
     * array needs VIEW_COUNT entries.
     */
    private static final boolean[] clockwise = new boolean[]{false, false, true, false, true, false};
    private static final int[] startPoint = new int[]{3, 3, 1, 2, 0, 1};
    private static final int MAX_CHOICE_COUNT = 3;
    private static final int VIEW_COUNT = 6;
    /**
     * 10000 ms, so the auto-enter fires 10 seconds after onCreate.
     */
    private long autoEnterTime = 10000;
    private ImageView leftOne, rightOne;
    private TextView btnOK;
    private ImageView[] imageViews = new ImageView[VIEW_COUNT];
    /**
     * Number of currently selected icons that have an orbit animator. It goes up and down in
     * updateItemSelected, and reaching MAX_CHOICE_COUNT moves on.
     */
    private int maxChoice;
    /**
     * Nulled when the timer fires or on the first tap, so null means no auto-enter is pending.
     */
    private Handler mHandler;
    private Map<View, Animator> animatorMap = new HashMap<>();
    private InterestPresenter mPresenter;

    @Override
    public String pageName() {
        return "ContentInterest";
    }

    private void initWidgets() {
        btnOK = findViewById(R.id.btn_enter_immediately);
        btnOK.setOnClickListener(this);
        btnOK.setVisibility(View.INVISIBLE);
        leftOne = findViewById(R.id.two_arrow_1);
        rightOne = findViewById(R.id.two_arrow_4);
        // Index 0 is two_arrow_1 and index 3 is two_arrow_4; the leftOne and rightOne aliases are
        // used by the scale-in sequence.
        imageViews[0] = leftOne;
        imageViews[1] = findViewById(R.id.two_arrow_2);
        imageViews[2] = findViewById(R.id.two_arrow_3);
        imageViews[3] = rightOne;
        imageViews[4] = findViewById(R.id.two_arrow_5);
        imageViews[5] = findViewById(R.id.two_arrow_6);
        // Must run after the array is filled, because it builds animators only for non-null
        // entries.
        initAnimator();//init animator
        for (int i = 0; i < VIEW_COUNT; i++) {
            final int position = i;
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps until the presenter has an item at this index. Any tap, whether
                    // select or deselect, reveals the button and cancels the auto-enter timer.
                    if (mPresenter != null && mPresenter.getItem(position) != null) {
                        boolean isSelected = !mPresenter.getItem(position).isSelected();
                        mPresenter.selectItem(position, isSelected);
                        updateItemSelected(v, mPresenter.getItem(position));
                        btnOK.setVisibility(View.VISIBLE);
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts the activity for any non-null context. Only for an Activity that is not finishing
     * does it then replace the transition, with 0 meaning no enter animation.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ContentInterestActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            ((Activity) context).overridePendingTransition(0, R.anim.no_animation_when_finish);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_content);
        initWidgets();
        mHandler = new Handler();
        // Enter the next page automatically if nothing was chosen in time
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null && !mPresenter.hasSelectedItem()) {
                    mPresenter.attachActivity(ContentInterestActivity.this);
                    mPresenter.enterNextPage(true, "autoEnter", getWaitTime());
                }
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            }
        }, autoEnterTime);

        mPresenter = new InterestPresenter(this);
        mPresenter.init(null);
        mPresenter.setTitle(ResourceUtils.getString(R.string.know_more_about_you_when_you_choice));
        mPresenter.setFromPage("contentInterest");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attaches the activity to the presenter before moving on; from records what triggered the
     * move.
     */
    private void enterNextPageAndChoice(final String from) {
        if (mPresenter != null) {
            mPresenter.attachActivity(ContentInterestActivity.this);
            mPresenter.enterNextPage(false, from, getWaitTime());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_enter_immediately) {
            enterNextPageAndChoice("button");
        }
    }

    @Override
    public void setData(List<InterestBean> interestBeanList) {
        if (interestBeanList != null) {
            int size = interestBeanList.size();
            for (int i = 0; i < size; i++) {
                imageViews[i].setImageResource(interestBeanList.get(i).getResId());
            }

        }
    }

    /**
     * For example, with two icons selected, selecting a third raises maxChoice from 2 to 3 and
     * moves on with "sectedThree". The count changes only for icons found in animatorMap. The
     * button gets its background only while the presenter has any selection.
     */
    private void updateItemSelected(View item, InterestBean itemBean) {
        if ((item instanceof ImageView) && itemBean != null) {
            ImageView imageView = (ImageView) item;
            changeDrawable(imageView, itemBean);
            InterestAnimationUtils.createPulseAnimator(item);
            if (animatorMap.get(imageView) != null) {
                Animator anim = animatorMap.get(imageView);
                if (itemBean.isSelected()) {
                    InterestAnimationUtils.controlAnimator(2, anim);
                    maxChoice++;
                } else if (!itemBean.isSelected()) {
                    InterestAnimationUtils.controlAnimator(1, anim);
                    maxChoice--;
                }
            }
            btnOK.setBackground(mPresenter.hasSelectedItem() ? ResourceUtils.getDrawable(R.drawable.immediately_update_btn) : null);
            if (maxChoice == MAX_CHOICE_COUNT) {
                enterNextPageAndChoice("sectedThree");
            }
        }
    }

    /**
     * Runs on every destroy, including after an earlier enterNextPage call, and stops all orbit
     * animators with state 3.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        changeAnimatorState(3);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPresenter != null) {
            mPresenter.enterNextPage(true, "black", getWaitTime());
            mPresenter.destroy();
        }
    }

    /**
     * All six scale-ins play together. The right icon gets 400 as its second argument and the
     * others 200. The third argument rises by 50 from 0 to 250 in the order right, 1, 5, left, 4,
     * 2. When the whole set ends, every orbit animator is switched to state 0.
     */
    private void initAnimator() {
        AnimatorSet set = new AnimatorSet();
        for (int i = 0; i < VIEW_COUNT; i++) {
            if (imageViews[i] != null) {
                Animator animator = InterestAnimationUtils.createOrbitAnimator(imageViews[i], startPoint[i], clockwise[i]);
                animatorMap.put(imageViews[i], animator);
            }
        }
        Animator as1 = InterestAnimationUtils.createScaleInAnimator(rightOne, 400, 0);
        Animator as2 = InterestAnimationUtils.createScaleInAnimator(imageViews[1], 200, 50);
        Animator as3 = InterestAnimationUtils.createScaleInAnimator(imageViews[5], 200, 100);
        Animator as4 = InterestAnimationUtils.createScaleInAnimator(leftOne, 200, 150);
        Animator as5 = InterestAnimationUtils.createScaleInAnimator(imageViews[4], 200, 200);
        Animator as6 = InterestAnimationUtils.createScaleInAnimator(imageViews[2], 200, 250);
        set.playTogether(as1, as2, as3, as4, as5, as6);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                changeAnimatorState(0);
            }
        });
        set.start();
    }

    /**
     * An icon with no entry in the map passes a null animator.
     */
    private void changeAnimatorState(int state) {
        for (int i = 0; i < VIEW_COUNT; i++) {
            Animator animator = animatorMap.get(imageViews[i]);
            InterestAnimationUtils.controlAnimator(state, animator);
        }
    }

    /**
     * Both resource ids must be non-zero, otherwise the image is left unchanged.
     */
    private void changeDrawable(ImageView imageView, InterestBean itemBean) {
        if (itemBean != null && imageView != null && itemBean.getResId() != 0 &&
                itemBean.getResHighId() != 0) {
            if (itemBean.isSelected()) {
                imageView.setImageResource(itemBean.getResHighId());
            } else {
                imageView.setImageResource(itemBean.getResId());
            }
        }
    }
}
