package com.oplus.olc.uploader.event

/**
 * 事件基类
 */
open class BaseEvent
