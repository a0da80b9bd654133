/*
 * Turns the activity ad into a sign-up card with name and phone fields and a submit button. It
 * reuses ActivityAdHolder's icon and label but removes the container click, so the form is the
 * only way to act. On submit the keyboard is hidden, both fields are checked by
 * InputFormValidator, and only valid input is sent through the card action. A night-mode broadcast
 * resets the validator. The receiver is registered in onAttached and unregistered in onDetached,
 * so the two calls must stay paired.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class SignUpAdHolder extends ActivityAdHolder {

    private EditText nameInput;
    private EditText phoneInput;
    private InputFormValidator formValidator;
    private Button signUpButton;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (formValidator != null) {
                formValidator.reset();
            }
        }
    };

    public SignUpAdHolder(View view) {
        super(view);

        // The scaled size for 12 replaces the 11 set by the parent constructor and is shared by
        // the label, the inputs and the button.
        float textSizeF = HipuApplication.getInstance().getScaledTextSize(12);
        activityName.setTextSize(textSizeF);

        View container = view.findViewById(R.id.activity_container);
        // Clearing the listener set by ActivityAdHolder stops container taps from opening the ad
        // page.
        container.setOnClickListener(null);

        nameInput = view.findViewById(R.id.inputName);
        nameInput.setTextSize(textSizeF);

        phoneInput = view.findViewById(R.id.inputPhone);
        phoneInput.setTextSize(textSizeF);
        formValidator = new InputFormValidator(nameInput, phoneInput);

        signUpButton = view.findViewById(R.id.signUp);
        signUpButton.setTextSize(textSizeF);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard needs an Activity's window token; other contexts skip this
                // step.
                if (view.getContext()!= null && view.getContext() instanceof Activity) {
                    Activity activity = ((Activity) view.getContext());
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                }

                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();

                // 0：姓名，1：电话
                boolean valid = formValidator.isFieldValid(0) &&
                        formValidator.isFieldValid(1);
                // Both fields must pass; on failure nothing is submitted.
                if (valid) {
                    getAction(adCard).submit(name, phone, v.getContext());
                }
            }
        });
    }

    @Override
    public void bind(AdCard adCard, String source) {
        super.bind(adCard, source);

        final int padding = (int)itemView.getResources().getDimension(R.dimen.template_116_tag_padding);
        // Only the horizontal padding is replaced; top and bottom keep their current values.
        tagView.setPadding(padding, tagView.getPaddingTop(), padding, tagView.getPaddingBottom());

        // Without a usable description, including the literal "null", the button keeps its current
        // text.
        if (!TextUtils.isEmpty(this.adCard.buttonDesc) && !"null".equalsIgnoreCase(this.adCard.buttonDesc)) {
            signUpButton.setText(this.adCard.buttonDesc);
        }
    }

    @Override
    protected void applyTagBackground() {
        Drawable drawable = itemView.getResources().getDrawable(R.drawable.tag_ad_116);
        // setBackground exists from Jelly Bean on; older versions fall back to
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(drawable);
        } else {
            tagView.setBackgroundDrawable(drawable);
        }
    }

    public void registerReceiver() {
        NightModeReceivers.registerNightModeReceiver(itemView.getContext(), receiver);
    }

    public void unregisterReceiver() {
        NightModeReceivers.unregisterNightModeReceiver(itemView.getContext(), receiver);
    }
    /** The holder's view was attached: listen for night-mode changes. */
    public void onAttached() {
        registerReceiver();
    }

    /**
     * Removes the receiver added in onAttached.
     */
    public void onDetached() {
        unregisterReceiver();
    }
}
