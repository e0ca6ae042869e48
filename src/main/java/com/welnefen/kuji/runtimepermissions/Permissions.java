/*
 * Three possible results of a permission check: granted, denied, or not found.
 */
package com.welnefen.kuji.runtimepermissions;

enum Permissions {
    GRANTED,DENIED,NOT_FOUND
}
