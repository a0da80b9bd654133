/*
 * Shows one interest question with a board of tappable choice labels and decorative images, and
 * saves the picked answers before closing. layoutChoices first fits the fixed design size from
 * InterestConfig into the screen space left over. It stores one uniform scaleRatio, and it must
 * run before loadQuestion because scale() reads that ratio for every size and offset. Each label
 * toggles between selected and unselected, keeping selectedAnswers and the next-button image in
 * step. The next button and the back key both save the question and the comma-joined answers
 * through SplashInterestUtil with a status code, then finish.
 */
package com.wellatro.news.ui.navibar;

import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActionReporter;
import unnamed.ChoicePosition;
import unnamed.DeepLinkEvent;
import unnamed.EventDispatcher;
import unnamed.InterestConfig;
import unnamed.LogUtils;
import unnamed.SplashInterestUtil;
import unnamed.ViewAnimationUtil;

public class SplashInterestActivity extends HipuBaseActivity implements OnClickListener {

    /**
     * Status codes passed to saveAnswers. Next with selections sends 1 and back with selections
     * sends 2. Either path with nothing selected sends 3.
     */
    public static int STATUS_CONFIRM = 1;
    public static int STATUS_BACK = 2;
    public static int STATUS_SKIP = 3;

	private TextView guideQuestionView;
    private RelativeLayout choicesLayout;
    private ImageView nextButton;

    /**
     * Holds the text of each selected label in tap order; joinAnswers turns it into the saved
     * string.
     */
    private ArrayList selectedAnswers = new ArrayList();
    private String question = null;
    /**
     * Both stay at 1 until layoutChoices runs. scaleRatio multiplies every design-size value, and
     * maxScale is the target size for the selection grow animation.
     */
    float scaleRatio = 1;
    float maxScale = 1;
    private InterestConfig choiceLayout = new InterestConfig();

    private SplashInterestUtil interestManager = SplashInterestUtil.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "uiWelcome";
        setContentView(R.layout.splash_interest_layout);

