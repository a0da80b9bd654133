package com.torbedor.iReader.globalDialog;

public class FloatImageListener {
}
