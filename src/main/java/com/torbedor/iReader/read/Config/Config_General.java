package com.torbedor.iReader.read.Config;

public class Config_General {
}
