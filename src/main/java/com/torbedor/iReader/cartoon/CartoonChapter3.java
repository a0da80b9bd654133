package com.torbedor.iReader.cartoon;

public class CartoonChapter3 {
}
