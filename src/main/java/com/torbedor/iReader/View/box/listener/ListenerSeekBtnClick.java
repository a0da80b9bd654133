package com.torbedor.iReader.View.box.listener;

public class ListenerSeekBtnClick {
}
