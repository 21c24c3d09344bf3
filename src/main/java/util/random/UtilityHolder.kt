/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package util.random

import kotlin.jvm.internal.DefaultConstructorMarker

class UtilityHolder(marker: DefaultConstructorMarker?)
