/*
 * Holds eight compile-time int constants and no behaviour, with values rising in the ASCII order
 * of their names from 2131034112 to 2131034120; 2131034114 is unused. Java inlines these constant
 * expressions into callers at compile time, so a changed value takes effect only after every user
 * is recompiled.
 */
package com.quanotra.basemodule;

/**
 * Put configuration resources in this class
 */

public final class IntegerIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;

    public static final int enable_system_alarm_service_default = 2131034116;

    public static final int enable_system_job_service_default = 2131034117;

    public static final int is_tablet = 2131034118;

    public static final int mtrl_btn_textappearance_all_caps = 2131034119;

    public static final int workmanager_test_configuration = 2131034120;

}
