package com.torbedor.iReader.View.box;

public class AliquotLinearLayout_EX {
}
