/*
 * Builds outgoing IM messages that carry a single custom element, and reads incoming ones. Each
 * outgoing constructor fills a CustomData (type "message", an option such as "card", "web" or
 * "group", and a one-item info list of MessageData), serializes it with Gson and stores the bytes
 * in a new TIMCustomElem. The typing constructor writes a small JSON object instead. The
 * TIMMessage constructor parses the first element back into customData, and getSummary turns its
 * first info entry into preview text according to show_type.
 */
package cn.zenribex.im.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义Json结构的消息,以data表示消息数据
 */
public class CustomMessage extends Message {

    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Filled only by the TIMMessage constructor and setCustomData; the outgoing constructors build
     * a local of the same name, so this field stays null for them.
     */
    public CustomData customData;
    /**
     * The userAction value written into the typing JSON.
     */
    private final int TYPE_TYPING = 14;    // IM正在输入

    public enum Type {
        TYPING,
        INVALID,
        CARD,
    }


    /**
     * Assigned only by parseData, parseExt and setType; the Type constructor does not store its
     * argument here.
     */
    private Type type;

    /**
     * 构造函数,创建自定义消息
     *
     * @param type 自定义消息类型
     */
    public CustomMessage(Type type) {
        message = new TIMMessage();
        String data = "";
        JSONObject obj = new JSONObject();
        // Only TYPING produces JSON, {"userAction":14,...}; any other type, or a JSONException,
        // leaves data empty, so the element carries zero bytes.
        switch (type) {
            case TYPING:
                try {
                    obj.put("userAction", TYPE_TYPING);
                    obj.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = obj.toString();
                } catch (JSONException e) {
                    Log.e(TAG, "generate json error");
                }
                break;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }


    /**
     * 构造函数,创建自定义消息
     *
     * @param memberModel 名片信息
     */
    public CustomMessage(MemberModel memberModel) {
        TIMCustomElem elem = new TIMCustomElem();
        CustomData customData = new CustomData();
        customData.setType("message");
        customData.setOption("card");
        MessageData data = new MessageData();
        data.setC_title(memberModel.getMember_nickname());
        data.setC_dep(memberModel.getSign());
        data.setC_logo(memberModel.getAvatar());
        // show_type 1 makes getSummary render the nickname in brackets, e.g. "[T]".
        data.setShow_type(1);
        data.setOpen_type_var(memberModel.getMember_id());
        data.setOpen_type_var2(memberModel.getMember_username());
        MessageData.COtherBean cOtherBean = new MessageData.COtherBean();
        cOtherBean.setT_logo("");
        // user_type 1 gives open_type 211 with the public-account title; every other value gives
        // 212 with the personal-card title.
        if (memberModel.getUser_type() == 1) {
            data.setOpen_type(211);
            cOtherBean.setT_title("公众号名片");
        } else {
            data.setOpen_type(212);
            cOtherBean.setT_title("个人名片");
        }
        data.setC_other(cOtherBean);

        List<MessageData> list = new ArrayList<>();
        list.add(data);
        customData.setInfo(list);

        // Gson writes the CustomData fields as JSON, which parseData later reads back with Gson
        // through json2Bean.
        String json = new Gson().toJson(customData);
        elem.setData(json.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        this.message = message;
    }

    /**
     * 构造函数,创建个人主页消息
     *
     * @param memberModel 用户信息
     * @param url         打开的地址
     */
    public CustomMessage(MemberModel memberModel, String url) {
        TIMCustomElem elem = new TIMCustomElem();
        CustomData customData = new CustomData();
        customData.setType("message");
        customData.setOption("card");
        MessageData data = new MessageData();
        data.setC_title(memberModel.getMember_nickname());
        data.setC_dep(memberModel.getSign());
        data.setC_logo(memberModel.getAvatar());
        data.setShow_type(1);
        // Both open fields carry the url; open_type 60 matches the plain link constructor.
        data.setOpen_type_var(url);
        data.setOpen_type_var2(url);
        MessageData.COtherBean cOtherBean = new MessageData.COtherBean();
        cOtherBean.setT_logo("");
        data.setOpen_type(60);
        cOtherBean.setT_title("个人主页");
        data.setC_other(cOtherBean);
        List<MessageData> list = new ArrayList<>();
        list.add(data);
        customData.setInfo(list);

        String json = new Gson().toJson(customData);
        elem.setData(json.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        this.message = message;
    }

    /**
     * 构造函数,创建自定义消息
     */
    public CustomMessage(TIMMessage message) {
        // Only element 0 is inspected; if it is not a TIMCustomElem, customData and type stay
        // null.
        this.message = message;
        if (message.getElement(0) instanceof TIMCustomElem) {
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            // A fresh CustomData is set before parsing, so an empty payload still leaves a
            // non-null object.
            customData = new CustomData();
            parseData(elem.getData());
            parseExt(elem.getExt());
        }
    }

    /**
     * 构造函数,创建分享链接
     */
    public CustomMessage(String title, String logo, String dep, String url, MessageData.COtherBean cOtherBean) {
        TIMCustomElem elem = new TIMCustomElem();
        CustomData customData = new CustomData();
        customData.setType("message");
        customData.setOption("web");
        MessageData data = new MessageData();
        data.setC_title(title);
        data.setC_dep(dep);
        data.setC_logo(logo);
        data.setC_url(url);
        data.setShow_type(2);
        data.setOpen_type(60);
        data.setOpen_type_var(url);
        // A null cOtherBean is replaced by a default bean, so c_other is always set.
        if (null == cOtherBean) {
            cOtherBean = new MessageData.COtherBean("示例论坛", "");
        }
        data.setC_other(cOtherBean);
        List<MessageData> list = new ArrayList<>();
        list.add(data);
        customData.setInfo(list);

        String json = new Gson().toJson(customData);
        elem.setData(json.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        this.message = message;
    }

    /**
     * 构造函数,创建分享链接,打开类型为900
     */
    public CustomMessage(String title, String logo, String dep, String url, MessageData.COtherBean cOtherBean, int member_id) {
        TIMCustomElem elem = new TIMCustomElem();
        CustomData customData = new CustomData();
        customData.setType("message");
        customData.setOption("web");
        MessageData data = new MessageData();
        data.setC_title(title);
        data.setC_dep(dep);
        data.setC_logo(logo);
        data.setC_url(url);
        data.setShow_type(2);
        data.setOpen_type(900);
        // The member id is stored as its decimal string, e.g. 57 becomes "57"; the url goes only
        // into c_url.
        data.setOpen_type_var(String.valueOf(member_id));
        if (null == cOtherBean) {
            cOtherBean = new MessageData.COtherBean("示例论坛", "");
        }
        data.setC_other(cOtherBean);
        List<MessageData> list = new ArrayList<>();
        list.add(data);
        customData.setInfo(list);

        String json = new Gson().toJson(customData);
        elem.setData(json.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        this.message = message;
    }

    /**
     * 构造函数,创建指定打开类型的分享链接
     */
    public CustomMessage(String title, String logo, String dep, String url, MessageData.COtherBean cOtherBean, int open_type, int member_id) {
        TIMCustomElem elem = new TIMCustomElem();
        CustomData customData = new CustomData();
        customData.setType("message");
        customData.setOption("web");
        MessageData data = new MessageData();
        data.setC_title(title);
        data.setC_dep(dep);
        data.setC_logo(logo);
        data.setC_url(url);
        data.setShow_type(2);
        // Same as the 900 variant except that the caller supplies open_type.
        data.setOpen_type(open_type);
        data.setOpen_type_var(String.valueOf(member_id));
        if (null == cOtherBean) {
            cOtherBean = new MessageData.COtherBean("示例论坛", "");
        }
        data.setC_other(cOtherBean);
        List<MessageData> list = new ArrayList<>();
        list.add(data);
        customData.setInfo(list);

        String json = new Gson().toJson(customData);
        elem.setData(json.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        this.message = message;
    }

    /**
     * 构造函数,创建自定义消息-创建群
     */
    public CustomMessage(String groupName, List<GroupMemberModel> list) {
        TIMCustomElem elem = new TIMCustomElem();
        CustomData customData = new CustomData();
        customData.setType("message");
        customData.setOption("group");
        // Group name and member list are packed by MessageData's own constructor.
        MessageData data = new MessageData(groupName, list);
        List<MessageData> list2 = new ArrayList<>();
        list2.add(data);
        customData.setInfo(list2);

        String json = new Gson().toJson(customData);
        elem.setData(json.getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    public CustomData getData() {
        return customData;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 解析自定义消息Data部分
     *
     * @param data data部分
     */
    private void parseData(byte[] data) {
        // Set first so that every path, including the early return, leaves type INVALID.
        type = Type.INVALID;
        try {
            // UnsupportedEncodingException is an IOException, which is why that is the caught
            // type.
            String customStr = new String(data, "UTF-8");
            if (TextUtils.isEmpty(customStr)) {
                return;
            }
            // 解析自定义消息json
            char c = customStr.substring(0, 1).toCharArray()[0];
            // Only text that starts with '{' is parsed; leading whitespace or any other first
            // character keeps the empty CustomData. If Gson rejects the text, json2Bean returns
            // null and customData becomes null.
            if (c == '{') {
                customData = json2Bean(customStr, CustomData.class);
            }

        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        }
    }

    /**
     * Turns JsonSyntaxException into a null result, so callers must check for null.
     */
    public static <T> T json2Bean(String json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T json2Bean(JsonElement jsonElement, Class<T> classOfT) {
        try {
            return new Gson().fromJson(jsonElement, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 解析自定义消息Ext部分
     *
     * @param ext 自定义消息的Ext部分
     */
    private void parseExt(byte[] ext) {
        // Sets type to INVALID again; the decoded text is only tested for emptiness.
        type = Type.INVALID;
        try {
            String extStr = new String(ext, "UTF-8");
            if (TextUtils.isEmpty(extStr)) {
                return;
            }
        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        }
    }

    @Override
    public void save() {

    }

    /**
     * Reads only the first info entry. Example: show_type 2 with title "News" gives "[链接:News]",
     * and show_type 8 gives "News" alone. Any other value, a null or empty list, or a null
     * customData (whose exception is caught) returns null.
     */
    @Override
    public String getSummary() {
        try {
            if (null != customData.getInfo() && customData.getInfo().size() > 0) {
                switch (customData.getInfo().get(0).getShow_type()) {
                    case 1:// 卡片
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        return "[" + customData.getInfo().get(0).getC_title() + "]";
                    case 2://链接
                        return "[链接:" + customData.getInfo().get(0).getC_title() + "]";
                    case 8:
                        return customData.getInfo().get(0).getC_title();
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

}
