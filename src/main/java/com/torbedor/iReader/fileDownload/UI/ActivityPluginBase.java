/*
 * Base for the download and plugin management screens: it sets up a shared layout with a title bar
 * and list, forwards download-update messages to removeTaskView, and shows a small per-task action
 * dialog. onCreate calls initLayout, which sets the content view, title bar, density and the
 * downloads intent extra, then calls initViews. Subclasses supply removeTaskView and may override
 * cancelTask and deleteTask, which do nothing here. showTaskMenu picks a cancel menu for
 * unfinished tasks and a delete or uninstall menu for status 4; each menu listener is given this
 * activity and the task.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.fileDownload.DownloadController;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.helper.ListDialogHelper;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.Map;

/**
 * 下载/插件管理页面的基类,提供标题栏和下载任务的操作菜单
 */
public abstract class ActivityPluginBase extends ActivityBase {
    public ListView mainList;
    public DownloadController downloadController;
    public float displayDensity;
    public View themeView;
    /**
     * Taken from the launch intent's downloads string-array extra; null when the extra is absent.
     */
    public String[] downloadIds;
    public TitleBar titleBar;
    /**
     * initViews runs at the end of initLayout, so this listener replaces the TitleClickListener
     * that initLayout installs.
     */
    public View.OnClickListener navigationClickListener = new MoreChannelClickListener(this);


    public void initTitleBar() {
        // Looks the title bar up again so it binds to whichever layout is current.
        titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setImmersive(isTransparentStatusBarAble());
        titleBar.setNavigationOnClickListener(navigationClickListener);
        titleBar.onThemeChanged(true);
    }

    /**
     * 初始化视图组件
     */
    public void initViews() {
        // Subclasses that replace the layout call this again to rebind to the new views.
        initTitleBar();
        mainList = (ListView) findViewById(R.id.plugin_main_list);
    }

    /**
     * 关闭页面
     */
    @Override
    public void finish() {
        super.finish();
        // The transition is applied after super.finish so it animates this activity's exit.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 处理下载状态更新的消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean r = false;

        switch (msg.what) {
            // Message 99999 carries a FileDownloadProperty in obj. It is consumed even when obj is
            // null, and every other message goes to the parent handler.
            case 99999:
                Object data = msg.obj;
                if (data != null) {
                    FileDownloadProperty p = (FileDownloadProperty) data;
                    removeTaskView(p);
                }
                r = true;
                break;
            default:
                break;
        }

        if (r == true) {
            return true;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    public void initLayout() {
        setContentView(R.layout.plugin_list_manager);
        titleBar = (TitleBar) findViewById(R.id.public_title);
        titleBar.setTitle(R.string.high_line_note);
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(new TitleClickListener(this));
        titleBar.setImmersive(isTransparentStatusBarAble());
        themeView = findViewById(R.id.themell_skin_and_font);
        displayDensity = DeviceInfor.displayDensity(getApplicationContext());

        Intent i = getIntent();
        if (i != null) {
            // Read after the layout is set and before initViews, so subclasses can use it once
            // views are bound.
            downloadIds = i.getStringArrayExtra("downloads");
        }
        initViews();
    }


    /**
     * 取消下载
     */
    public void cancelTask(FileDownloadProperty fileDownloadProperty) {
    }

    /**
     * 刷新对应任务的显示状态
     */
    public abstract void removeTaskView(FileDownloadProperty p);

    /**
     * 卸载/删除
     */
    public void deleteTask(FileDownloadProperty fileDownloadProperty) {

    }

    /**
     * 未下载完成时弹出取消菜单,否则弹出删除/卸载菜单
     */
    public void showTaskMenu(FileDownloadProperty p) {
        if (p == null) {
            return;
        }
        int downloadStatus = p.downloadInfo.status;
        if (downloadStatus != 4) {
            showCancelMenu(p);
        } else {
            showDeleteMenu(p);
        }
    }

    /**
     * 删除/卸载
     */
    private void showDeleteMenu(FileDownloadProperty p) {
        // Key 5 is the only entry: file type 6 gets the delete-file text and type 17 the uninstall
        // text. Any other type yields an empty menu that is still shown. The helper is kept in the
        // inherited mListDialogHelper, replacing any earlier one.
        Map<Integer, String> menus = new ArrayMap();
        switch (p.fileType) {
            case 6:
                menus.put(5, APP.getString(R.string.market_delete_file));
                break;
            case 17:
                menus.put(5, APP.getString(R.string.plugin_uninstall));
                break;
            default:
                break;
        }
        mListDialogHelper = new ListDialogHelper(this, menus);
        ChannelListUpdater listener = new ChannelListUpdater(this, p);
        mListDialogHelper.buildDialog(this, listener).show();
    }

    /**
     * 取消下载的菜单
     */
    private void showCancelMenu(FileDownloadProperty p) {
        Map<Integer, String> menus = new ArrayMap();
        // Key 6 is the only entry, and the listener receives the task so it can act on the chosen
        // item.
        menus.put(6, APP.getString(R.string.cancel_download));
        mListDialogHelper = new ListDialogHelper(this, menus);
        ScrollUpdateListener listener = new ScrollUpdateListener(this, p);
        mListDialogHelper.buildDialog(this, listener).show();
    }

    public void setTitleText(String text) {
        // Requires titleBar to have been set by initLayout or initTitleBar.
        titleBar.setTitle(text);
    }
}
