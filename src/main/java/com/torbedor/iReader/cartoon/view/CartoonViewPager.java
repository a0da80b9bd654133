package com.torbedor.iReader.cartoon.view;

public interface CartoonViewPager {
}
