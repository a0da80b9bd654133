/*
 * Lets the user pick a city from a searchable list and saves it as the current account's location.
 * onCreate records the account's existing location and shows it in the toolbar. onResume builds a
 * cursor adapter over the city query for whatever is typed, and each keystroke refilters it.
 * Tapping a row either closes at once, when the city matches the old location, or sends a
 * ModifyIntroductionTask behind a loading dialog. On success it writes the new location to the
 * account, saves it and posts a FeedRefreshDoneEvent, which EditProfilePageActivity listens for.
 * The mProcessing flag, cleared by closeLoadingDialog or success, keeps a second tap from starting
 * another request.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.data.City;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.CityCursorAdapter;
import unnamed.CityHelper;
import unnamed.FeedRefreshDoneEvent;
import unnamed.KeyboardUtils;
import unnamed.ModifyIntroductionTask;
import unnamed.TaskListener;
import unnamed.ToastUtil;

/**
 * Description:修改所在地
 */
public class EditLocationActivity extends HipuBaseAppCompatActivity {

    /**
     * Replaced in onCreate by account.location; if that is null, equalsIgnoreCase(null) returns
     * false, so any picked city is sent to the server.
     */
    private String mOldLocation = "";
    private String mCurrentLocation = "";

    private CityCursorAdapter cityCursorAdapter;
    private SimpleLoadingDialog loadingDialog;

    private ListView lsvCity;
    private EditText editTextInput;
    private ImageView imvClearInput;

    private HipuAccount account;
    /**
     * Set on a row tap and cleared on every completion or cancel path, so taps made while a
     * request is pending are dropped.
     */
    private boolean mProcessing;

    /**
     * The dialog is closed first, which also clears mProcessing. The change is applied only when
     * both the transport result and the API result succeed. An API-level failure shows the
     * server's message, and a transport failure only closes the dialog.
     */
    private final TaskListener mApiListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask task) {
            closeLoadingDialog();
            ModifyIntroductionTask confirmAuthTask = (ModifyIntroductionTask) task;
            if (confirmAuthTask.getResult().isSuccessful()) {
                if (confirmAuthTask.getAPIResult().isSuccess()) {
                    notifyDataChange(confirmAuthTask);
                } else {
                    ToastUtil.showMessage(confirmAuthTask.getAPIResult().getMessage(), false);
                }
            }
        }

        @Override
        public void onCancel() {
            closeLoadingDialog();
            ToastUtil.showMessageRes(R.string.stop_ok, false);
        }
    };

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 gives no enter animation for the screen underneath, while this screen fades
        // out with the given close animation.
        overridePendingTransition(0, R.anim.anim_close_alpha_out_v2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_location);
        account = AccountManager2.getInstance().getCurrentAccount();

        mOldLocation = account.location;
        // With no saved location the title is empty; otherwise it is the location label, one
        // space, then the old location.
        setToolbarTitleText(TextUtils.isEmpty(mOldLocation) ? "" : getString(R.string.location) + " " + mOldLocation);
        lsvCity = (ListView) findViewById(R.id.lsv_city);
        imvClearInput = (ImageView) findViewById(R.id.imv_clear_input);
        imvClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, which refilters with an empty string
                // and hides this button again.
                editTextInput.setText(null);
                imvClearInput.setVisibility(View.GONE);
            }
        });

        // The field is looked up here and read in initListView, which runs from onResume after
        // onCreate has finished.
        editTextInput = (EditText) findViewById(R.id.edt_input);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cursor of the last adapter built in initListView.
        closeCursor();
    }

    /**
     * Filtering finishes asynchronously, so the list is refreshed only once the filter reports
     * completion.
     */
    private final Filter.FilterListener mFilterFinishListener = new Filter.FilterListener() {
        public void onFilterComplete(int count) {
            if (cityCursorAdapter != null) {
                cityCursorAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume from the current input text, so a returning user
        // sees results for what is still typed.
        initListView();
    }

    private void initListView() {
        String keyWords = editTextInput.getText().toString();
        // The previous adapter's cursor is closed before a new query replaces it.
        closeCursor();
        Cursor cursor = CityHelper.queryCityCursor(keyWords);
        cityCursorAdapter = new CityCursorAdapter(this, cursor);
        lsvCity.setAdapter(cityCursorAdapter);
        editTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refilters the list, and the clear button is shown only while the text
                // is not empty.
                cityCursorAdapter.getFilter().filter(s, mFilterFinishListener);
                if (s.length() > 0) {
                    imvClearInput.setVisibility(View.VISIBLE);

                } else {
                    imvClearInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lsvCity.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state other than idle, such as a touch scroll or a fling, hides the keyboard
                // so more rows are visible.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(editTextInput);
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        lsvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mProcessing) {
                    return;
                }
                mProcessing = true;
                if (cityCursorAdapter != null) {
                    // The item at the tapped position is cast to a Cursor and turned into a City,
                    // and only a city with a non-empty name is submitted.
                    City c = CityHelper.getCityFromCursor((Cursor) cityCursorAdapter.getItem(position));
                    if (c != null && !TextUtils.isEmpty(c.cityName)) {
                        mCurrentLocation = c.cityName;
                        processInfo();
                    }
                }
            }
        });
    }

    private void processInfo() {
        // A case-insensitive match, for example "Beijing" against "beijing", closes the screen
        // with no request and no toast.
        if (mCurrentLocation.equalsIgnoreCase(mOldLocation)) {
            success(false);
        } else {
            showLoadingDialog();
            ModifyIntroductionTask task = new ModifyIntroductionTask(mApiListener);
            task.putParam("location", mCurrentLocation);
            task.dispatch();
        }
    }

    private void showLoadingDialog() {
        // Any dialog already shown is dismissed first, so at most one is on screen.
        closeLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(this, R.style.progress_no_title);
        loadingDialog.show();
    }

    private void closeLoadingDialog() {
        mProcessing = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    private void notifyDataChange(ModifyIntroductionTask modifyIntroductionTask) {
        // The location reported by the task is used rather than the tapped name, and the coin flag
        // comes from its reward info.
        mCurrentLocation = modifyIntroductionTask.location;
        boolean coinFlag = modifyIntroductionTask.rewardInfo.coinflag;
        // Only a non-empty location that differs from the old one is saved to preferences and
        // broadcast with the reward data.
        if (account != null && !TextUtils.isEmpty(mCurrentLocation) && !mCurrentLocation.equalsIgnoreCase(mOldLocation)) {
            account.location = mCurrentLocation;
            account.saveToPreferences();
            EventBus.getDefault().post(new FeedRefreshDoneEvent(coinFlag, modifyIntroductionTask.rewardInfo.coinNum));
        }
        // When a coin reward is flagged the success toast is skipped; the profile page's event
        // handler shows a coin toast instead when the coin count is above 0.
        success(!coinFlag);
    }

    private void success(boolean showMsg) {
        if (showMsg) {
            ToastUtil.showToast("所在地更新成功", true);
        }
        // onBack leads to onBackPressed, which closes the screen with the fade-out animation.
        onBack(null);
        mProcessing = false;
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EditLocationActivity.class));
    }

    /**
     * Only the cursor is closed. The adapter reference is kept, so a second call would try to
     * close the same cursor again.
     */
    private void closeCursor() {
        if (cityCursorAdapter != null && cityCursorAdapter.getCursor() != null) {
            cityCursorAdapter.getCursor().close();
        }
    }
}
