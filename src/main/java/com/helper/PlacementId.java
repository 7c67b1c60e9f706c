/*
 * Exposes a single long placement identifier as an interface constant.
 */
package com.helper;

public interface PlacementId {
    long YOUR_PLACEMENT_ID = 1476878485960L;
}
