/*
 * Memory levels, each with a multiplier: 0.5 for LOW, 1 for NORMAL and 1.5 for HIGH.
 */
package com.torbedor.iReader.cache.glide;

public enum MemoryCategory {
  LOW(0.5f),

  NORMAL(1f),
  HIGH(1.5f);

  /**
   * The multiplier is a public, non-final field, so code can change it at runtime.
   */
  public float multiplier;

  private MemoryCategory(float multiplier) {
    this.multiplier = multiplier;
  }

  public float getMultiplier() {
    return multiplier;
  }
}
