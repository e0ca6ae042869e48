package com.welnefen.kuji;

/**
 * you can use this class to store the information with the bindings
 */
public class DataBindingInfo {
}
