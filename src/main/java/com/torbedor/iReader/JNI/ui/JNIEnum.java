package com.torbedor.iReader.JNI.ui;

public class JNIEnum {
}
