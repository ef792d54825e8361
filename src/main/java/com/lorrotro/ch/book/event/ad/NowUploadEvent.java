package com.lorrotro.ch.book.event.ad;

/**
 * 立即上传广告事件
 */
public class NowUploadEvent {
}
