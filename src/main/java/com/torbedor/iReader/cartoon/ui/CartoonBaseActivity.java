package com.torbedor.iReader.cartoon.ui;

public interface CartoonBaseActivity {
}
