package com.torbedor.iReader.cache;

public class VolleyError {
}
