/*
 * Shows a feedback screen with nine toggleable reasons and sends the user's choice. onCreate reads
 * the document and card from the launching intent and wires each item row to onClick. onClick
 * flips the option's flag in marked and redraws its button; the ninth option also shows or hides a
 * free-text field. Any other clicked view goes to onSend. onSend collects the marked reasons,
 * reports them and closes the screen through setOptionResult and deletedoc. With no reason marked,
 * it files a plain dislike instead.
 */
package com.wellatro.news.ui.content;

import com.wellatro.news.R;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.ActivityHelper;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.CardFetcher;
import unnamed.DislikeTask;
import unnamed.EventTracker;
import unnamed.FeedbackTask;
import unnamed.FocusCardSwitch;
import unnamed.NetworkUtil;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

/**
 * 提供给 push 使用的反馈 activity，用户选择原因后上传数据
 */
public class PushFeedbackActivity extends HipuBaseAppCompatActivity implements View.OnClickListener
{
	/**
	 * Number of reason rows. It sizes every per-option array below, and index OPTION_COUNT - 1 is
	 * the free-text option.
	 */
	public static final int OPTION_COUNT = 9;
	public EditText edtFeedback;
	public ScrollView mScrollView;

	public String mDocId;
	public String mChannelId;
	private String mLogMeta;
    private String mImpId;
	public int mSourceType;
	public int mDisplayType;
	public Card mCard;
	public boolean mbNormalFeedback = true;

	/**
	 * mButtonIds, mItemIds and reasonId are parallel arrays indexed by option 0 to 8; onCreate
	 * resolves the first two into mButtons and mItems.
	 */
	public int[] mButtonIds =
	{ R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8};
	public ImageView mButtons[] = new ImageView[OPTION_COUNT];
	public int[] mItemIds =
	{ R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8};

    public int[] reasonId =
    {R.string.feedback_31, R.string.feedback_32, R.string.feedback_33, R.string.feedback_34, R.string.feedback_35, R.string.feedback_36, R.string.feedback_37, R.string.feedback_38, R.string.feedback_39};
	public View[] mItems = new View[OPTION_COUNT];
    /**
     * Filled in onCreate with the strings for options 0 to 7 only, so reasonsList.get(i) matches
     * marked[i] for those indices; option 8 has no fixed text.
     */
    public List<String> reasonsList = new ArrayList<>();
	/**
	 * Selection state per option, toggled by onClick and read by onSend.
	 */
	public boolean [] marked = new boolean[OPTION_COUNT];

    /**
     * Sends the collected reasons, as a JSON array string in otherText, to the server through
     * CardFetcher.
     */
    private static void handleFeedback(String docId, String channelId, String log_meta, String otherText, String impId){
        CardFetcher.reportFeedback(docId, channelId, log_meta, impId, otherText);
    }

