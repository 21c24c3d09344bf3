/*
 * Checks that a_2.newLinePath from (10, 20) to (30, 40) yields exactly a move to the start
 * followed by a line to the end.
 */
package androidx.datastore.core

import androidx.compose.ui.graphics.vector.PathNode
import org.junit.Assert.assertEquals
import org.junit.Test

class A2Test {
    @Test
    fun aLinePathEndsAtTheGivenEndPoint() {
        assertEquals(
            listOf(PathNode.MoveTo(10f, 20f), PathNode.LineTo(30f, 40f)),
            a_2.newLinePath(10f, 20f, 30f, 40f).nodes,
        )
    }
}
