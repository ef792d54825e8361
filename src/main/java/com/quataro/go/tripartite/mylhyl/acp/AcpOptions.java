/*
 * The Builder writes straight into a single AcpOptions, so build returns the same object each
 * time. The permissions default to an empty array.
 */
package com.quataro.go.tripartite.mylhyl.acp;

/**
 * The permissions one Acp request asks for.
 */
public class AcpOptions {
	private String[] permissions = new String[0];

	public String[] getPermissions() {
		return permissions;
	}

	public static class Builder {
		private final AcpOptions options = new AcpOptions();

		public Builder setPermissions(String... permissions) {
			options.permissions = permissions;
			return this;
		}

		public AcpOptions build() {
			return options;
		}
	}
}
