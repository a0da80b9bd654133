/*
 * Lets the user browse device images in a GridView and returns what they pick or upload to the
 * caller. The grid has two modes: a two-column grid backed by AlbumAdapter over mPhotos, and a
 * four-column grid backed by PhotoAdapter over the static sAlbums. Work runs through the activity
 * handler: onCreate binds views and posts LoadAlbumsTask, and handleMessage redraws the grid or
 * acts on a picked item for each message code. A picked item either goes to ActivityUploadIconEdit
 * for cropping or is handled right here, depending on the static UploadIconHelper flags. The
 * shared UploadIconState.state decides whether the back key finishes or redraws the two-column
 * grid.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;

@NBSInstrumented
public class ActivityUploadIcon extends ActivityBase {
    /**
     * Static, so the list delivered by MSG_SHOW_PHOTO_LIST outlives this activity instance; each
     * such message replaces it, even with null.
     */
    public static ArrayList<Album> sAlbums;
    public static final int ALBUM_COLUMNS = 4;
    public static final int MSG_SHOW_ALBUM_GRID = 10086;
    public static final int MSG_SHOW_PHOTO_LIST = 10010;
    public static final int PHOTO_COLUMNS = 2;
    public NBSTraceUnit _nbs_trace;
    public GridView mGridView;
    /**
     * Adapter for the two-column grid over mPhotos; it is built on the first MSG_SHOW_ALBUM_GRID
     * that has items and reused after that.
     */
    public AlbumAdapter mPhotoAdapter;
    public RelativeLayout mNoPhotoLayout;
    public TextView mNoPhotoClick;
    /**
     * Read by MSG_SHOW_ALBUM_GRID, where null or empty shows the no-photo layout instead of the
     * grid; onDestroy clears and drops it.
     */
    public ArrayList<Album> mPhotos;
    /**
     * Adapter for the four-column grid over sAlbums, rebuilt on every non-empty
     * MSG_SHOW_PHOTO_LIST.
     */
    public PhotoAdapter mAlbumAdapter;
    public TitleBar mTitleBar;

    /**
     * Hands the grid to APP so scroll events go through ScrollPauseListener; it reads mGridView,
     * so initViews must run first.
     */
    private void initScrollListener() {
        APP.setPauseOnScrollListener(mGridView, new ScrollPauseListener(this));
    }

    /**
     * Binds the title bar, grid and no-photo views, which the grid-drawing cases of handleMessage
     * dereference.
     */
    private void initViews() {
        this.mTitleBar = (TitleBar) findViewById(R.id.public_title);
        this.mTitleBar.setNavigationIcon(R.drawable.titlebar_navi_back_icon);
        this.mTitleBar.setNavigationOnClickListener(new BackClickListener(this));
        this.mTitleBar.setImmersive(isTransparentStatusBarAble());
        this.mGridView = (GridView) findViewById(R.id.upload_icon_gridview);
        this.mNoPhotoLayout = (RelativeLayout) findViewById(R.id.upload_icon_no_photo_ll);
        this.mNoPhotoClick = (TextView) findViewById(R.id.upload_icon_no_photo_click);
        this.mGridView.setVerticalFadingEdgeEnabled(false);
        // A selector of colour 0, which is fully transparent, so tapped cells show no highlight.
        this.mGridView.setSelector(new ColorDrawable(0));
    }

    /**
     * Queues LoadAlbumsTask on the activity handler instead of running it inline, so onCreate
     * returns before the task starts.
     */
    private void loadAlbums() {
        getHandler().post(new LoadAlbumsTask(this));
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean ret;
        boolean ret2 = true;
        switch (message.what) {
            // Upload finished: an optional state string becomes the EXTRA_UPLOAD_STATE extra and
            // the caller gets RESULT_OK (-1).
            case 8100:
                String state = (String) message.obj;
                Intent mIntent = new Intent();
                if (!TextUtils.isEmpty(state)) {
                    mIntent.putExtra(ActivityUploadIconEdit.EXTRA_UPLOAD_STATE, state);
                }
                setResult(-1, mIntent);
                finish();
                ret = true;
                break;
            // Upload failed: only the progress dialog and a toast change, and the activity stays
            // open.
            case 8101:
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_error));
                ret = true;
                break;
            // Shows the list from message.obj four columns wide, with
            // UploadIconHelper.getSpacingPx(6) between rows and 16dp of top padding, titled by the
            // first item's mAlbumName. A null or empty list still overwrites sAlbums but leaves
            // the screen unchanged.
            case MSG_SHOW_PHOTO_LIST:
                sAlbums = (ArrayList) message.obj;
                if (sAlbums != null && sAlbums.size() > 0) {
                    this.mTitleBar.setTitle(sAlbums.get(0).mAlbumName);
                    this.mGridView.setNumColumns(4);
                    this.mGridView.setVerticalSpacing(UploadIconHelper.getSpacingPx(6));
                    this.mAlbumAdapter = new PhotoAdapter(APP.getCurrActivity(), sAlbums, this.mGridView);
                    this.mGridView.setAdapter(this.mAlbumAdapter);
                    this.mGridView.setPadding(0, Util.dipToPixel(APP.getAppContext(), 16), 0, this.mGridView.getPaddingBottom());
                    this.mAlbumAdapter.notifyDataSetChanged();
                    if (UploadIconState.progressDialog != null) {
                        UploadIconState.progressDialog.hide();
                    }
                }
                ret = true;
                break;
            // Resets UploadIconState.state to 0 before drawing, which is what lets the next back
            // press in onKeyDown finish the activity. The grid then scrolls back to
            // UploadIconHelper.lastSelectedIndex.
            case MSG_SHOW_ALBUM_GRID:
                UploadIconState.state = 0;
                this.mGridView.setVisibility(View.VISIBLE);
                this.mNoPhotoLayout.setVisibility(View.GONE);
                this.mTitleBar.setTitle(APP.getString(R.string.upload_icon_album_title));
                this.mGridView.setVerticalSpacing(0);
                this.mGridView.setNumColumns(2);
                // No items: the grid is swapped for the no-photo layout, and its click goes
                // through NoPhotoClickListener.
                if (this.mPhotos == null || this.mPhotos.size() <= 0) {
                    this.mGridView.setVisibility(View.GONE);
                    this.mNoPhotoLayout.setVisibility(View.VISIBLE);
                    this.mNoPhotoClick.setOnClickListener(new NoPhotoClickListener(this));
                } else {
                    if (this.mPhotoAdapter == null) {
                        this.mPhotoAdapter = new AlbumAdapter(APP.getCurrActivity(), this.mPhotos);
                    }
                    this.mGridView.setAdapter(this.mPhotoAdapter);
                    this.mPhotoAdapter.notifyDataSetChanged();
                    this.mGridView.setSelection(UploadIconHelper.lastSelectedIndex);
                }
                ret = true;
                break;
            // With cropping on, the picked item goes to ActivityUploadIconEdit under request code
            // 188, and onActivityResult forwards that request's RESULT_OK. With cropping off, a
            // non-empty pendingCropUrl opens the upload dialog at once. Otherwise
            // returnPathEnabled decides whether the raw path is returned as the filePath extra. If
            // neither holds, the message is consumed and nothing else happens.
            case 8102:
                Album picUri = (Album) message.obj;
                if (!UploadIconHelper.cropEnabled) {
                    String picPath = picUri.mCoverUrl;
                    if (!TextUtils.isEmpty(UploadIconHelper.pendingCropUrl)) {
                        UploadIconHelper.createDialog(this, UploadIconHelper.resolveUrl(picPath), false);
                        ret = true;
                        break;
                    } else {
                        if (UploadIconHelper.returnPathEnabled) {
                            Intent mIntent2 = new Intent();
                            mIntent2.putExtra("filePath", picPath);
                            setResult(-1, mIntent2);
                            finish();
                        }
                        ret = true;
                        break;
                    }
                } else {
                    Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                    intent.putExtra("Album", picUri);
                    APP.getCurrActivity().startActivityForResult(intent, 188);
                    ret = true;
                    break;
                }
            default:
                ret = false;
                break;
        }
        if (ret || super.handleMessage(message)) {
            return ret2;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            switch (requestCode) {
                case 186:
                    Intent i = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                    i.putExtra("Album", UploadIconHelper.getPickedUri());
                    startActivity(i);
                    return;
                case 188:
                    setResult(-1, data);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityUploadIcon.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_icon_album);
        hideSoftInput(this);
        // initViews must come first, because initScrollListener reads mGridView.
        initViews();
        loadAlbums();
        initScrollListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (this.mPhotos != null) {
            this.mPhotos.clear();
            this.mPhotos = null;
        }
        UploadIconState.state = 0;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (UploadIconState.state == 0) {
            finish();
        } else {
            getHandler().sendEmptyMessage(MSG_SHOW_ALBUM_GRID);
        }
        return true;
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityUploadIcon.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityUploadIcon.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityUploadIcon.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityUploadIcon.class.getName());
        super.onStop();
    }
}
