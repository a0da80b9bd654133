package com.torbedor.iReader.cartoon.ui;

public class RefreshPageTask {
}
