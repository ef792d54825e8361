/*
 * Value pairing a SHARE_PLATFORM with the icon resource id and display name that both share menus
 * show for it. The fields are set once in the constructor and afterwards only read.
 */
package com.lorrotro.share.tools.model;

public class SharePlatform {
    private SHARE_PLATFORM platform;
    private int platformIcon;
    private String platformName;

    public SharePlatform(SHARE_PLATFORM platform, int platformIcon, String platformName) {
        this.platform = platform;
        this.platformIcon = platformIcon;
        this.platformName = platformName;
    }

    public SHARE_PLATFORM getPlatform() {
        return platform;
    }

    public int getPlatformIcon() {
        return platformIcon;
    }

    public String getPlatformName() {
        return platformName;
    }
}
