/*
 * Declares an empty class with no fields or methods.
 */
package com.telvorix.solitairesdk.activities;

public class SettingInt {
}
