package com.torbedor.iReader.cartoon;

public class CartoonData {
}
