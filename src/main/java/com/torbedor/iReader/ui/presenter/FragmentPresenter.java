package com.torbedor.iReader.ui.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * A presenter bound to a fragment: the fragment hands it each step of its life and each handler
 * message first. Every hook does nothing here; presenters override the ones they need.
 */
public class FragmentPresenter<V extends BaseFragment> extends BasePresenter<V> {

    public FragmentPresenter(V view) {
        super(view);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** True when the message was handled here. */
    public boolean handleMessage(Message msg) {
        return false;
    }
}
