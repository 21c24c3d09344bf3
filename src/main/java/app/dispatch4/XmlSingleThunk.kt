/*
 * Defers a call on parser, fl and d2: caseId 0 calls Fl.b, and any other value calls Fl.a.
 */
package app.dispatch4

import com.inmobi.media.Fl
import org.xmlpull.v1.XmlPullParser

class XmlSingleThunk(
    val parser: XmlPullParser,
    val fl: Fl,
    val d2: kotlin.jvm.internal.D_2,
    val caseId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (caseId) {
        0 -> Fl.b(parser, fl, d2)
        else -> Fl.a(parser, fl, d2)
    }
}
