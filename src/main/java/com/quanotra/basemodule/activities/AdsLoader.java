package com.quanotra.basemodule.activities;

public class AdsLoader {
    /**
     * Where a banner is placed; NONE means the caller supplies its own container.
     */
    public enum AdPlacedOn {
        /**
         * Constant order fixes the ordinals, so reordering changes any stored ordinal.
         */
        ON_TOP,
        ON_BOTTOM,
        NONE
    }
}
