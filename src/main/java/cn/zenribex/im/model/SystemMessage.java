/*
 * Wraps an IM SDK custom message. One constructor reads an incoming message's custom element,
 * keeping its data bytes as a UTF-8 string and only logging its extension bytes. The other builds
 * an outgoing message from a Type by writing a small JSON payload into a new custom element
 * attached to a fresh TIMMessage.
 */
package cn.zenribex.im.model;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */

public class SystemMessage extends Message {

    private List<MessageData> messageDatas;
    private String data;
    private String desc;
    private Type type;
    private String TAG = getClass().getSimpleName();
    private final int TYPE_TYPING = 14;

    public SystemMessage(TIMMessage message) {
        this.message = message;
        // Only element 0 is read, and it must be a TIMCustomElem; any other element kind fails the
        // cast. parseData runs before parseExt, and both set type to INVALID, so a received
        // message ends with type INVALID.
        TIMCustomElem element = (TIMCustomElem) message.getElement(0);
        messageDatas = new ArrayList<>();
        parseData(element.getData());
        parseExt(element.getExt());
    }

    public SystemMessage(Type type) {

        this.message = new TIMMessage();
        JSONObject object = new JSONObject();
        // content starts empty, so a type without a case below, or a JSON error, leaves an element
        // with zero data bytes.
        String content = "";
        try {
            switch (type) {
                case TYPING:
                    // The typing payload carries userAction 14 and the actionParam string below.
                    object.put("userAction", TYPE_TYPING);
                    object.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    content = object.toString();
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(content.getBytes());
        message.addElement(elem);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String getSummary() {
        return null;
    }

    private void parseData(byte[] data) {
        // Stores the decoded text only when it is non-empty, so an empty payload leaves data null.
        // The "UTF-8" charset name can raise UnsupportedEncodingException, an IOException subtype,
        // which is only logged.
        type = Type.INVALID;
        try {
            String json = new String(data, "UTF-8");
            if (!TextUtils.isEmpty(json)) {
                this.data = json;
                Log.e("提示 自定义消息 ", json);
            }
        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        }
    }

    private void parseExt(byte[] data) {
        type = Type.INVALID;
        try {
            String json = new String(data, "UTF-8");
            if (!TextUtils.isEmpty(json)) {
                Log.e("提示 自定义消息Ext", json);
            }
        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        }
    }

    public String getData() {
        return data;
    }

    @Override
    public void save() {
    }

    public enum Type {
        TYPING, //正在输入
        INVALID, //无效
        CARD,
    }
}
