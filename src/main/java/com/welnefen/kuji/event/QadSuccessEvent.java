/*
 * Carries one consultingId, fixed at construction because the field is final and has no setter.
 */
package com.welnefen.kuji.event;

public class QadSuccessEvent {
	private final String consultingId;

	public QadSuccessEvent(String consultingId) {
		this.consultingId = consultingId;
	}

	public String getConsultingId() {
		return consultingId;
	}
}
