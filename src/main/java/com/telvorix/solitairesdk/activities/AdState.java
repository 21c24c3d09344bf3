/*
 * Two shared AdState instances, BANNER and NONE, told apart only by identity.
 */
package com.telvorix.solitairesdk.activities;

public class AdState {
    public static final AdState BANNER = new AdState();
    public static final AdState NONE = new AdState();
}
