/*
 * Declares an empty public class with no fields or methods.
 */
package com.FenneVio;

public class ModelBanner {
}
