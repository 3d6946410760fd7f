/*
 * Pairs an error type name with a count and has no accessors.
 */
package com.al.obdroad.model;

public class ErrorType {

    private String errorType;
    private int errorCount;
}
