package com.melnofen.android.core.util;

/**
 * Used to distinguish between different services.
 */
public enum ServiceType
{
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
     */
    MLCS,
    MLCS_EXTERNAL,
    MEDU,
    LEARN,
    ANALYTICS,
    INTERNAL_STORAGE,
    NONE
}
