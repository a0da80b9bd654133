/*
 * Moves an input area between three states: normal, keyboard shown, and emoji panel shown. The
 * host hands over its ViewSwitcher and EmotionEditText through setView, and this fragment owns the
 * panel layout it inflates. A KeyboardObserver reports keyboard visibility, which triggers state
 * changes, and keyboard height, which sizes the panel to the keyboard's space. changeState is the
 * single place that updates the panel, the keyboard and the switcher child, stores the new state
 * and notifies the StateListener given to newInstance. Emotion clicks insert an emotion into the
 * edit text or delete backward.
 */
package com.wellatro.news.ui.publishjoke;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.dialogframent.keyboardpanelswitch.PanelFrameLayout;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionEditText;
import com.wellatro.news.ui.comment.emotion.EmotionPanelView;

import unnamed.EmojiTextFormatter;
import unnamed.KeyboardListener;
import unnamed.KeyboardObserver;
import unnamed.KeyboardUtils;

public class EmojiFragment extends BaseFragment {

    private PanelFrameLayout vPanel;
    private EmotionPanelView vEmotionPanel;
    private ViewSwitcher vEmojiSwitcher;
    private EmotionEditText vEditText;
    private KeyboardObserver keyboardObserver;

    /**
     * Set only by newInstance. changeState calls it after each change when it is non-null.
     */
    private StateListener mHost;
    private int state = 0;

    private void initView(View vRoot) {
        vPanel = (PanelFrameLayout) vRoot.findViewById(2131364727);

        keyboardObserver = new KeyboardObserver();
        keyboardObserver.attach(vRoot, new KeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // A keyboard that appears always moves the state to 1. A keyboard that hides
                // returns the state to 0 only from state 1, so hiding it to open the emoji panel
                // keeps state 2.
                if (visible) {
                    changeState(1);
                } else if (state == 1) {
                    changeState(0);
                }
            }

            @Override
            public void onHeightChanged(int height) {
                // The panel follows the keyboard height, so the emoji panel fills the space the
                // keyboard used.
                vPanel.setPanelHeight(height);
            }
        });

        // Gives the panel a starting height before any height callback arrives.
        vPanel.setPanelHeight(keyboardObserver.getKeyboardHeight());
        vEmotionPanel = (EmotionPanelView) vRoot.findViewById(2131363190);
        vEmotionPanel.setEmotionClickListener(new EmotionClickListener());

    }

    public static EmojiFragment newInstance(StateListener stateListener) {
        EmojiFragment fragment = new EmojiFragment();
        fragment.mHost = stateListener;
        return fragment;
    }

    private void switchEmoji(int index) {
        // Returns early when that child is already showing. Indexes other than 0 and 1 are
        // ignored.
        if (vEmojiSwitcher.getDisplayedChild() == index) return;
        if (index == 0) {
            vEmojiSwitcher.setDisplayedChild(0);
        } else if (index == 1) {
            vEmojiSwitcher.setDisplayedChild(1);
        }
    }

    // 0: normal, 1: keyboard shown, 2: emoji panel shown
    public void changeState(int state) {
        // Asking for the current state does nothing and does not notify the host.
        if (this.state == state) return;

        switch (state) {
            case 0:
                vPanel.setShowing(false);
                vPanel.requestLayout();
                KeyboardUtils.hideKeyboard(vEditText);
                switchEmoji(0);
                break;
            case 1:
                vPanel.setShowing(false);
                KeyboardUtils.showKeyboard(vEditText);
                switchEmoji(0);
                break;
            case 2:
                vPanel.setShowing(true);
                // From state 0 no keyboard is up, so a relayout is enough to reveal the panel.
                // From state 1, hiding the keyboard frees the space the panel takes.
                if (this.state == 0) {
                    vPanel.requestLayout();
                } else {
                    KeyboardUtils.hideKeyboard(vEditText);
                }
                switchEmoji(1);
                break;
            // An unknown value changes no views but is still stored and reported below.
            default:
                break;
        }

        // Assigned after the switch, so case 2 can still check the previous state.
        this.state = state;
        if (mHost != null) {
            mHost.onStateChanged(this.state);
        }
    }

    public int getState() {
        return state;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559395, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The text field always requests state 1. The switcher toggles between states: 0 or 1 goes to
     * 2, and 2 goes back to 1.
     */
    public void setView(@NonNull ViewSwitcher vEmojiSwitcher, @NonNull EmotionEditText vEditText) {
        this.vEmojiSwitcher = vEmojiSwitcher;
        this.vEditText = vEditText;

        vEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState(1);
            }
        });

        vEmojiSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (state) {
                    case 0:
                    case 1:
                        changeState(2);
                        break;
                    case 2:
                        changeState(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public class EmotionClickListener implements EmotionPanelView.OnEmotionClickListener {
        @Override
        public void onEmotionClick(Emotion emotion) {
            // Delete is sent as a KEYCODE_DEL key-down through the field's input connection, so it
            // behaves like backspace. When there is no connection, the formatter deletes backward
            // instead.
            if (emotion == Emotion.DEL) {
                boolean handled = false;
                if (vEditText instanceof EmotionEditText) {
                    InputConnection inputConnection = vEditText.getInputConnection();
                    if (inputConnection != null) {
                        inputConnection.sendKeyEvent(new KeyEvent(
                                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        handled = true;
                    }
                }
                if (!handled) {
                    EmojiTextFormatter.deleteBackward(vEditText);
                }
            } else {
                EmojiTextFormatter.insertEmotion(vEditText, emotion);
            }
        }
    }

    /**
     * Receives the new state after each change made through changeState.
     */
    public interface StateListener {
        void onStateChanged(int state);
    }
}
