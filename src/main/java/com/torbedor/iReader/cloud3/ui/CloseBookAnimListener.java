package com.torbedor.iReader.cloud3.ui;

public class CloseBookAnimListener {
}
