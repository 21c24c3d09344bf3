/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package text.chars

import kotlin.jvm.internal.DefaultConstructorMarker

class PrivateCtorHolderK(marker: DefaultConstructorMarker?)
