/*
 * Holds a label whose handling depends on kind: kind 1 keeps it as given, kind 2 requires it, and
 * other kinds prefix it.
 */
package core.tag

import app.dispatch4.StringUtils

class TaggedValue(label: String?, val kind: Int) {
    val label: String?

    init {
        this.label = when (kind) {
            1 -> label
            // A null label with kind 2 throws NullPointerException here.
            2 -> label!!
            else -> StringUtils.concatTwo("UnityScar", label)
        }
    }

    /**
     * For example, label "x" prints as "<x>" for kind 1 and "Phase('x')" for kind 2.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "<" + label + '>'
            2 -> "Phase('" + label + "')"
            else -> super.toString()
        }
    }
}
