/*
 * Shows a pop-up that steers the user from a local channel or doc to the local app, opening it
 * when installed and downloading it otherwise. tryShowFromDoc goes through tryShow, which applies
 * the gates and show limits and then builds the fragment with its data and origin in the
 * arguments. onViewCreated reads those arguments, picks the origin's PopConfig and calls updateUi,
 * which chooses the active or download UI by install state; onResume repeats that check. The GO
 * click sets clickGO before dismissing, and onDismiss uses that flag for the pop counters and the
 * click report.
 */
package com.wellatro.localapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bun.miitmdid.R;
import com.wellatro.localapp.config.PopConfig;
import com.wellatro.localapp.config.PopUiConfig;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.util.SchemeUtil;

import java.io.Serializable;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionLogger;
import unnamed.AppContext;
import unnamed.ClickUtil;
import unnamed.DaoliuConfigManager;
import unnamed.DeviceUtils;
import unnamed.DismissEvent;
import unnamed.InsightConfig;
import unnamed.KeyboardUtils;
import unnamed.LocalAppDownloader;
import unnamed.LocalAppGuide;
import unnamed.LocalAppPlugin;
import unnamed.Logger2;
import unnamed.PackageUtils;
import unnamed.PluginManager;
import unnamed.ShowBlocker;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class LocalDaoliuDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Origin codes, stored in the "from" argument and used to pick the config, the launch path and
     * the report label.
     */
    private static final int FROM_CHANNEL = 0;
    private static final int FROM_DOC = 1;
    private static final String TAG = LocalDaoliuDialog.class.getName();

    private PopConfig popConfig;
    private PopUiConfig uiConfig;

    /**
     * Either a Channel or a Card, matching from; activeLocalApp casts it on that basis.
     */
    private Serializable data;
    private int page;
    private int from;
    /**
     * Set only by the GO click, before dismissal, so onDismiss can tell GO from cancel.
     */
    private boolean clickGO;
    /**
     * Install state that the current uiConfig was chosen for; updateUi compares it with a fresh
     * check.
     */
    private boolean isLocalAppInstalled;

    private YdNetworkImageView vImage;
    private TextView vGo;

    private DialogInterface.OnDismissListener dismissListener;

    private void activeLocalApp() {
        switch (from) {
            case FROM_CHANNEL:
                launchFromChannel((Channel) data);
                break;
            case FROM_DOC:
                launchFromDoc((Card) data);
                break;
        }
    }

    /**
     * When plugins are supported and the local app plugin is available, the guide is shown instead
     * and no APK is fetched; otherwise the APK URL from the current UI config is downloaded along
     * with the data.
     */
    private void downloadLocalApp() {
        if (DeviceUtils.supportsPlugin() && PluginManager.getInstance().getPlugin(LocalAppPlugin.class).isAvailable()) {
            LocalAppGuide.getInstance().show(getContext());
            return;
        }
        LocalAppDownloader.getInstance().download(uiConfig.getApkUrl(), data);
    }

    private static void launchFromChannel(Channel channel) {
        KeyboardUtils.setText("");
        SchemeUtil.openLocalChannelGuide(AppContext.getContext(), channel);
    }

    /**
     * Falls back to card.id when docid is null or empty before opening the deep link.
     */
    private static void launchFromDoc(Card card) {
        KeyboardUtils.setText("");
        String docid = card.docid;
        if (TextUtils.isEmpty(docid)) {
            docid = card.id;
        }
        SchemeUtil.openDocDeeplink(AppContext.getContext(), docid);
    }

    /**
     * The data and origin travel in the arguments Bundle, so onViewCreated can read them again if
     * the fragment is recreated.
     */
    private static LocalDaoliuDialog newInstance(Serializable data, int from) {
        LocalDaoliuDialog dialog = new LocalDaoliuDialog();
        Bundle arg = new Bundle();
        arg.putSerializable("data", data);
        arg.putInt("from", from);
        dialog.setArguments(arg);
        return dialog;
    }

    /**
     * Returns without reporting for an unknown origin; the report differs from reportView in its
     * action code and in widgetChoose, which is "yes" only after a GO click.
     */
    private void reportClick() {
        String widgetFrom;
        switch (from) {
            case FROM_CHANNEL:
                widgetFrom = "local_channel";
                break;
            case FROM_DOC:
                widgetFrom = "local_doc";
                break;
            default:
                return;
        }
        OnlineUserActionReport report = new OnlineUserActionReport();
        report.action = 3;
        report.type = 9;
        report.widgetName = "diversion_window";
        report.widgetFrom = widgetFrom;
        report.widgetChoose = clickGO ? "yes" : "no";
        ActionLogger.create(17).withReport(report).send();
    }

    private void reportView() {
        String widgetFrom;
        switch (from) {
            case FROM_CHANNEL:
                widgetFrom = "local_channel";
                break;
            case FROM_DOC:
                widgetFrom = "local_doc";
                break;
            default:
                return;
        }
        OnlineUserActionReport report = new OnlineUserActionReport();
        report.action = 2;
        report.type = 9;
        report.widgetName = "diversion_window";
        report.widgetFrom = widgetFrom;
        ActionLogger.create(17).withReport(report).send();
    }

    /**
     * Returns null, showing nothing, when a blocker is active, the API level is below 21, a
     * download is running, the context is not a FragmentActivity, pop-ups are off or a show limit
     * is reached. Counts are refreshed before they are read. The doc limit applies only when
     * enabled and when its count is above zero, while the channel count is always checked: with a
     * maximum of 3, a count of 3 blocks.
     */
    private static LocalDaoliuDialog tryShow(Context context, Serializable arg, int from) {
        if (ShowBlocker.isBlocking()) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 21) {
            return null;
        }
        if (LocalAppDownloader.getInstance().isDownloading()) {
            return null;
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        FragmentActivity activity = (FragmentActivity) context;
        DaoliuConfigManager manager = DaoliuConfigManager.getInstance();
        if (!manager.isPopEnabled()) {
            return null;
        }
        InsightConfig.getInstance().refreshPopCounts();
        if (manager.isDocPopLimited()) {
            int totalShowLocalDocCount = InsightConfig.getInstance().getLocalDocPopShowCount();
            if (totalShowLocalDocCount > 0 && totalShowLocalDocCount >= manager.getDocPopMaxCount()) {
                return null;
            }
        }
        int totalShowLocalChannelCount = InsightConfig.getInstance().getLocalPopShowCount();
        if (totalShowLocalChannelCount >= manager.getPopMaxCount()) {
            return null;
        }
        LocalDaoliuDialog dialog = LocalDaoliuDialog.newInstance(arg, from);
        // The overridden show() catches IllegalStateException, so the dialog is returned even when
        // showing it failed.
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    public static LocalDaoliuDialog tryShowFromChannel(Context context, Channel channel) {
        return null;
    }

    public static LocalDaoliuDialog tryShowFromDoc(Context context, Card card) {
        if (card != null && card.isLocalDoc) {
            return tryShow(context, card, FROM_DOC);
        }
        return null;
    }

    /**
     * The first call always proceeds because uiConfig is still null; later calls rebuild only when
     * the install state has changed, such as after the user installed the app and came back, which
     * switches from the download config to the active one. A missing config for the chosen state
     * throws NullPointerException.
     */
    private void updateUi() {
        boolean isNewInstalled = PackageUtils.isInstalled("com.wellatro.local");
        if (uiConfig != null) {
            if (isNewInstalled == isLocalAppInstalled) {
                // 安装状态未更新，不需要重新设置UI。
                return;
            }
        }

        if (popConfig == null) {
            dismissAllowingStateLoss();
            return;
        }
        isLocalAppInstalled = isNewInstalled;
        if (isLocalAppInstalled) {
            uiConfig = popConfig.getActiveConfig();
        } else {
            uiConfig = popConfig.getDownloadConfig();
        }
        Objects.requireNonNull(uiConfig, "ui配置不能为空");

        // The pop-up image is always loaded as a direct URL.
        vImage.withImageUrl_2(uiConfig.getImage())
                .withDirectUrl(true)
                .build();
        vGo.setText(uiConfig.getText());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Adds dimming behind the window on top of the existing flags, at 0.8 of full darkness.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
    }

    @Override
    @CallSuper
    public void onClick(View v) {
        // GO runs the action for the current install state and sets clickGO before the dismiss
        // below; any other registered click, such as on the main area, only dismisses.
        if (v.getId() == R.id.vPopGo) {
            InsightConfig.getInstance().recordPopClick();
            if (isLocalAppInstalled) {
                activeLocalApp();
            } else {
                downloadLocalApp();
            }
            clickGO = true;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A back press cancels but touches outside do not; the transparent window background
        // leaves only the inflated layout visible.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_local_pop, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the view can be destroyed without registration having happened, when
        // onViewCreated returned early.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }

        // Without a GO click the dismissal counts as a cancel; the click report is sent in both
        // cases.
        if (!clickGO) {
            InsightConfig.getInstance().recordPopCancel();
            InsightConfig.getInstance().recordPopDismiss();
        }
        reportClick();
    }

    /**
     * Any posted DismissEvent closes the dialog, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissEvent event) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUi();
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The blocker is checked here as well as in tryShow, so a blocker active at view creation
        // closes the dialog before it registers or reads arguments.
        if (ShowBlocker.isBlocking()) {
            dismissAllowingStateLoss();
            return;
        }
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        view.findViewById(R.id.vPopMain).setOnClickListener(this);

        vImage = (YdNetworkImageView) view.findViewById(R.id.image);
        vGo = (TextView) view.findViewById(R.id.vPopGo);
        ClickUtil.setOnClickListener(vGo, this);

        Bundle arg = getArguments();
        Objects.requireNonNull(arg, "参数不能为空");

        data = arg.getSerializable("data");
        // A missing "from" defaults to the channel origin; any value other than the two codes
        // throws.
        from = arg.getInt("from", LocalDaoliuDialog.FROM_CHANNEL);
        switch (from) {
            case FROM_CHANNEL:
                popConfig = DaoliuConfigManager.getInstance().getChannelPopConfig();
                break;
            case FROM_DOC:
                popConfig = DaoliuConfigManager.getInstance().getDocPopConfig();
                break;
            default:
                throw new IllegalArgumentException("未知的入口：" + from);
        }
        if (popConfig == null) {
            dismissAllowingStateLoss();
            return;
        }
        updateUi();

        // The show is recorded and reported only after a config was found and the UI set.
        InsightConfig.getInstance().recordPopShow();
        reportView();
    }

    /**
     * Ignores null. Data of another kind than the data already held, such as a Channel over a
     * Card, throws IllegalArgumentException; when no data is held, either type is accepted.
     */
    public void setData(Serializable data) {
        if (data == null) {
            return;
        }
        Serializable oldData = this.data;
        if (oldData != null) {
            if (!(data instanceof Card && oldData instanceof Card)) {
                if (!(data instanceof Channel && oldData instanceof Channel)) {
                    throw new IllegalArgumentException("数据类型不同");
                }
            }
        }
        this.data = data;

        // 保留已有参数（如 from），只替换数据
        Bundle arg = getArguments() != null ? getArguments() : new Bundle();
        arg.putSerializable("data", data);
        setArguments(arg);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Fragment transactions throw IllegalStateException after the host has saved its state; here
     * that is logged and the dialog stays unshown instead of crashing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Logger2.logException(e);
        }
    }
}
