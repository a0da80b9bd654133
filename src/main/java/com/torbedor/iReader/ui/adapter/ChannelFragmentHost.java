package com.torbedor.iReader.ui.adapter;

public class ChannelFragmentHost {
}
