// Stand-in for Mob SMSSDK (SMS service): the handler registered with SMSSDK.registerEventHandler,
// told the outcome of each SMSSDK call through afterEvent.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
