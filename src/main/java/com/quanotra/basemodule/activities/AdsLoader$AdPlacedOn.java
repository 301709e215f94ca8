package com.quanotra.basemodule.activities;

/**
 * Where a banner is placed; NONE means the caller supplies its own container.
 */
public enum AdsLoader$AdPlacedOn {
    ON_TOP,
    ON_BOTTOM,
    NONE
}