        guideQuestionView = (TextView) findViewById(R.id.guide_question);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        choicesLayout = (RelativeLayout) findViewById(R.id.interest_choices);
        layoutChoices();
        loadQuestion();
        ActionReporter.reportEvent3001(72, (ContentValues) null);
    }

    private void layoutChoices() {
        Resources r = getResources();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The full display size is used, and the margins plus the fixed heights of the title and
        // the next button are subtracted below.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;

        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) choicesLayout.getLayoutParams();
        int marginLeft = layoutParam.leftMargin;
        int marginRight = layoutParam.rightMargin;
        // marginRight1 holds topMargin and marginTop holds bottomMargin. Both
        // values are used below as the top and bottom offsets.
        int marginRight1 = layoutParam.topMargin;
        int marginTop = layoutParam.bottomMargin;

        LogUtils.logVerbose("SplashInterestFragment", "widthpx=" + choicesLayout.getLayoutParams().height);
        LogUtils.logVerbose("SplashInterestFragment", "marginLeft=" + marginLeft + "marginRight = "
                + marginRight
                + "marginRight = marginTop=" + marginRight1 + "marginBottom" + marginTop);

        // Width left for the board, for example 1080 - (30 + 30) = 1020 pixels.
        int usedWidth = marginLeft + marginRight;
        int containerWidth = -usedWidth;
        containerWidth += (int) Math.ceil((float) (width));

        float usedHeight = r.getDimension(R.dimen.choice_nextbtn_height)
                + r.getDimension(R.dimen.choice_title_height) + marginTop + marginRight1;
        LogUtils.logVerbose("SplashInterestFragment", "usedHeight=" + usedHeight);
        int containerHeight = height - (int) Math.ceil(usedHeight);
        LogUtils.logVerbose("SplashInterestFragment", "remainHeight=" + containerHeight);

        int layoutHeight = choiceLayout.getHeight();
        int layoutWidth = choiceLayout.getWidth();

        // If either remaining dimension is not positive, scaleRatio stays 1 and the margins are
        // left as they are.
        if (containerHeight > 0 && containerWidth > 0) {
            float ratioH = 1.0f * containerWidth / layoutWidth;
            float ratioV = 1.0f * containerHeight / layoutHeight;

            // The smaller ratio is used so the whole board fits. The leftover space on the other
            // axis is split evenly into extra margins. For example, a 1020x1500 space with a
            // 680x800 design gives ratioH 1.5 and ratioV 1.875, so the scale is 1.5. The board
            // becomes 1200 high, and the 300 spare pixels add 150 to the top and bottom margins.
            if (ratioH < ratioV) {
                scaleRatio = ratioH;
                int topAndBottom = (int) Math.floor((containerHeight - (scaleRatio * layoutHeight)) / 2);

                layoutParam.setMargins(marginLeft, marginRight1 + topAndBottom, marginRight, topAndBottom
                        + marginTop);
            } else {
                scaleRatio = ratioV;
                int leftAndRight = (int) Math.floor((containerWidth - (scaleRatio * layoutWidth)) / 2);
                layoutParam.setMargins(marginLeft + leftAndRight, marginRight1, leftAndRight
                        + marginRight, marginTop);
            }
            choicesLayout.setLayoutParams(layoutParam);
        }

        // Caps the selection grow size at 1.25 even if the config allows more.
        maxScale = Math.min(choiceLayout.getMaxScale(), 1.25f);
    }

	private void loadQuestion(){
        question = interestManager.getQuestion();
        guideQuestionView.setText(question);

        ArrayList<String> choicesList = interestManager.getChoices();
        List l = new ArrayList();
        l.addAll(choicesList);

        if (l != null) {
            addChoiceViews(l);
        }
        // Decorations are added after the labels, so in the RelativeLayout's child order they draw
        // on top of them.
        addDecorations();
    }

    private void addChoiceViews(List<String> choices) {
        ChoicePosition [] choicePositions = choiceLayout.getTopPositions();

        int maxChoicesCount = choicePositions.length;
        int listCount = choices.size();
        // Extra choices beyond the available positions are dropped, and unused positions stay
        // empty.
        int count = Math.min(listCount, maxChoicesCount);

        for (int i=0; i<count; i++) {
            final TextView label = new TextView(this);
            label.setBackgroundResource(R.drawable.option_0);
            label.setTextColor(getResources().getColor(R.color.interest_textview_color));
            int size = scale(choiceLayout.getChoiceSize());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);

            ChoicePosition choicePosition = choicePositions[i];
            Point point = choicePosition.getOffset();
            LogUtils.logVerbose("SplashInterestFragment", "point.x== " + point.x);
            LogUtils.logVerbose("SplashInterestFragment", "point.y==" + point.y);
            LogUtils.logVerbose("SplashInterestFragment", "ratio=====" + scaleRatio);
            // Horizontal 0 measures the offset from the left edge, otherwise from the right;
            // vertical 0 measures from the top, otherwise from the bottom. For example, offset
            // (40, 120) with scale 1.5, horizontal 1 and vertical 0 gives rightMargin 60 and
            // topMargin 180.
            if(choicePosition.getHorizontal()==0){
            	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = scale(point.x);
            }else {
	            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);            
	            layoutParams.rightMargin = scale(point.x);
            }
            LogUtils.logVerbose("SplashInterestFragment", "getActualParameters(point.x)== " +  scale(point.x));
            if(choicePosition.getVertical()==0){
            	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);            	
                layoutParams.topMargin = scale(point.y);
            }else{
            	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);            
                layoutParams.bottomMargin = scale(point.y);
            }
            LogUtils.logVerbose("SplashInterestFragment", "getActualParameters(point.y) ==" +  scale(point.y));
            label.setLayoutParams(layoutParams);
            String tmpString = choices.get(i);
            // Labels show at most the first five characters, and that shortened text is what gets
            // stored as the answer.
            label.setText(tmpString.substring(0, Math.min(5, tmpString.length())));
            // Sized in raw pixels from the design value 48, so the text scales with the board
            // rather than with the user's font setting.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(48));
            label.getPaint().setFakeBoldText(true);

            // The tag holds the label's Boolean selected state, which the click handler reads and
            // then flips.
            label.setTag(false);
            label.setGravity(Gravity.CENTER);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = (Boolean) label.getTag();
                    if (selected) {
                        selectedAnswers.remove(label.getText());
                        // The next-button image changes only when the selection count crosses
                        // between 0 and 1.
                        if (selectedAnswers.size() == 0) {
                            nextButton.setImageResource(R.drawable.next_btn);
                        }
                        label.setBackgroundResource(R.drawable.option_0);
                        label.setTextColor(getResources()
                                .getColor(R.color.interest_textview_color));
                    } else {
                        selectedAnswers.add(label.getText());
                        if (selectedAnswers.size() == 1) {
                            nextButton.setImageResource(R.drawable.splash_interest_next_btn);
                        }
                        ViewAnimationUtil.scaleView(label, 1f, maxScale, 1f, maxScale);
                        label.setBackgroundResource(R.drawable.option_1);
                        label.setTextColor(getResources()
                                .getColor(R.color.interest_textview_selected_color));
                    }
                    label.setTag(!selected);
                }
            });
            choicesLayout.addView(label);

            RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) label.getLayoutParams();
            LogUtils.logVerbose("SplashInterestFragment", "leftMargin==" + paras.leftMargin + "\nTopMargin==" + paras.topMargin);

        }
    }

    private void addDecorations() {
        ChoicePosition [] decorations = choiceLayout.getBottomPositions();
        int [] images = choiceLayout.getImageIds();

        int maxDecorationsCount = decorations.length;
        int listCount = images.length;
        int count = Math.min(maxDecorationsCount, listCount);

        for (int i=0; i<count; i++) {
            ImageView decoration = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            ChoicePosition decorationPositions = decorations[i];
            Point point = decorationPositions.getOffset();
            if(decorationPositions.getHorizontal()==0){
            	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);            	
                layoutParams.leftMargin = scale(point.x);
            }else {
	            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);            	
	            layoutParams.rightMargin = scale(point.x);
            }
            if(decorationPositions.getVertical()==0){
            	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);            	
                layoutParams.topMargin = scale(point.y);
            }else{
            	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);            	
                layoutParams.bottomMargin = scale(point.y);            	
            }

            decoration.setLayoutParams(layoutParams);
            decoration.setImageResource(images[i]);
            choicesLayout.addView(decoration);
        }
    }

    private int scale(int size) {
        // The cast truncates toward zero, for example 33 * 1.5 = 49.5 becomes 49.
        return (int)(size * scaleRatio);
    }

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnNext){			
			// With selections, posts a DeepLinkEvent carrying the JSON {"interest_answer": joined
			// answers} and saves with the confirm status. If building the JSON throws, no event is
			// posted but the answers are still saved. With no selection, saves with the skip
			// status and an empty answer string.
			if (selectedAnswers.size() > 0) {
                LogUtils.logVerbose("SplashInterestFragment", "answer==  " +
                        selectedAnswers.toString() + "getAnswersString" + joinAnswers());
                LogUtils.logVerbose("SplashInterestFragment", "question==  " + question);

                StringBuilder sb = new StringBuilder();
                JSONObject jo = new JSONObject();
                try {
                    jo.put("interest_answer", joinAnswers());
                } catch(Exception e) {
                	jo = null;
                }
                if (jo != null) {
                	String deepLink = jo.toString();
                	DeepLinkEvent event = new DeepLinkEvent(deepLink);
               		EventDispatcher.getInstance().post(event);
                }

	            interestManager.saveAnswers(getPageId(), STATUS_CONFIRM, question, joinAnswers());
			}else{
				interestManager.saveAnswers(getPageId(), STATUS_SKIP, question, joinAnswers());
			}
            finish();
		}
		
	}
		
    @Override
    public void onBackPressed() {
        // The base handling runs first, then the answers are saved as back or skip depending on
        // whether anything is selected, and then the activity finishes.
        super.onBackPressed();

        if (selectedAnswers.size() > 0) {
        	interestManager.saveAnswers(getPageId(), STATUS_BACK, question, joinAnswers());
        } else {
        	interestManager.saveAnswers(getPageId(), STATUS_SKIP, question, joinAnswers());
        }
        finish();
    }

    private String joinAnswers() {
        // Joins in tap order with commas and no spaces, for example "A" and "B" give "A,B"; an
        // empty selection gives "".
        StringBuilder sb = new StringBuilder();
        int size = selectedAnswers.size();
        for (int i=0; i<size; i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(selectedAnswers.get(i));
        }
        return sb.toString();
    }


    @Override
    protected boolean registerNightModeReceiver() {
        return false;
    }

}
