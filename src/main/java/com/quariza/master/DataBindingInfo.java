/*
 * Declares an empty class in the app package with no members.
 */
package com.quariza.master;

public class DataBindingInfo {
}
