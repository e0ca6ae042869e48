/*
 * Holds either a message text or a count with a notifier flag, depending on which constructor is
 * used.
 */
package com.welnefen.kuji.event;

/***
 * 传递简单消息的EVENT
 * 
 */
public class MsgEvent {
    /**
     * Has no setter, so only the String constructor sets it; the count constructors leave it null.
     */
    String msg;
    int count;
    /**
     * False unless the two-argument constructor or setShowNotifier sets it.
     */
    boolean isShowNotifier;
    public MsgEvent(int count){
    	this.count = count;
    }
    public MsgEvent(int count,boolean isShowNotifier){
    	this.count = count;
    	this.isShowNotifier = isShowNotifier;
    }
    public MsgEvent(String msg) {
        this.msg = msg;
    }
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getMsg() {
		return msg;
	}
	public boolean isShowNotifier() {
		return isShowNotifier;
	}
	public void setShowNotifier(boolean isShowNotifier) {
		this.isShowNotifier = isShowNotifier;
	}
	@Override
	public String toString() {
		return "MsgEvent{msg='" + msg + "', count=" + count
				+ ", isShowNotifier=" + isShowNotifier + "}";
	}
    
}
