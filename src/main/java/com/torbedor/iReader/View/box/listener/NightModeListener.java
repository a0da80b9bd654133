package com.torbedor.iReader.View.box.listener;

public interface NightModeListener {
}
