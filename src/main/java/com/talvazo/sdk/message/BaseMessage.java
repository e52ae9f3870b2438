package com.talvazo.sdk.message;

/**
 * One frame received from the device; the content is the frame's bytes as the device sent them.
 */
public class BaseMessage {
    private final Object mMsgContent;

    public BaseMessage(Object msgContent) {
        mMsgContent = msgContent;
    }

    public Object getMsgContent() {
        return mMsgContent;
    }
}
