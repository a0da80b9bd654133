package com.torbedor.iReader.account.Login.ui;

public class LoginRootClickListener {
}
