/*
 * Has no fields or methods, so the type itself is the whole signal.
 */
package com.welnefen.kuji.event;

public class RefreshOderListEvent {
}
