/*
 * Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushMessage (not on Maven Central): a pushed
 * message. The app reads content, topic and alias; notified tells a tapped notification from a
 * pass-through message (see PushMessageReceiver). The setters are how a message is made, since no
 * push service sends one here.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;
    private String topic;
    private String alias;
    private boolean notified;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
