package com.quataro.go.module;

/**
 * Settings of a content (CPU) page opened by FuseSdk.content/interactive. No network adapter for
 * content pages is present, so no page is opened and no setting is read.
 */
public class CpuConfig {
}
