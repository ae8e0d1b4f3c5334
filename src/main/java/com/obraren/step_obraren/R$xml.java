/*
 * Maps each XML resource name to an int identifier, held as static final constants that other code
 * reads without creating an instance.
 */
package com.obraren.step_obraren;

public final class R$xml {
    /**
     * The identifiers run upward by one in the alphabetical order of the names, from 0x7f130000
     * here to 0x7f130014 for the last of the 21 entries, so no two entries share a value.
     */
    public static final int accountauthenticator = 0x7f130000;
    public static final int bd_file_paths = 0x7f130001;
    public static final int file_paths = 0x7f130002;
    public static final int filepath = 0x7f130003;
    public static final int gdt_file_path = 0x7f130004;
    public static final int ksad_file_paths = 0x7f130005;
    public static final int livewallpapervideo = 0x7f130006;
    public static final int network_security_config = 0x7f130007;
    public static final int sceneadsdk_path = 0x7f130008;
    public static final int standalone_badge = 0x7f130009;
    public static final int standalone_badge_gravity_bottom_end = 0x7f13000a;
    public static final int standalone_badge_gravity_bottom_start = 0x7f13000b;
    public static final int standalone_badge_gravity_top_start = 0x7f13000c;
    public static final int standalone_badge_offset = 0x7f13000d;
    public static final int sync_adapter = 0x7f13000e;
    public static final int util_code_provider_paths = 0x7f13000f;
    public static final int widget_scanner_red_packet = 0x7f130010;
    public static final int widget_traffic_red_packet = 0x7f130011;
    public static final int widget_traffic_use = 0x7f130012;
    public static final int widget_wifi_4x1 = 0x7f130013;
    public static final int widget_wifi_link = 0x7f130014;

    /**
     * Being private, the constructor stops any instance from being created, leaving the class as a
     * holder of constants only.
     */
    private R$xml() {}
}
