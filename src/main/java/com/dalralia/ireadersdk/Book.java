package com.dalralia.ireadersdk;

public class Book {
}
