package com.torbedor.iReader.read.Config;

public interface ConfigChangeListener {
}
