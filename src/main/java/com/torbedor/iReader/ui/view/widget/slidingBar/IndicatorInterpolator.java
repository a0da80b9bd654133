package com.torbedor.iReader.ui.view.widget.slidingBar;

public class IndicatorInterpolator {
}
