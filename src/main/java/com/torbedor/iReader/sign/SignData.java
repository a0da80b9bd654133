package com.torbedor.iReader.sign;

public class SignData {
}
