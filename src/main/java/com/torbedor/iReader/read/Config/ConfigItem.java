package com.torbedor.iReader.read.Config;

public class ConfigItem {
}
