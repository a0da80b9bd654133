package com.torbedor.iReader.uploadicon;

public interface AliquotListener {
}
