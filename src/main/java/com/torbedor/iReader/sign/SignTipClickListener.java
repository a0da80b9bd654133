package com.torbedor.iReader.sign;

public class SignTipClickListener {
}
