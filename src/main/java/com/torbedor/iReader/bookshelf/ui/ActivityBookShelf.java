package com.torbedor.iReader.bookshelf.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;

/**
 * The reader's home: hosts the main tabs (bookshelf, book city, mine) in its cover stack.
 */
public class ActivityBookShelf extends ActivityBase {

    /** True while a bookshelf activity exists. */
    public static boolean isShelfCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShelfCreated = true;
        FragmentContainer2 container = new FragmentContainer2(this);
        setContentView(container);
        getCoverFragmentManager().startFragment(new MainTabFragment(), container);
        unnamed.IntentDataHandler.handleUri(getIntent().getData());
    }

    /** Its pages lie under a see-through status bar, as the main tabs' bar (its status-bar room) and a() expect. */
    @Override
    public boolean isSupportTranslucentBar() {
        return true;
    }

    /** Lays the content out under a see-through status bar (when the system allows it). */
    public void a() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isTransparentStatusBarAble()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        if (!getCoverFragmentManager().onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        isShelfCreated = false;
        super.onDestroy();
    }
}
