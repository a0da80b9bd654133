/*
 * Role step of the interest splash flow, in which the user picks one of five roles, each drawn as
 * a RoleView. onCreate creates the presenter and asks it to load data. setData, from the view
 * contract, creates roleViews and only then builds the views, so roleViews stays null until that
 * call. The next button's image follows whether the presenter reports a selection.
 */
package com.wellatro.news.ui.interestsplash;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.InterestData;
import unnamed.InterestSplashContract;
import unnamed.NextButtonListener;
import unnamed.CloseButtonListener;
import unnamed.RoleClickListener;
import unnamed.InterestSplashPresenter;

public class InterestSplashThreeActivity extends BaseInterestSplashActivity implements InterestSplashContract.InterestSplashView {

    /**
     * These are the type codes stored in each RoleView. They are numbered 0 to 4 in the order
     * initView adds the roles, so a role's code equals its index in roleViews.
     */
    public static final int STUDENT = 0;
    public static final int WHITE = 1;
    public static final int ELITE = 2;
    public static final int CAS = 3;
    public static final int RETIRED = 4;
    private static String className = InterestSplashThreeActivity.class.getSimpleName();
    public ArrayList<RoleView> roleViews;
    private ImageView nextButton;
    private InterestSplashPresenter interestSplashPresenter;

    /**
     * Hands the private presenter to code outside the activity; it returns null if called before
     * onCreate.
     */
    public static InterestSplashPresenter getPresenter(InterestSplashThreeActivity instance) {
        return instance.interestSplashPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_thrid);
        interestSplashPresenter = new InterestSplashPresenter(this);
        interestSplashPresenter.loadData((ArrayList) null);
    }

    /**
     * Must run after roleViews is created. Each RoleView constructor looks up its row and
     * registers a role click listener.
     */
    public void initView() {
        RoleView stu = new RoleView(R.id.linear_stu, R.id.imageView_stu, R.id.role_circle_stu_txt, STUDENT);
        roleViews.add(stu);
        RoleView white = new RoleView(R.id.lear_white, R.id.imageView_white, R.id.role_circle_white_txt, WHITE);
        roleViews.add(white);
        RoleView elite = new RoleView(R.id.linear_elite, R.id.imageView_elite, R.id.role_circle_elite_txt, ELITE);
        roleViews.add(elite);
        RoleView cas = new RoleView(R.id.leaner_work, R.id.imageView_cas, R.id.role_circle_cas_txt, CAS);
        roleViews.add(cas);
        RoleView retired = new RoleView(R.id.linear_retired, R.id.imageView_retire, R.id.role_circle_retired_txt, RETIRED);
        roleViews.add(retired);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new NextButtonListener(this));
        findViewById(R.id.close_but).setOnClickListener(new CloseButtonListener(this));
    }

    @Override
    public void onBackPressed() {
        // A back press reports the current selection with the role page title before the activity
        // closes.
        String title = getResources().getString(R.string.splash_string_title_role);
        interestSplashPresenter.reportBack(interestSplashPresenter.getSelectedData(), title);
        super.onBackPressed();
    }

    @Override
    public void setData(List<InterestData> mCategories) {
        // mCategories only sets the list's initial capacity; initView adds the five roles whatever
        // the list holds.
        roleViews = new ArrayList<>(mCategories.size());
        initView();
    }

    @Override
    public void updateItemSelected(View view, boolean isSelected) {
        // The image depends only on the presenter's hasSelection result: roleselected when it is
        // true, rolelookaround otherwise.
        nextButton.setImageDrawable(getResources().getDrawable(interestSplashPresenter.hasSelection() ? R.drawable.roleselected : R.drawable.rolelookaround));
    }

    /**
     * Holds one role's row, circle image, label and type code. Clicks on the row go to a
     * RoleClickListener that is given both this RoleView and the activity.
     */
    public class RoleView {
        ImageView iv_circle;
        TextView tv;
        RelativeLayout ll_all;
        public int type;

        RoleView(int id1, int id2, int id3, int tHype1) {
            ll_all = (RelativeLayout) findViewById(id1);
            iv_circle = (ImageView) findViewById(id2);
            tv = (TextView) findViewById(id3);
            this.type = tHype1;
            ll_all.setOnClickListener(new RoleClickListener(this, InterestSplashThreeActivity.this));
        }

        /**
         * select shows the circle background and the highlighted label color and background.
         * deselect clears the circle and restores the normal label look.
         */
        public void select() {
            iv_circle.setBackgroundDrawable(getResources().getDrawable(R.drawable.rolecircle));
            tv.setTextColor(Color.parseColor("#12adee"));
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.rolebtn_select));
        }

        public void deselect() {
            iv_circle.setBackgroundDrawable(null);
            tv.setTextColor(Color.parseColor("#313131"));
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.rolebtn_normal));
        }
    }
}
