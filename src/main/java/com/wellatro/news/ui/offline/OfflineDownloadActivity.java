/*
 * Runs the offline-download settings page. It binds to OfflineDownloadService on each resume and
 * builds an expandable channel list once the service connects. Start and stop requests go to the
 * service, which reports back through the DownloadListener callbacks to update each row's progress
 * and the start button. The header switches store the with-image and auto-download choices in the
 * application object and PrefsStore. Auto download is a daily AlarmManager alarm that starts the
 * service with an autoDownload extra. The downloading flag is shared by the button, the callbacks
 * and the adapter's isDownloading query.
 */
package com.wellatro.news.ui.offline;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.settings.SwitchButton;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import unnamed.AccountApi;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.OfflineChannelAdapter;
import unnamed.OfflineSettings;
import unnamed.PrefsStore;
import unnamed.TimeUtil;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class OfflineDownloadActivity extends HipuBaseActivity implements
        OfflineChannelAdapter.DownloadStateChecker, OfflineDownloadService.DownloadListener,
        SwipableVerticalLinearLayout.SwipeListener {
    Button startButton = null;
    ExpandableListView listView = null;
    /**
     * Snapshot of every child task, filled once in bindAdapter; it stays null until the list has
     * been built.
     */
    LinkedList<OfflineSettings.OfflineTask> channelItems = null;
    View headerView = null;
    boolean selectAll = false;// 全选标记
    OfflineChannelAdapter channelAdapter;
    boolean nightMode;
    /**
     * Taken from the "init" intent extra. While set and idle, leaving the page starts a download.
     */
    boolean initRequested = false;
    AlertDialog timeDialog = null;
    TimePicker timePicker = null;
    /**
     * Working value for the time picker. It is seeded from the saved start time each time the
     * picker opens and is saved only on confirm.
     */
    String startTime = "7:30";

    ServiceConnection serviceConnection;
    private OfflineDownloadService downloadService = null;
    private OfflineDownloadService.DownloadRequest downloadRequest;
    /**
     * Written by the button handler, the service callbacks and updateItemProgress. Read by the
     * adapter through isDownloading.
     */
    private volatile boolean downloading = false;
    /**
     * Stage labels shown under a row's progress bar. updateItemProgress picks one from the
     * percentage.
     */
    final String waitingText = "正在等待下载";
    final String channelsDoneText = "新闻列表下载完毕";
    final String contentDoneText = "新闻内容下载完毕";
    final String downloadingImagesText = "正在下载新闻图片";
    final String finishedText = "下载完毕";
    /**
     * Read from prefs when a download starts. It selects which percentage-to-label table
     * updateItemProgress uses.
     */
    private boolean withImage = false;

    /**
     * Syncs the page with the service's running state. It stores the state in downloading, shows
     * stop or start on the button, and re-enables the with-image switch only when idle. It then
     * builds the list, loading channels through AccountApi first if the current user has none.
     */
    private void applyNightMode(boolean active) {
        downloading = active;
        if (downloading) {
            startButton.setText(R.string.stop);
        } else {
            startButton.setText(R.string.start);
            headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
        }
        if (!hasChannels()) {
            AccountApi.loadChannels(new AccountApi.AccountApiCallback() {
                @Override
                public void onSuccess(int result) {
                    // The result code is not inspected, so the channels are checked again. A
                    // failed or empty load leaves the list unbuilt.
                    if (hasChannels()) {
                        refreshList();
                    }
                }

                @Override
                public void onFailure(int error) {
                }
            });
        } else {
            refreshList();
        }
    }

    @Override
    public boolean shouldUseNightModeTheme() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "uiOffline";
        sourceType = 14;
        super.onCreate(savedInstanceState);

        nightMode = isNightMode();
        setContentView(R.layout.offline_download_layout_common);
        // Defaults to false when the extra is absent.
        initRequested = getIntent().getBooleanExtra("init", false);
        ((SwipableVerticalLinearLayout) findViewById(R.id.swipper))
                .setOnSwipingListener(this);
        listView = (ExpandableListView) findViewById(R.id.list);
        // Inflated against the list for layout params but not attached. It is added as a header
        // before any adapter is set, which happens later in expandAllGroups.
        headerView = LayoutInflater.from(this).inflate(R.layout.offline_setting_header_common, listView, false);
        listView.addHeaderView(headerView);

        applyToolbarPadding();
        // Runs before startButton is assigned. It only touches the header view.
        updateAutoTimeView();
        startButton = (Button) findViewById(R.id.btnStart);
        updateSelectAllIcon();
        ActionReporter.reportEvent3001(getPageName(), null);
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_offline_download_layout;
    }

    private void applyToolbarPadding() {
        SwitchButton swbtn = (SwitchButton) headerView.findViewById(R.id.swbtnWithImage);
        // Both switches start from the values held on the application object. Each change writes
        // the in-memory value and the persisted pref.
        swbtn.setChecked(HipuApplication.getInstance().offlineWithImage);
        swbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                HipuApplication.getInstance().offlineWithImage = isChecked;
                PrefsStore.putBoolean("offline_with_image2", isChecked);
            }
        });
        swbtn = (SwitchButton) headerView.findViewById(R.id.swbtnAutoDownload);
        swbtn.setChecked(HipuApplication.getInstance().offlineAutoDownload);
        swbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                HipuApplication.getInstance().offlineAutoDownload = isChecked;
                PrefsStore.putBoolean("offline_auto_download", isChecked);
                // Recolors the time label and enables or disables its picker before the alarm is
                // set or cleared to match.
                updateAutoTimeView();
                if (HipuApplication.getInstance().offlineAutoDownload) {
                    scheduleAutoDownload();
                } else {
                    cancelAutoDownload();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void updateAutoTimeView() {
        // Shows the saved start time. When auto download is on, the label uses the highlight color
        // and tapping it opens the picker. When off, it uses the muted color and taps do nothing.
        if (headerView != null) {
            TextView txtAuto = (TextView) headerView.findViewById(R.id.txtAutoTime);
            txtAuto.setText(HipuApplication.getInstance().offlineStartTime);
            if (HipuApplication.getInstance().offlineAutoDownload) {
                if (nightMode) {
                    txtAuto.setTextColor(getResources().getColor(
                            R.color.content_text_hl_nt
                    ));
                } else {
                    txtAuto.setTextColor(getResources().getColor(R.color.content_text_hl
                    ));
                }
                txtAuto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        showTimePicker();
                    }
                });
            } else {
                if (nightMode) {
                    txtAuto.setTextColor(getResources().getColor(R.color.content_other_text_nt
                    ));
                } else {
                    txtAuto.setTextColor(getResources().getColor(R.color.content_other_text));
                }
                txtAuto.setOnClickListener(null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new connection is made on every resume and unbound in onPause. The list is built only
        // after the service connects, through applyNightMode.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadService = ((OfflineDownloadService.DownloadBinder) service).getService();
                applyNightMode(downloadService.isRunning());
                downloadService.setDownloadListener(OfflineDownloadActivity.this);
                // While a download is running and this page is showing, the service is told after
                // 200 ms to stop showing its notification.
                if (downloadService.isRunning() && listView != null) {
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadService.setShowNotification(false);
                        }
                    }, 200);
                }
                // Publishes the bound service to OfflineSettings. onServiceDisconnected, onError
                // and the completion callback clear it again.
                OfflineSettings.getInstance().setService(downloadService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                OfflineSettings.getInstance().setService(null);
                downloadService.setDownloadListener((OfflineDownloadService.DownloadListener) null);
                downloadService = null;
            }
        };
        bindService(new Intent(this, OfflineDownloadService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        // Redraws rows on return so they reflect state changed while the page was paused.
        if (channelAdapter != null) channelAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Swaps in a listener that ignores every callback, so progress arriving while paused no
        // longer touches this page's views. onResume registers the page again on reconnect.
        if (downloadService != null) downloadService.setDownloadListener(new OfflineDownloadService.DownloadListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onProgress(String channel, String url, int progressValue) {
            }

            @Override
            public void logActivityName() {
            }

            @Override
            public boolean shouldUseNightModeTheme() {
                return false;
            }
        });
        if (serviceConnection != null) unbindService(serviceConnection);
    }

    /**
     * 全选按钮
     */
    public void onSelectAll(View view) {
        // Toggles selection of every task, but only while the service is bound and idle. Each
        // task's paused flag is set to the new select-all state (the same flag updateItemProgress
        // sets with the checked icon), and its retry count is reset to 0.
        if (downloadService != null && !downloadService.isRunning()) {
            selectAll = !selectAll;
            if (selectAll) {
                for (OfflineSettings.OfflineTask offlineTask : channelItems) {
                    offlineTask.paused = true;
                    offlineTask.retries = 0;
                }
            } else {
                for (OfflineSettings.OfflineTask offlineTask : channelItems) {
                    offlineTask.paused = false;
                    offlineTask.retries = 0;
                }
            }
            updateSelectAllIcon();
            channelAdapter.notifyDataSetChanged();
        }
    }

    private void updateSelectAllIcon() {
        if (headerView != null) {
            ImageView imgSelect = (ImageView) headerView.findViewById(R.id.imgSelectAll);
            if (selectAll) {
                imgSelect.setImageResource(R.drawable.setting_download_allselect_on);
            } else {
                imgSelect.setImageResource(R.drawable.setting_download_allselect_off);
            }
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBack(View view) {
        // Routes the toolbar back button through the same logic as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Applies only when the page was opened with init and no download is running.
        if (initRequested && !downloading && !"wifi".equalsIgnoreCase(
                NetworkUtils.getNetworkType(HipuApplication.getInstance().getApplicationContext()))) {
            // On a non-wifi network the confirmation is shown on this page, which stays open.
            initRequested = false;
            onStart(null);
            return;
        }
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
        // On wifi the page finishes with a slide-out animation and the download starts right away,
        // because onStart skips the dialog on wifi.
        if (initRequested && !downloading)
            onStart(null);
    }

    // update list item progress
    private void updateItemProgress(String channel, String url, int progress) {
        // The first progress event marks the page as downloading, so a page opened mid-download
        // switches its button to stop.
        if (!downloading) {
            downloading = true;
            startButton.setText(R.string.stop);
        }
        if (TextUtils.isEmpty(url) || channelAdapter == null) {
            return;
        }
        // Searches only the rows currently on screen. Channel and task come from the row's
        // tag_third and tag_fourth tags, and only the first row matching both channel and url is
        // updated.
        int count = listView.getChildCount();
        for (int index = 0; index <= count; index++) {
            View view = listView.getChildAt(index);
            if (view == null) {
                return;
            }
            String c = (String) view.getTag(R.id.tag_third);
            if (TextUtils.isEmpty(c)) continue;
            OfflineSettings.OfflineTask offlineTask = (OfflineSettings.OfflineTask) view.getTag(R.id.tag_fourth);
            String u = offlineTask.url;
            if (TextUtils.isEmpty(u) || !TextUtils.equals(channel, c) || !TextUtils.equals(url, u))
                continue;

            TextView textView = (TextView) view.findViewById(R.id.txtProgress);
            if (textView == null) return;
            textView.setText(String.valueOf(progress) + "%");
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            final TextView progressTxt = (TextView) view.findViewById(R.id.progressTxt);
            // With images: 0 shows waiting, 10 shows lists done, 25 shows contents done, 26 to 99
            // show downloading images, 100 or more shows finished, and anything else shows a
            // generic label. For example, 60 shows the image label.
            if (progress == 0) {
                progressTxt.setText(waitingText);
            } else if (withImage) {
                if (progress > 25 && progress < 100) {
                    progressTxt.setText(downloadingImagesText);
                } else if (progress >= 100) {
                    progressTxt.setText(finishedText);
                } else if (progress == 10) {
                    progressTxt.setText(channelsDoneText);
                } else if (progress == 25) {
                    progressTxt.setText(contentDoneText);
                } else {
                    progressTxt.setText("正在下载...");
                }
            } else {
                // Without images: 40 shows lists done and 100 or more shows finished. Other values
                // above 0 show the generic label.
                if (progress > 100 && progress < 100) {
                    progressTxt.setText(downloadingImagesText);
                } else if (progress >= 100) {
                    progressTxt.setText(finishedText);
                } else if (progress == 40) {
                    progressTxt.setText(channelsDoneText);
                } else if (progress == 100) {
                    progressTxt.setText(contentDoneText);
                } else {
                    progressTxt.setText("正在下载...");
                }
            }
            progressTxt.setVisibility(View.VISIBLE);
            ImageView imgChoose = (ImageView) view.findViewById(R.id.btnChoose);
            imgChoose.setImageResource(R.drawable.checked);
            // The updated row is shown checked, and its task is flagged the same way select-all
            // does.
            offlineTask.paused = true;
            break;
        }
    }

    /**
     * 启动按钮
     */
    public void onStart(View view) {
        // When idle on wifi, the download starts directly. On any other network a confirmation
        // dialog starts it only on the positive button. When a download is running, the call goes
        // straight to setupToolbarContainer, which cancels it.
        if (!downloading) {
            String type = NetworkUtils.getNetworkType(HipuApplication.getInstance().getApplicationContext());
            if ("wifi".equalsIgnoreCase(type)) {
                setupToolbarContainer();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.offline_download_title).setMessage(R.string.offline_no_wifi_confirm)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.offline_download_started, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setupToolbarContainer();
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } else {
            setupToolbarContainer();
        }
    }

    /**
     * Starts or cancels a download, depending on the downloading flag. A start needs an adapter
     * and at least one selected channel; with none selected, a toast asks the user to pick one.
     */
    public void setupToolbarContainer() {
        if (!downloading) {
            withImage = PrefsStore.getBoolean("offline_with_image2", true);
            if (channelAdapter == null) return;
            LinkedHashMap<String, ArrayList<String>> selected = channelAdapter.getSelectedChannels();
            if (selected.size() == 0) {
                ToastUtil.showToast(getString(R.string.offline_select_one_channel), false);
            } else {
                downloadRequest = new OfflineDownloadService.DownloadRequest(withImage, selected, false);
                // The service is started as well as bound, with the request sent over the bound
                // instance.
                startService(new Intent(this, OfflineDownloadService.class));
                downloading = true;
                downloadService.startDownload(downloadRequest);
                startButton.setText(R.string.stop);
                ToastUtil.showToast(R.string.offline_download_started, false);
                ContentValues values = new ContentValues();
                values.put("channelCount", "not_counting");
                values.put("allChannels", selectAll ? "true" : "false");
                // The with-image switch is locked while a download runs. Idle paths in
                // applyNightMode, cancel, onError and completion unlock it.
                headerView.findViewById(R.id.swbtnWithImage).setEnabled(false);
                values.put("actionSrc", "offlineDownload");
                ActionReporter.reportWithValues(
                        3103,
                        values);
                AnalyticsReporter.reportEventWithAction(this, "offlineDownload",
                        "start");
            }
        } else {
            // The button is left disabled with a cancelling label. It is enabled again by onError
            // with code 1 or by the completion callback.
            downloadService.cancelDownload();
            downloading = false;
            startButton.setText(getString(R.string.offline_download_cancelling));
            startButton.setEnabled(false);
            headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
            ContentValues values = new ContentValues();
            values.put("actionSrc", "offlineDownloadCancel");
            ActionReporter.reportWithValues(
                    3103,
                    values);
            AnalyticsReporter.reportEventWithAction(this, "offlineDownload", "offlineDownloadCancel");
        }
    }

    @Override
    public void onSwipedBack() {
        onBackPressed();
    }

    @Override
    public void onSwipedForward() {

    }

    @Override
    public void onSwipeCanceled() {

    }

    private void showTimePicker() {
        // The picker is in 24-hour mode and starts at the saved time. The dialog title follows the
        // picker as it changes.
        View v = LayoutInflater.from(this).inflate(R.layout.offline_time_picker,
                null);

        timePicker = (TimePicker) v.findViewById(R.id.timePicker1);
        timePicker.setIs24HourView(true);

        String start = HipuApplication.getInstance().offlineStartTime;
        // Seeding from the saved value means confirming without touching the picker saves the same
        // time, so changed stays false.
        startTime = start;

        timePicker.setCurrentHour(TimeUtil.getHour(start));
        timePicker.setCurrentMinute(TimeUtil.getMinute(start));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay,
                                      int minute) {
                if (timeDialog != null) {
                    // The minutes are zero-padded, so 7:05 stays "7:05". This string is what gets
                    // saved and shown.
                    startTime = String.format("%d:%02d", view.getCurrentHour(),
                            view.getCurrentMinute());
                    timeDialog.setTitle(startTime);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(HipuApplication.getInstance().offlineStartTime);
        builder.setPositiveButton(R.string.set_confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alarm is rebuilt only when the confirmed time differs from the saved
                        // one. Cancel just dismisses without saving.
                        boolean changed = !HipuApplication.getInstance().offlineStartTime.equals(startTime);
                        HipuApplication.getInstance().offlineStartTime = startTime;
                        PrefsStore.putString("offline_start_time", startTime);
                        if (headerView != null) {
                            TextView txtAuto = (TextView) headerView.findViewById(R.id.txtAutoTime);
                            txtAuto.setText(startTime);
                        }
                        if (changed) rescheduleAutoDownload();
                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setView(v);

        timeDialog = builder.create();
        timeDialog.show();
    }

    /**
     * Sets a daily ELAPSED_REALTIME_WAKEUP alarm that starts the service with autoDownload true.
     * The first trigger is the number of minutes until the next occurrence of the start time; an
     * empty start time falls back to 7:30.
     */
    private void scheduleAutoDownload() {
        String startTime = HipuApplication.getInstance().offlineStartTime;
        if (TextUtils.isEmpty(startTime)) {
            startTime = "7:30";
        }
        int hour = TimeUtil.getHour(startTime);
        int minute = TimeUtil.getMinute(startTime);
        Calendar cur = Calendar.getInstance();
        int curHour = cur.get(Calendar.HOUR_OF_DAY);
        int curMinute = cur.get(Calendar.MINUTE);
        int diffMinutes = 0;
        // a start time already past today moves to tomorrow
        if (hour < curHour || (hour == curHour && minute < curMinute)) {
            // Example at 8:15 with a start time of 7:30: 60 * (24 + 7 - 8) + 30 - 15 = 1395
            // minutes, which is 23 h 15 min from now.
            diffMinutes = 60 * (24 + hour - curHour) + minute - curMinute;
        } else {
            // Example at 8:15 with a start time of 22:00: 60 * 14 + 0 - 15 = 825 minutes. A start
            // time equal to the current minute gives 0, so the alarm fires at once.
            diffMinutes = 60 * (hour - curHour) + minute - curMinute;
        }

        // One day in milliseconds, 86,400,000, is the repeat period.
        long interval = 24 * 60 * 60 * 1000l;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent startDownloadService = new Intent(this, OfflineDownloadService.class);
        startDownloadService.putExtra("autoDownload", true);
        PendingIntent operation = PendingIntent.getService(this, 0, startDownloadService, 0);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, diffMinutes * 60 * 1000 + SystemClock.elapsedRealtime(), interval, operation);
    }

    private void cancelAutoDownload() {
        LogUtils.logError("offline", "stop auto download");
        // Builds the same intent, extra and request code 0 as scheduleAutoDownload, so the
        // PendingIntent matches the scheduled one and AlarmManager.cancel removes that alarm.
        Intent startDownloadService = new Intent(this, OfflineDownloadService.class);
        startDownloadService.putExtra("autoDownload", true);
        PendingIntent operation = PendingIntent.getService(this, 0, startDownloadService, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(operation);
    }

    private void rescheduleAutoDownload() {
        LogUtils.logError("offline", "*** reschedule Auto download");
        // Cancel-then-schedule replaces the existing alarm with one for the new start time.
        cancelAutoDownload();
        scheduleAutoDownload();
    }


    @Override
    public void onProgress(String channel, String url, int progressValue) {
        updateItemProgress(channel, url, progressValue);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        downloading = false;
        ToastUtil.showToast(errorMsg, false);
        if (errorCode == 1) {
            startButton.setEnabled(true);
        }
        startButton.setText(getString(R.string.start));
        headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
        OfflineSettings.getInstance().setService(null);
    }

    @Override
    public void logActivityName() {
        downloading = false;// download finished
        startButton.setEnabled(true);
        startButton.setText(R.string.start);
        headerView.findViewById(R.id.swbtnWithImage).setEnabled(true);
        OfflineSettings.getInstance().setService(null);
        ToastUtil.showToast(getString(R.string.offline_download_complete), false);
    }

    @Override
    public boolean isDownloading() {
        return downloading;
    }

    private boolean hasChannels() {
        // True only when a current user exists and holds a non-null, non-empty channel list.
        return UserManager.getInstance().getCurrentUser() != null && UserManager.getInstance().getCurrentUser().getChannels() != null &&
                UserManager.getInstance().getCurrentUser().getChannels().size() != 0;
    }

    private void refreshList() {
        // Builds the adapter once, then attaches it and expands every group.
        bindAdapter();
        expandAllGroups();
    }

    private void bindAdapter() {
        // Later calls reuse the existing adapter and task snapshot, and only pass it the layout
        // inflater again.
        if (channelAdapter == null) {
            channelAdapter = new OfflineChannelAdapter(this);
            channelAdapter.reload();
            // every channel's task, which select-all picks or drops
            channelItems = new LinkedList<OfflineSettings.OfflineTask>();
            for (int i = 0; i < channelAdapter.getGroupCount(); i++)
                for (int j = 0; j < channelAdapter.getChildrenCount(i); j++)
                    channelItems.add((OfflineSettings.OfflineTask) channelAdapter.getChild(i, j));
        }
        channelAdapter.setLayoutInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
    }

    private void expandAllGroups() {
        // Group arrows are hidden and every group is expanded, so each channel's tasks are visible
        // at once.
        listView.setGroupIndicator(null);
        listView.setAdapter(channelAdapter);

        for (int i = 0; i < channelAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

}
