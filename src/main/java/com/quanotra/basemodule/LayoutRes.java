/*
 * Copies each of the base module's layout resource ids from R.layout into a constant of the same
 * name, set when the class is loaded; the values are resource ids, not inflated layouts.
 */
package com.quanotra.basemodule;

/**
 * Layout resources of the base module
 */
public final class LayoutRes {
    public static final int layout_native_facebook = R.layout.layout_native_facebook;
    public static final int module_content_main = R.layout.module_content_main;
    public static final int module_exception_handler = R.layout.module_exception_handler;
    public static final int module_main_nav_activity = R.layout.module_main_nav_activity;
    public static final int module_nativead = R.layout.module_nativead;
    public static final int module_nativead_loading_screen = R.layout.module_nativead_loading_screen;
    public static final int module_nativead_main = R.layout.module_nativead_main;
}
