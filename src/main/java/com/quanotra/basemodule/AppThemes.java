package com.quanotra.basemodule;

/**
 * Styles of the base module
 */
public final class AppThemes {
    /**
     * Copied from R when the class loads, so it holds whatever style id the build assigned.
     */
    public static final int MyDialogTheme = R.style.MyDialogTheme;
}
