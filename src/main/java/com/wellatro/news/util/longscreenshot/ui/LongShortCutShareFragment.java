/*
 * Full-screen dialog that previews the merged long image from a file path and lets the user share
 * it. The isShowing flag is the shared guard: show sets it and refuses a second show,
 * onViewCreated sets it again, and dismiss, onDismiss and onDestroyView clear it, so dismiss does
 * nothing while it is false. onViewCreated reads only the image bounds from the file, then waits
 * for the first layout to set the zoom limits against the view size before loading the image.
 * While the view exists, the fragment is registered on the default EventBus and closes itself on
 * LoginDoneEvent.
 */
package com.wellatro.news.util.longscreenshot.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellatro.news.R;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageHelper;
import unnamed.KeyboardUtils;
import unnamed.LoginDoneEvent;

/**
 * 图片预览
 */

public class LongShortCutShareFragment extends DialogFragment implements View.OnClickListener
{
    private static final String IMAGE_URL = "image_url";
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * True from show or view creation until any dismissal path clears it.
     */
    private boolean isShowing;
    private View vRoot;
    /**
     * Width and height come from a bounds-only decode in onViewCreated and stay 0 before it.
     */
    private int mImageWidth;
    private int mImageHeight;
    private YdImageView share_button;
    private TextView tvShare;
    private SubsamplingScaleImageView ivImage;
    private ImageButton btnBack;
    /**
     * Used as a file path for BitmapFactory.decodeFile and as the image passed to sharing.
     */
    private String mImageUrl;

    public static LongShortCutShareFragment newInstance(String imageUrl)
    {
        LongShortCutShareFragment imageDialogFragment = new LongShortCutShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, imageUrl);
        imageDialogFragment.setArguments(bundle);
        return imageDialogFragment;
    }

    @Override
    public void dismiss()
    {
        // Returns early unless the dialog is showing and still exists, so repeated or early calls
        // are no-ops.
        if (!isShowing)
        {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null)
        {
            return;
        }
        // The currently focused view is passed to KeyboardUtils.b before the flag is cleared.
        KeyboardUtils.b(dialog.getCurrentFocus());
        isShowing = false;
        // Calls the superclass variant directly, because this class's own dismissAllowingStateLoss
        // routes back to dismiss and would recurse. The state-loss variant also lets closing run
        // after state is saved.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss()
    {
        // Routes both dismissal entry points through the guarded dismiss.
        dismiss();
    }

    public boolean isShowing()
    {
        return isShowing;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        //设置Style（NO_FRAME或者NO_TITLE隐藏Title栏，空间留出来摆放其他控件）
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // As with the bottom sheet, the no-title feature has to be requested before super sets the
        // dialog's content.
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null)
        {
            window.setGravity(Gravity.BOTTOM);
            // -1 for both dimensions makes the dialog fill the screen.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The root view's empty click listener consumes taps on the content, so only touches
            // the content leaves unhandled reach here. A press there closes the dialog, and every
            // touch is consumed.
            window.getDecorView().setOnTouchListener(new View.OnTouchListener()
            {
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        dismiss();
                    }
                    return true;
                }
            });
            WindowManager.LayoutParams mWindowLayoutParams = window.getAttributes();

            mWindowLayoutParams.dimAmount = 0f;

            window.setAttributes(mWindowLayoutParams);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnBack:
                this.dismiss();
                break;
            case R.id.share_button:
            case R.id.share_image:
                // Opens ShareFragment on the activity's fragment manager with an image adapter for
                // the file path, so the share sheet is not a child of this dialog.
                ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setShareDataAdapter(new ImageShareDataAdapter("长图分享", mImageUrl, "")).setScenario(8)).show(this.getActivity().getSupportFragmentManager(), null);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // MyDialog adds nothing to Dialog; it is built with this fragment's theme.
        Dialog dialog = new MyDialog(this.getActivity(), getTheme());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState)
    {
        return layoutInflater.inflate(R.layout.dialog_fragment_long_shortcut_share, viewGroup, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        isShowing = false;
        // Unregistering is conditional to match the conditional registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Clearing the flag here covers dismissals that bypass dismiss(), such as a back press.
        // The external listener runs only after the flag is false.
        isShowing = false;
        if (dismissListener != null)
        {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Delivered on the main thread, where dismiss has to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(LoginDoneEvent event)
    {
        dismiss();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        vRoot = view;
        // The empty listener makes the root consume clicks, which keeps taps on the content from
        // reaching the window's dismiss-on-touch listener.
        vRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        // Set here as well so a fragment recreated without going through show, whose field starts
        // false, can still be dismissed.
        isShowing = true;
        tvShare = (TextView) vRoot.findViewById(R.id.share_image);
        ivImage = (SubsamplingScaleImageView) vRoot.findViewById(R.id.iv_image);
        btnBack = (ImageButton) vRoot.findViewById(R.id.btnBack);
        share_button = (YdImageView) vRoot.findViewById(R.id.share_button);
        tvShare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        share_button.setOnClickListener(this);
        Bundle args = getArguments();
        // Assumes arguments from newInstance; otherwise args is null.
        mImageUrl = args.getString(IMAGE_URL);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImageUrl, options);
        mImageHeight = options.outHeight;
        mImageWidth = options.outWidth;
        // The view's width and height are 0 until layout, so the scale limits wait for the first
        // layout pass.
        ivImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    // The listener removes itself first so the setup runs once; the method was
                    // renamed at API 16.
                    ivImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                else
                {
                    ivImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The whole height fits at minimum zoom: a 2000 px tall view showing an 8000 px
                // tall image gives 2000/8000 = 0.25. An image shorter than the view gives 1.0.
                ivImage.setMinScale(ivImage.getHeight() > mImageHeight ? 1.0f : ivImage.getHeight() * 1.0f / mImageHeight);
                // The maximum is the larger width ratio either way: a 1080 px view with a 720 px
                // wide image gives 1.5, and with a 2160 px wide image gives 2160/1080 = 2.0.
                ivImage.setMaxScale(ivImage.getWidth() > mImageWidth ? (ivImage.getWidth() * 1.0f) / mImageWidth : (mImageWidth * 1.0f) / ivImage.getWidth());
                // The custom type makes the view start from the minimum scale set above.
                ivImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                ivImage.setImage(ImageHelper.n(mImageUrl));

            }
        });
        // Registration is guarded so a recreated view does not register twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener)
    {
        dismissListener = listener;
    }

    @Override
    public void show(FragmentManager fm, String tag)
    {
        // A second show on the same instance is ignored while the flag is set.
        if (isShowing)
        {
            return;
        }
        isShowing = true;
        if (TextUtils.isEmpty(tag))
        {
            // A null or empty tag becomes the simple class name, so every untagged show uses the
            // same tag.
            tag = getClass().getSimpleName();
        }
        // If a fragment with that tag is already in the manager, no second copy is added.
        if (fm.findFragmentByTag(tag) == null)
        {
            try
            {
                super.show(fm, tag);
            }
            catch (Exception ex)
            {
                // If the normal show throws, for instance after state is saved, the fragment is
                // added through a transaction that tolerates state loss.
                ex.printStackTrace();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    @Deprecated
    public final int show(FragmentTransaction transaction, String tag)
    {
        // Transaction-based showing is refused; being final, no subclass can restore it.
        throw new UnsupportedOperationException("not support");
    }


    public class MyDialog extends Dialog
    {
        public MyDialog(@NonNull Context context, int themeResId)
        {
            super(context, themeResId);
        }
    }


}
