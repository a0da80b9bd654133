package com.torbedor.iReader.ui.view;

//一个基础View, 建立 MVP 其中 View  与其Presenter 双向绑定
public interface BaseView<T> {
    /**
     * Called from the BasePresenter constructor to bind the view to its presenter.
     */
    void setPresenter(T presenter);
}
