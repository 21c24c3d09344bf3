/*
 * Holds an empty nested permission class that declares no constants.
 */
package com.telvorix.solitairesdk;

public final class Manifest {
    public static final class permission {
    }
}
