package com.torbedor.iReader.plugin.search;

public interface BookExtraInfo {
}
