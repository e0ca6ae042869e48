/*
 * One menu entry holding an int id, a name, a picture URL string, an int statue and a target URL;
 * toString prints all five fields for logging.
 */
package com.welnefen.kuji.bean;

public class HomeMenuInfo {

	public int id;
	public String name;
	public String pic_url;
	public int statue;
	public String url;

	@Override
	public String toString() {
		return "HomeMenuInfo{" +
				"id=" + id +
				", name='" + name + '\'' +
				", pic_url='" + pic_url + '\'' +
				", statue=" + statue +
				", url='" + url + '\'' +
				'}';
	}
}
