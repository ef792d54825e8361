/*
 * Logs an ad event and posts it on the default EventBus; nowSendAdEvent instead posts a field-less
 * NowUploadEvent.
 */
package com.lorrotro.ch.book.event.ad;

import com.lorrotro.ch.book.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件 工具类
 */
public class EventUtils {

    public static void sendAdEvent(AdEvent event) {
        // Logging calls toString first, so a null event throws here before anything is posted.
        LogUtil.d("sendAdEvent : " + event.toString());
        EventBus.getDefault().post(event);
    }

    public static void nowSendAdEvent() {
        LogUtil.d("nowSendAdEvent : now");
        EventBus.getDefault().post(new NowUploadEvent());
    }
}
