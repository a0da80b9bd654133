package com.torbedor.iReader.sign;

public interface SignListener {
}
