/*
 * Owns the single chat-server connection. init stores the message listener and calls connect,
 * which replaces WebSocketUtils.chatSocket with a new client built from AppConfig's host and port.
 * Text frames go to the current listener. When the current client closes while mClosed is false, a
 * reconnect is scheduled RECONNECT_DELAY later on a daemon thread. disconnect sets mClosed so
 * later closes are not retried.
 */
package com.dallalio.live.websocket;

import com.dallalio.live.utils.TLog;
import com.dallalio.live.utils.WebSocketUtils;
import com.star.baselibrary.util.AppConfig;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 直播间消息服务器的连接管理（单例）。连接 AppConfig.chat_server:chat_server_port，
 * 把连接放进 WebSocketUtils.chatSocket 供发送，收到的文本帧交给 MessageListener（WsChatService）。
 * 连接意外断开时隔一段时间自动重连，直到调用 disconnect
 */
public class WsManager {
    private static final String TAG = "WsManager";
    // 意外断开后重连的间隔
    private static final long RECONNECT_DELAY = 3000;

    /**
     * Volatile because socket callbacks read it on the client's own thread while init writes it
     * from the caller's.
     */
    private volatile MessageListener mListener;
    // 调用 disconnect 后为 true，不再自动重连
    private volatile boolean mClosed = true;
    /**
     * A single daemon thread, so reconnects never run in parallel and this thread does not keep
     * the process alive.
     */
    private final ScheduledExecutorService mReconnectExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ws-reconnect");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 收到服务器的文本帧
     */
    public interface MessageListener {
        void onMessage(String message);
    }

    private WsManager() {

    }

    public static WsManager getInstance() {
        return SingletonHolder.instance;
    }

    //单例模式
    private static class SingletonHolder {
        /**
         * The holder idiom creates the instance lazily on first getInstance and relies on class
         * initialization for thread-safe publication.
         */
        private static final WsManager instance = new WsManager();
    }

    /**
     * 设置消息监听并连接当前直播间的消息服务器；已有的连接先关闭
     */
    public synchronized void init(MessageListener listener) {
        // The listener is replaced before connecting, so frames from the new socket go to the new
        // listener.
        mListener = listener;
        connect();
    }

    /**
     * 关闭连接，不再自动重连
     */
    public synchronized void disconnect() {
        // mClosed is set before close(), so the onClose that follows sees the flag and schedules
        // no reconnect.
        mClosed = true;
        if (WebSocketUtils.chatSocket != null) {
            WebSocketUtils.chatSocket.close();
        }
    }

    /**
     * 关闭当前连接并重新连接
     */
    public synchronized void reconnect() {
        connect();
    }

    private synchronized void connect() {
        // Clearing mClosed here makes both init and reconnect turn automatic reconnection back on.
        mClosed = false;
        WebSocketClient old = WebSocketUtils.chatSocket;
        // chatSocket is cleared before the old client closes, so the old client's onClose fails
        // the client == chatSocket check and does not start a second reconnect.
        WebSocketUtils.chatSocket = null;
        if (old != null) {
            old.close();
        }
        try {
            URI uri = new URI("ws://" + AppConfig.chat_server + ":" + AppConfig.chat_server_port);
            WebSocketClient client = new ChatSocket(uri);
            WebSocketUtils.chatSocket = client;
            // The client is published to chatSocket before connect(), so its callbacks can match
            // themselves against the current socket.
            client.connect();
        } catch (URISyntaxException e) {
            TLog.error(TAG, "消息服务器地址错误: " + e.getMessage());
        }
    }

    /**
     * 意外断开的连接如果仍是当前连接，隔 RECONNECT_DELAY 后重连
     */
    private void scheduleReconnect(final WebSocketClient client) {
        // Skips closes after disconnect and closes of clients that connect has already replaced.
        if (mClosed || client != WebSocketUtils.chatSocket) {
            return;
        }
        mReconnectExecutor.schedule(() -> {
            synchronized (WsManager.this) {
                // The check is repeated under the lock because disconnect or a new connect may
                // have run during the delay. Without it, a stale timer could replace a fresh
                // connection.
                if (!mClosed && client == WebSocketUtils.chatSocket) {
                    TLog.error(TAG, "消息服务器重连");
                    connect();
                }
            }
        }, RECONNECT_DELAY, TimeUnit.MILLISECONDS);
    }

    private class ChatSocket extends WebSocketClient {

        ChatSocket(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            TLog.log(TAG, "消息服务器已连接: " + uri);
        }

        @Override
        public void onMessage(String message) {
            // The field is copied to a local once, so a concurrent init can't swap the listener
            // between the null check and the call.
            MessageListener listener = mListener;
            if (listener != null) {
                listener.onMessage(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            TLog.log(TAG, "消息服务器断开: " + code + " " + reason);
            // Every close of this client goes through scheduleReconnect, which decides whether to
            // retry.
            scheduleReconnect(this);
        }

        @Override
        public void onError(Exception ex) {
            // Errors are only logged; reconnecting is driven from onClose.
            TLog.error(TAG, "消息服务器错误: " + ex.getMessage());
        }
    }
}
