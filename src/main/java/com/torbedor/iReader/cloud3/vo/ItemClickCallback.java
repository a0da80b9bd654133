package com.torbedor.iReader.cloud3.vo;

/** A row of the cloud shelf was tapped: the row's cover view, its item and position. */
public interface ItemClickCallback<T> {
    void onItemClick(T view, CloudItem item, int position);
}
