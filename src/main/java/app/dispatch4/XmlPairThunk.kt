/*
 * Defers an Fl.a call until invoke; the two public constructors differ only in whether firstD2
 * comes before or after fl, and that order picks the caseId and the Fl.a overload that invoke
 * calls with the same argument order.
 */
package app.dispatch4

import com.inmobi.media.Fl
import org.xmlpull.v1.XmlPullParser

class XmlPairThunk private constructor(
    val caseId: Int,
    val parser: XmlPullParser,
    val fl: Fl,
    val firstD2: kotlin.jvm.internal.D_2,
    val secondD2: kotlin.jvm.internal.D_2,
) : Function0<Any?> {

    constructor(
        parser: XmlPullParser,
        fl: Fl,
        firstD2: kotlin.jvm.internal.D_2,
        secondD2: kotlin.jvm.internal.D_2,
    ) : this(1, parser, fl, firstD2, secondD2)

    constructor(
        parser: XmlPullParser,
        firstD2: kotlin.jvm.internal.D_2,
        fl: Fl,
        secondD2: kotlin.jvm.internal.D_2,
    ) : this(0, parser, fl, firstD2, secondD2)

    override fun invoke(): Any? = when (caseId) {
        0 -> Fl.a(parser, firstD2, fl, secondD2)
        else -> Fl.a(parser, fl, firstD2, secondD2)
    }
}
