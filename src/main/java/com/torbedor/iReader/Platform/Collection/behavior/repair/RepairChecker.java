package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * 行为数据 数据检查
 */
public interface RepairChecker {

    /**
     * Both answers together decide whether the client repairs data itself.
     */
    boolean needsRepair(); //是否需要修补数据

    boolean isRepairable(); //客户端修补条件是否成熟

}
