/*
 * Defers an Fl.a call over a parser until invoke; each public constructor fixes the caseId and the
 * argument shape, so the casts in invoke always match the constructor used.
 */
package app.dispatch4

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import java.util.ArrayList

class XmlFlowThunk private constructor(
    val caseId: Int,
    val parser: XmlPullParser,
    val fl: Fl,
    val list: ArrayList<*>,
    val other: Any,
    val ref: Any,
) : Function0<Any?> {

    constructor(
        parser: XmlPullParser,
        fl: Fl,
        list: ArrayList<*>,
        ref: Ref.ObjectRef<String>,
        other: ArrayList<*>,
    ) : this(0, parser, fl, list, other, ref)

    /**
     * Fields are reused across cases: here list holds e, other holds f and ref holds g, and invoke
     * passes them back in the order f, g, e.
     */
    constructor(
        parser: XmlPullParser,
        fl: Fl,
        f: kotlin.jvm.internal.D_2,
        g: kotlin.jvm.internal.D_2,
        e: ArrayList<*>,
    ) : this(1, parser, fl, e, f, g)

    override fun invoke(): Any? = when (caseId) {
        0 -> Fl.a(parser, fl, list, ref as Ref.ObjectRef<String>, other as ArrayList<*>)
        else -> Fl.a(parser, fl, other as kotlin.jvm.internal.D_2, ref as kotlin.jvm.internal.D_2, list as ArrayList<kotlin.jvm.internal.D_2>)
    }
}
