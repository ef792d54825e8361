package com.lorrotro.ch.book.base;

import java.io.Serializable;

/**
 * 数据模型基类，可序列化以便放入 Intent/Bundle
 */
public class BaseModel implements Serializable {
}
