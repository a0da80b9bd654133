package com.torbedor.iReader.account;

/** How a login is made: a phone number with its text-message code, or an account with its password. */
public enum LoginType {
    Phone, Password
}
