package com.torbedor.iReader.cartoon.view;

public class SingleBuyClickListener {
}
