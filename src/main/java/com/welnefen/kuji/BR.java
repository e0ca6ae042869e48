/*
 * Integer ids for the binding variables, mirrored by name in the mapper's variable-name lookup
 * table.
 */
package com.welnefen.kuji;

public class BR {
  public static final int _all = 0;
  public static final int model = 1;
  public static final int statusModel = 2;
  public static final int uiHandler = 3;
  public static final int viewHolder = 4;
}
