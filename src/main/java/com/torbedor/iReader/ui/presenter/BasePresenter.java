/*
 * Base presenter holding one view: the constructor rejects null and registers itself with the
 * view, and destroyUI drops the reference so that isViewAttached returns false afterwards.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.ui.view.BaseView;

//一个基本的Presenter, 持有View
public abstract class BasePresenter<V extends BaseView> {
    public V mView;
    public BasePresenter(V mView) {
        if (null == mView)
            throw new NullPointerException("View cannot be null!");
        this.mView = mView;
        // Runs inside the superclass constructor, so the view receives this presenter before any
        // subclass fields are initialised.
        mView.setPresenter(this);
    }

    public final void destroyUI() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
    
    public boolean isViewAttached() {
        return mView != null;
    }
}
