package com.torbedor.iReader.tools;

public class ShowInputRetry {
}
