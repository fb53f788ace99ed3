/*
 * Declares an enum with no constants or members.
 */
package com.FenneVio;

public enum PermissionEnum {
}
