/*
 * Declares an empty final public class with no fields, methods or constructors.
 */
package com.android.billingclient.api;

 final public class ILill1111LIIi {

}
