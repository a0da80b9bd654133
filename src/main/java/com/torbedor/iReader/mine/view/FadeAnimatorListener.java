package com.torbedor.iReader.mine.view;

public class FadeAnimatorListener {
}
