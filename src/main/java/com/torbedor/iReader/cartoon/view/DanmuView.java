package com.torbedor.iReader.cartoon.view;

public class DanmuView {
}
