/*
 * Declares an empty class with no fields or methods.
 */
package com.raldavex.aid.base;

public class FragmentFactory {
}
