package com.torbedor.iReader.cartoon;

public class CartoonSaleInfo {
}