    /**
     * Common exit for onSend. It always passes type 1 to deletedoc and closes the activity right
     * after, so the toasts and reports fire while it is finishing.
     */
    private void setOptionResult(boolean clean, String text) {
        deletedoc(1, clean, text);
        finish();
	}

    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(
                INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the selected drawable when b2 is true and the normal circle otherwise. onClick passes
     * the freshly toggled flag, so icon and marked stay in step.
     */
    private void updateButtons(int index, boolean b2)
    {
        if (b2)
        {
            mButtons[index].setImageDrawable(FocusCardSwitch.getSelectedDrawable());
        } else
        {
            mButtons[index].setImageResource(R.drawable.t_btn_circle_normal);
        }
    }

	/**
	 * Thanks the user, then, only when deletedoc is true, dispatches a DislikeTask for the current
	 * doc and registers it with addTaskToList. Event 3175 is reported in every case, carrying the
	 * reason string, which is a JSON array or empty, under "dislike_reason".
	 */
	public void deletedoc(int type, boolean deletedoc, String reason) {
		ToastUtil.showToast((getString(R.string.thanksforfeedback)),
				true);
        if(deletedoc){
            DislikeTask dislikeTask = new DislikeTask(null);
            dislikeTask.setParams(mDocId, mChannelId, mSourceType, type, true, mLogMeta, mImpId ,"");
            addTaskToList(dislikeTask);
            dislikeTask.dispatch();
        }
        ContentValues cv = new ContentValues();
        cv.put("dislike_reason", reason);
        new ReportEvent.Builder(3175)
                .setPageId(getPageEnumId()).setDocId(mDocId).setExtras(cv).send();
		EventTracker.trackEvent(this, "newsContentView");
	}

	@Override
	public int getPageEnumId()
	{
		return 30;
	}

	@Override
	public void onBack(View view)
	{
		onBackPressed();
	}

	@Override
	public void onBackPressed()
	{
		// Leaving by back reports finished = "0" to both the analytics reporter and the event
		// tracker before closing with the bottom-to-top exit animation.
		ContentValues cv = new ContentValues();
		cv.put("finished", "0");
		AnalyticsReporter.report(3065, cv);
		EventTracker.trackEventValue(this, "docFeedback", "finished", "0");
		super.onBackPressed();
		overridePendingTransition(0, R.anim.fullscreen_bottom_to_top);
	}

	@Override
	public void onClick(View v)
	{
        switch (v.getId())
        {
        // Any clicked view that is not an item row counts as the send action.
        default:
            onSend(v);
            break;
        case R.id.item0:
            marked[0] = !marked[0];
            updateButtons(0, marked[0]);
            break;
        case R.id.item1:
            marked[1] = !marked[1];
            updateButtons(1, marked[1]);
            break;
        case R.id.item2:
            marked[2] = !marked[2];
            updateButtons(2, marked[2]);
            break;
        case R.id.item3:
            marked[3] = !marked[3];
            updateButtons(3, marked[3]);
            break;
        case R.id.item4:
            marked[4] = !marked[4];
            updateButtons(4, marked[4]);
            break;
        case R.id.item5:
            marked[5] = !marked[5];
            updateButtons(5, marked[5]);
            break;
        case R.id.item6:
            marked[6] = !marked[6];
            updateButtons(6, marked[6]);
            break;
        case R.id.item7:
            marked[7] = !marked[7];
            updateButtons(7, marked[7]);
            break;
        case R.id.item8:
            marked[8] = !marked[8];
            updateButtons( 8, marked[8]);
            // When "other" turns on, the text field is shown and focused. After 100 ms the
            // keyboard is toggled, and 150 ms later the scroll view jumps to the bottom so the
            // field sits in view.
            if(marked[8]){
                edtFeedback.setVisibility(View.VISIBLE);
                edtFeedback.requestFocus();
                edtFeedback.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleKeyboard();
                        mScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                //scrollview 到底
                            }
                        }, 150);
                    }
                }, 100);
            } else {
                // Turning "other" off reverses this: scroll back to the top, hide the field and
                // close the keyboard if the input method is active.
                mScrollView.scrollTo(0, 0);
                edtFeedback.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getBaseContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(edtFeedback.getApplicationWindowToken(),
                            0);// 隐藏
                }
            }
            break;
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_feedback);

		setToolbarTitleText(getString(R.string.feedback));

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The intent must carry a serializable Card under "card", because mLogMeta and mImpId are
		// read straight from it below.
		mCard = (Card) bundle.getSerializable("card");

		mDocId = intent.getStringExtra("docid");
		mChannelId = intent.getStringExtra("channelid");
		mSourceType = getIntent().getIntExtra("source_type", 0);
		mDisplayType = getIntent()
				.getIntExtra("displayType", 0);
		mLogMeta = mCard.log_meta;
        mImpId = mCard.impId;
		// Any non-empty docid clears mbNormalFeedback.
		if (!TextUtils.isEmpty(mDocId))
		{
			mbNormalFeedback = false;
		}

        edtFeedback = (EditText) findViewById(R.id.edt_feedback_text);
        mScrollView = (ScrollView)findViewById(R.id.scrollview);


		//add click listener
		for (int i = 0; i < OPTION_COUNT; ++i)
		{
			mButtons[i] = (ImageView) findViewById(mButtonIds[i]);
			mItems[i] = findViewById(mItemIds[i]);
            if(i != OPTION_COUNT - 1){
                reasonsList.add(getString(reasonId[i]));
            }
            marked[i] = false;
			mItems[i].setOnClickListener(this);
		}

		ActivityHelper.onActivityCreated(this);
	}

	public void onSend(View view) {
		// Without network, nothing is sent and the screen stays open so the user can retry.
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtil.showNetworkDisconnectedToast();
			return;
		}

        List<String> reasons = new ArrayList<>();

        // Fixed reasons come only from indices 0 to OPTION_COUNT - 2. The free-text option is
        // handled separately below.
        for(int i = 0; i<OPTION_COUNT - 1; i++){
            if(marked[i]){
                reasons.add(reasonsList.get(i));
            }
        }

        // For "other", the typed text gets a fixed prefix, is added as one more reason, and is
        // also sent on its own as a FeedbackTask with the account's user name (null when signed
        // out). Example: options 0 and 8 marked with text "slow" give two reasons, the first
        // string of reasonsList and the prefix followed by "slow".
        if(marked[OPTION_COUNT - 1]){
            String feedback = ("\u5176\u4ed6\uff1a"
                    + ((Object) edtFeedback.getText()));
            reasons.add(feedback);
            HipuAccount account = AccountManager2.getInstance().getAccount();
            String ydid = account != null ? account.userName : null;
            FeedbackTask task = new FeedbackTask(null);
            task.setContent(feedback, ydid);
            task.setDocInfo(mDocId, mChannelId);
            task.dispatch();
        }

        // Report the marked reasons; without any, send a plain dislike.
        if(!reasons.isEmpty()){
            JSONArray array = new JSONArray();
            for(String r:reasons){
                array.put(r);
            }

            handleFeedback(mDocId, mChannelId, mLogMeta, array.toString(), mImpId);
            setOptionResult(false, array.toString());
        } else {
            setOptionResult(true, "");
        }



	}
}
