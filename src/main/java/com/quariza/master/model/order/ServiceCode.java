/*
 * Declares an empty type; it has no fields or methods.
 */
package com.quariza.master.model.order;

public class ServiceCode {
}
