package com.torbedor.iReader.ui.extension.view.listener;

public class OnAliquotListener {
}
