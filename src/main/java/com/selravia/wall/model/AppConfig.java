/*
 * Can't be built outside itself; calls through it reach the parent's single configuration.
 */
package com.selravia.wall.model;

/**
 * 与 com.selravia.wall.account.AppConfig 为同一配置：getInstance() 继承自父类，返回同一个单例。
 */
public class AppConfig extends com.selravia.wall.account.AppConfig {
	private AppConfig() {
	}
}
