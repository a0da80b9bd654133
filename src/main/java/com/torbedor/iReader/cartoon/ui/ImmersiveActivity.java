package com.torbedor.iReader.cartoon.ui;

public class ImmersiveActivity {
}
