package com.torbedor.iReader.Platform.Collection.behavior.repair;

public class RepairSettings {
}
