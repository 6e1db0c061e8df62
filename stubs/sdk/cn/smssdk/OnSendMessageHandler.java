// Stand-in for Mob SMSSDK (SMS service), written from the app's callers. Returning true skips the send.
package cn.smssdk;

public interface OnSendMessageHandler {
    boolean onSendMessage(String country, String phone);
}
