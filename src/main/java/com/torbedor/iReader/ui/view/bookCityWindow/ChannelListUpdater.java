package com.torbedor.iReader.ui.view.bookCityWindow;

public class ChannelListUpdater {
}
