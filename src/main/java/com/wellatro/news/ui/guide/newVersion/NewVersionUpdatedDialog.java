/*
 * Decides whether an update popup may appear and, if so, shows it as a dialog that cannot be
 * cancelled, with a remote background image and two buttons, update and give up. A caller passes
 * the popup data and the host activity to onBind. onBind checks the data, the time window and a
 * per-popup frequency rule against the id and time stored in InsightConfig. Only when every check
 * passes does it set canshow, build the action helper, show the dialog, store the popup id and
 * time, and submit a show event. Later canshow gates the image load, and a click runs the action
 * on update, dismisses, and reports which button was pressed.
 */
package com.wellatro.news.ui.guide.newVersion;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.ReportEvent;
import unnamed.UpdatePopupData;

public class NewVersionUpdatedDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "NewVersionUpdatedDialog";
    /**
     * Set by onBind before show, so it is in place when onViewCreated and onClick read it; it is
     * null if onBind received null.
     */
    private UpdatePopupData updatePopupData;
    /**
     * Created only on the showing path of onBind and stays null otherwise, which is why onClick
     * checks it.
     */
    private TemplateHelper  templateHelper;
    private YdNetworkImageView bgImage;
    /**
     * True only when onBind decided to show; onViewCreated reads it so the image is not loaded for
     * a rejected popup.
     */
    private boolean canshow;

    /**
     * Returns true when the popup must be suppressed. Type 1 shows once per popup id: it is
     * suppressed if the same id was stored with a positive time. Type 2 shows at most once a day
     * per id: it is suppressed if the stored time falls on the same day as the offset-corrected
     * current time. Any other type is always suppressed. For example, type 2 with the same id
     * stored earlier today returns true, and a different id returns false whatever the time.
     */
    private boolean canNotShow(int popupType) {
        switch (popupType) {
            case 1:
                if (isTheSamePopup() && InsightConfig.getInstance().getUpdatePopupTime() > 0) {
                    return true;
                }
                break;
            case 2:
                if (isTheSamePopup() && ClickUtil2.isSameDay(InsightConfig.getInstance().getUpdatePopupTime(), System.currentTimeMillis() - AccountManager2.getInstance().timeOffset)) {
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a popup without an id matches a stored null
     * id.
     */
    private boolean isTheSamePopup() {
        return TextUtils.equals(InsightConfig.getInstance().getUpdatePopupId(), updatePopupData.getId());
    }

    /**
     * Records the pressed button as "no" for give up and "yes" for update.
     */
    private void reportClick(boolean giveUp) {
        ReportEvent.Builder builder = new ReportEvent.Builder(2502)
                .page(17)
                .card(1069)
                .addParam("click_widget_name", giveUp ? "no" : "yes");
        builder.submit();
    }

    /**
     * Called right after show in onBind, so the stored id and time describe this display and feed
     * canNotShow on the next bind; the time uses the same account offset as the checks.
     */
    private void saveData() {
        InsightConfig.getInstance().setUpdatePopupId(updatePopupData.getId());
        InsightConfig.getInstance().setUpdatePopupTime(System.currentTimeMillis() - AccountManager2.getInstance().timeOffset);
    }

    @Override
    public void onClick(View view) {
        // Update runs the configured action through the helper before dismissing. Both branches
        // dismiss allowing state loss, so a click after the activity saved its state does not
        // throw.
        switch (view.getId()) {
            case R.id.ivUpdate:
                if (templateHelper != null && updatePopupData != null) {
                    templateHelper.processAction(null,updatePopupData.getAction(),updatePopupData.getActionParam());
                }
                dismissAllowingStateLoss();
                reportClick(false);
                break;
            case R.id.ivGiveUp:
                dismissAllowingStateLoss();
                reportClick(true);
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must come before content is added, so the title is removed here, the
        // background made transparent and the dim set to 0.7.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.7f);
            dialog.setCanceledOnTouchOutside(false);
        }


        // Together with setCanceledOnTouchOutside(false), neither back nor an outside tap closes
        // the dialog; within this class only the two buttons dismiss it.
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.dialog_fragment_upate, container, false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View ivGiveUp = view.findViewById(R.id.ivGiveUp);
        View ivUpdate = view.findViewById(R.id.ivUpdate);
        ivGiveUp.setOnClickListener(this);
        ivUpdate.setOnClickListener(this);
        bgImage = (YdNetworkImageView)view.findViewById(R.id.bgImage);
        // The URL was already checked as non-empty in onBind.
        if(canshow){
            bgImage.withImageUrl_2(updatePopupData.getImageUrl()).withDirectUrl(true).build();
        }
    }

    /**
     * Must be called before the view is created, since onViewCreated reads canshow and
     * updatePopupData set here.
     */
    public void onBind(UpdatePopupData data, FragmentActivity activity) {
        updatePopupData = data;
        // Current time in seconds, corrected by the account time offset, for comparison with the
        // data's start and end times.
        final long s = ((System.currentTimeMillis() - AccountManager2.getInstance().timeOffset) / 1000);
        // The conditions short-circuit, so null data skips the rest. Example: with start 1000, end
        // 2000 and s 2500, the popup is rejected whatever its type.
        if (data == null || TextUtils.isEmpty(data.getImageUrl()) || s < data.getStartTime() || s > data.getEndTime() || canNotShow(data.getPopupType())) {
            canshow = false;
        } else {
            canshow = true;
            templateHelper = new TemplateHelper();
            templateHelper.updateRelatedData(new ActionHelperRelatedData(RefreshData.emptyData(TAG), activity));
            // show runs before saveData, so the id and time are stored even when show skips
            // because a fragment with this tag exists, or when it throws.
            show(activity);
            saveData();
            ReportEvent.Builder builder = new ReportEvent.Builder(2501)
                    .page(17)
                    .card(1069);
            builder.submit();
        }
    }


    /**
     * Adds the dialog only when no fragment with this tag is present, so repeated binds do not
     * stack dialogs; exceptions from show are logged, not propagated.
     */
    public void show(FragmentActivity activity) {
        // The existing-dialog lookup uses the same support fragment manager that show uses.
        if (activity != null && activity.getSupportFragmentManager() != null && activity.getSupportFragmentManager().findFragmentByTag(NewVersionUpdatedDialog.TAG) == null) {
            try {
                this.show(activity.getSupportFragmentManager(), NewVersionUpdatedDialog.TAG);
            } catch (Throwable e) {
                Logger2.logException(e);
            }
        }
    }
}
