/*
 * Single callback that receives an untyped value when a dialog is cancelled.
 */
package com.torbedor.iReader.module.idriver.main;

public interface IDialogListener {

    void onCancel(Object value);
}
