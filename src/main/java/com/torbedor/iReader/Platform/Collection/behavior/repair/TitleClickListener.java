package com.torbedor.iReader.Platform.Collection.behavior.repair;

import java.io.File;
import java.io.Serializable;

/**
 * Told when the events of a scene are handed on (its log file); kept with the scene's EventConfig.
 */
public interface TitleClickListener extends Serializable {
    void onUpload(EventConfig config, File logFile);
}
