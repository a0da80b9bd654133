package com.torbedor.iReader.ui.extension.view.listener;

import com.torbedor.iReader.View.box.listener.AliquotListener;

/**
 * A button of an aliquot row (a row of equal buttons) was chosen.
 */
public interface OnAliquotListener extends AliquotListener {
}
