package com.torbedor.iReader.mine.widiget;

public class ModuleBinder {
}
