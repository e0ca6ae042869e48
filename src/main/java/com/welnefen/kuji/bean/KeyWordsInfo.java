/*
 * One keyword record with int id, statue and value plus the keyword text; toString prints all four
 * for logging.
 */
package com.welnefen.kuji.bean;

public class KeyWordsInfo {

	public int id;
	public String keyword;
	public int statue;
	public int value;

	@Override
	public String toString() {
		return "KeyWordsInfo{" +
				"id=" + id +
				", keyword='" + keyword + '\'' +
				", statue=" + statue +
				", value=" + value +
				'}';
	}
}
