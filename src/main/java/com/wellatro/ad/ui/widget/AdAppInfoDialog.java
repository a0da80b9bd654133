/*
 * Shows an ad's app name, version and developer in a centered, non-cancelable dialog with buttons
 * to download, cancel, open the detail activity or open the privacy page. The card arrives
 * serialized in the arguments under "ad_card" and is parsed into app info in onCreate, before
 * onViewCreated fills in the texts. The confirm listener sits in a plain field, so a dialog the
 * system recreates has none, and download then only dismisses.
 */
package com.wellatro.ad.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.wellatro.ad.R;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.AdAppInfoActivity;

import unnamed.DensityUtils;
import unnamed.Router;

public class AdAppInfoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null when the card is missing or parseInfo returns null; the texts then keep their layout
     * values and the privacy link does nothing.
     */
    private AdvertisementCard.AppInfo appInfo;
    private AdvertisementCard adCard;

    public static AdAppInfoDialog newInstance(Bundle bundle, ConfirmListener listener) {
        AdAppInfoDialog dialog = new AdAppInfoDialog();
        dialog.setArguments(bundle);
        dialog.confirmListener = listener;
        return dialog;
    }

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (appInfo != null) {
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(appInfo.appName);
            ((TextView) view.findViewById(R.id.tv_app_version)).setText(String.format("版本号：%s", appInfo.version));
            ((TextView) view.findViewById(R.id.tv_app_developer)).setText(String.format("开发者：%s", appInfo.developerName));
        }
        view.findViewById(R.id.tv_app_detail).setOnClickListener(this);
        view.findViewById(R.id.tv_app_privacy).setOnClickListener(this);
        view.findViewById(R.id.action_download).setOnClickListener(this);
        view.findViewById(R.id.action_cancel).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must come before super, which puts the view into the dialog; a window feature can't be
        // requested once content has been added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onActivityCreated(savedInstanceState);
        // Together with onCreateDialog, this keeps back presses and outside touches from closing
        // the dialog, so only the download and cancel buttons dismiss it.
        this.setCancelable(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the screen width less 72dp; for example, 1080 px minus 216 px at
            // density 3 gives 864 px. The transparent background leaves the layout's own shape
            // visible.
            lp.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(72f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_download) {
            // The listener runs before dismiss; without one, download just closes the dialog.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.action_cancel) {
            dismiss();
        } else if (id == R.id.tv_app_detail) {
            // Passes the whole card on under the same key and leaves this dialog open behind the
            // activity.
            Intent intent = new Intent(getContext(), AdAppInfoActivity.class);
            intent.putExtra("ad_card", adCard);
            startActivity(intent);
        } else if (id == R.id.tv_app_privacy) {
            if (appInfo != null) {
                // Routes to the ad web view page with the privacy URL; the dialog stays open.
                Router.getInstance().path("/m/adwebview").withString("url", appInfo.privacyUrl).navigate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            adCard = (AdvertisementCard) getArguments().getSerializable("ad_card");
            appInfo = AdvertisementCard.parseInfo(adCard);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_app_info_dialog, container, false);
    }
}
