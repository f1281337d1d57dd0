package com.dallalio.live.utils;

import org.java_websocket.client.WebSocketClient;

/**
 * 直播间聊天的 WebSocket 连接。由 WsManager 建立并赋值，
 * WsChatService 先判断 isOpen() 再通过它发送消息
 */
public class WebSocketUtils {

    public static WebSocketClient chatSocket;
}
