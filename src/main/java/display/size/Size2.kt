/*
 * Pairs a width dimension and a height dimension with value equality, so two sizes are equal when
 * both of their dimensions are equal. DEFAULT holds UndefinedDimension for each.
 */
package display.size

import com.bumptech.glide.c_2

public class Size2(public val width: c_2, public val height: c_2) {
    public companion object {
        @JvmField
        public val DEFAULT: Size2 = Size2(UndefinedDimension, UndefinedDimension)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is Size2) return false

        if(width != other.width) return false
        if(height != other.height) return false

        return true
    }

    override fun hashCode(): Int = 31 * width.hashCode() + height.hashCode()

    override fun toString(): String = "Size(width=$width, height=$height)"
}
