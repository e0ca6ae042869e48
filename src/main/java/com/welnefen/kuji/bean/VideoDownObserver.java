/*
 * Observable that holds one video's download progress. setCurPer marks a change only when the
 * value differs and notifies no one, so a caller must call notifyObservers afterwards. update does
 * nothing.
 */
package com.welnefen.kuji.bean;

import java.util.Observable;
import java.util.Observer;

public class VideoDownObserver extends Observable implements Observer {
	// 视频的vid
	public String vid;
	
	public String title;
	public String thumbnail;

	// 当前下载的参数
	public int curPer = 0;

	public void setCurPer(int curPer) {
		if (this.curPer != curPer) {
			this.curPer = curPer;
			this.setChanged();
		}
	}

	@Override
	public void update(Observable arg0, Object arg1) {

	}


}
