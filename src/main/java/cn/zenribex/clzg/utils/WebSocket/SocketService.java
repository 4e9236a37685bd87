/*
 * Keeps one websocket open for the live event given in the start intent. onStartCommand reconnects
 * when there is no socket or the event id has changed. connect closes any old socket, opens a new
 * one on a shared OkHttp client, and on open sends a login message carrying the id. Incoming text
 * is handed to HandleSocketMsg on the main thread, and onDestroy closes the socket.
 */
package cn.zenribex.clzg.utils.WebSocket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.BuildConfig;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.model.SocketMSG;
import cn.zenribex.common.utils.JsonUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播互动的 websocket 连接：启动时带上活动 id（"ID"），连上后发送加入消息，收到的消息交给 HandleSocketMsg。
 * 地址用配置下发的 ws_url（ShareClzgPreferences.getWsUrl），没有时用 BuildConfig.SOCKET_URL（经 GlobalData.url 的设置）。
 */
public class SocketService extends Service {

    private static final String TAG = "SocketService";

    /**
     * Moves message handling from OkHttp's thread to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClient mClient;

    private WebSocket mWebSocket;

    /**
     * Event id of the current connection; the listener reads it when the socket opens.
     */
    private long mId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The id is read as an int extra and widened; a missing intent or extra gives 0.
        long id = intent == null ? 0 : intent.getIntExtra("ID", 0);
        // Repeated starts for the same id keep the existing socket.
        if (mWebSocket == null || id != mId) {
            mId = id;
            connect();
        }
        // With START_NOT_STICKY the system does not restart the service after killing it, so
        // callers must start it again.
        return START_NOT_STICKY;
    }

    static String getSocketUrl() {
        String url = ShareClzgPreferences.getWsUrl();
        return TextUtils.isEmpty(url) ? GlobalData.url(BuildConfig.SOCKET_URL) : url;
    }

    private void connect() {
        if (mWebSocket != null) {
            // 1000 is the normal-closure code; the old socket is closed before its field is
            // replaced.
            mWebSocket.close(1000, "switch");
        }
        if (mClient == null) {
            // Created once and reused across reconnects. A ping every 30 seconds keeps the
            // connection alive and lets OkHttp detect a dead link.
            mClient = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        }
        Request request = new Request.Builder().url(getSocketUrl()).build();
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                SocketMSG login = new SocketMSG();
                login.setType(HandleSocketMsg.LOGIN);
                // The id is sent as text in the data field of the login message.
                login.setData(String.valueOf(mId));
                webSocket.send(JsonUtil.bean2Json(login));
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HandleSocketMsg.handle(text);
                    }
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Failures are only logged; no reconnect is attempted here.
                Log.e(TAG, "socket failure", t);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mWebSocket != null) {
            // Closes with the normal-closure code before the service goes away.
            mWebSocket.close(1000, "stop");
            mWebSocket = null;
        }
        super.onDestroy();
    }
}
