/*
 * Turns an IM SDK message into one of this program's message wrappers, choosing by the type of its
 * first element and returning null when no wrapper applies.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

public class MessageFactory {

    private MessageFactory() {

    }

    private static class CommonJson<T> {
        String cmd;
        T data;
    }

    public static Message getMessage(TIMMessage timMessage) {
        // Only element 0 decides the wrapper; Text and Face share TextMessage, and types without a
        // case fall out to null.
        switch (timMessage.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(timMessage);
            case Image:
                return new ImageMessage(timMessage);
            case Sound:
                return new VoiceMessage(timMessage);
            case Video:
                return new VideoMessage(timMessage);
            case GroupTips:
                return new GroupTipMessage(timMessage);
            case File:
                return new FileMessage(timMessage);
            case Custom:
                byte[] data = ((TIMCustomElem) timMessage.getElement(0)).getData();
                if (data == null || data.length == 0) {
                    return null;
                } else {

                    // Decodes with the platform default charset.
                    String dataString = new String(data);

                    try {
                        Gson gson = new Gson();
                        CommonJson<Object> commonJson = gson.fromJson( dataString,new TypeToken<CommonJson<Object>>() {
                        }.getType() );
                        // Payloads whose cmd matches one of four commands ignoring case, such as
                        // {"cmd":"PK"}, yield null; a non-JSON payload, or JSON without cmd (a
                        // null cmd throws here), lands in the catch and still becomes a
                        // CustomMessage.
                        if (commonJson.cmd.equalsIgnoreCase("linkmic") || commonJson.cmd.equalsIgnoreCase("pk") || commonJson.cmd.equalsIgnoreCase("CustomCmdMsg") || commonJson.cmd.equalsIgnoreCase("notifyPusherChange")) {
                            return null;
                        }
                    } catch (Exception e) {
                        // 普通的自定义消息怎么解析都无关命令
                    }
                    return new CustomMessage(timMessage);
                }
        }
        return null;
    }
}
