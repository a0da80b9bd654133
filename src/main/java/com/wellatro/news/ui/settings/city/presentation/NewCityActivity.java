/*
 * City search screen for the local channel. A search field filters a cursor adapter over the city
 * table, and a tap turns the row into a City and passes it to switchTo. switchTo runs a
 * SwitchLocationUseCase with the city name, the channel id and the id of the user group holding
 * the channel. On the returned channel id it opens the home screen and finishes. onDestroy
 * disposes the use case and gives the adapter a null cursor. ResetCityActivity starts itself
 * through the protected launch.
 */
package com.wellatro.news.ui.settings.city.presentation;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.City;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.AccountManager2;
import unnamed.CityCursorAdapter;
import unnamed.CityHelper;
import unnamed.ToastUtil;

/**
 * Picks another city for the local channel (extras: the local channel's name and id): a search box
 * over the bundled city table; a pick switches the channel to that city and opens it.
 */
public class NewCityActivity extends HipuBaseAppCompatActivity {
    /**
     * Extra keys, protected so subclass launchers share them.
     */
    protected static final String EXTRA_CHANNEL_NAME = "channelname";
    protected static final String EXTRA_CHANNEL_ID = "channelid";

    private CityCursorAdapter adapter;
    private SwitchLocationUseCase switchUseCase;
    private String channelId;

    public static void launch(Activity activity, String channelName, String channelId) {
        launch(activity, NewCityActivity.class, channelName, channelId);
    }

    /**
     * Builds the intent for the given screen class, so a subclass opens itself with the same
     * extras. A null activity does nothing.
     */
    protected static void launch(Activity activity, Class<? extends Activity> screen, String channelName, String channelId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra(EXTRA_CHANNEL_NAME, channelName);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setSingleLine(true);
        // The channel name becomes the search box's hint.
        search.setHint(getIntent().getStringExtra(EXTRA_CHANNEL_NAME));
        ListView list = new ListView(this);
        root.addView(search);
        // Height 0 with weight 1 lets the list fill the space under the search box.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Starts from the cursor CityHelper returns for an empty query.
        adapter = new CityCursorAdapter(this, CityHelper.queryCityCursor(""));
        list.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters with the trimmed text, so leading or trailing spaces don't
                // change the result.
                adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is a Cursor row. A row CityHelper cannot turn into a City
                // gives null and is ignored.
                City city = CityHelper.getCityFromCursor((Cursor) adapter.getItem(position));
                if (city != null) {
                    switchTo(city);
                }
            }
        });
        // Created once per screen and reused by every pick.
        switchUseCase = new SwitchLocationUseCase(new LocationRepository(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    private void switchTo(City city) {
        // The group id is looked up at pick time from the user's groups; it is null when no group
        // holds the channel.
        switchUseCase.execute(SwitchLocationUseCase.RequestParams.create(city.cityName, findGroupId(channelId), channelId, null, true),
                new DisposableObserver<String>() {
                    @Override
                    public void onNext(String newChannelId) {
                        // Opens the home screen on the channel id the switch returns, then closes
                        // the picker.
                        NavibarHomeActivity.launchWithFlags(NewCityActivity.this, newChannelId, true, false, false, true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only toasts; the screen stays open for another pick.
                        ToastUtil.showToast("切换城市失败", false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The id of the user's group that holds the channel, or null. */
    private static String findGroupId(String channelId) {
        // Groups and channels are checked in order and the first match wins. For example, if "c1"
        // is in groups g1 and g2, g1 is returned. Channels with a null id are skipped, so a null
        // channelId never matches.
        for (Group group : AccountManager2.getInstance().getUserDataCache().getUserGroups()) {
            for (Channel channel : group.channels) {
                if (channel.id != null && channel.id.equals(channelId)) {
                    return group.id;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a screen whose onCreate never got that far.
        if (switchUseCase != null) {
            switchUseCase.dispose();
        }
        if (adapter != null) {
            // Gives the adapter a null cursor so it lets go of the city cursor before the screen
            // ends.
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }
}
