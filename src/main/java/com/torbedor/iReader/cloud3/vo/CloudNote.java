package com.torbedor.iReader.cloud3.vo;

public class CloudNote {
}
