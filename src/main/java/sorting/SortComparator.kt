/*
 * A single Comparator whose kind, fixed at construction, selects one of fifteen numbered
 * orderings, or the else branch for Files. Most branches cast both arguments and delegate to
 * another class's comparison. Arguments of the wrong type throw ClassCastException.
 */
package sorting

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsicsKt
import androidx.constraintlayout.core.utils.GridCore
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import com.applovin.impl.y7
import com.applovin.impl.z7
import com.chartboost.sdk.impl.s6
import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.I_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
import com.smaato.sdk.core.csm.Network
import com.smaato.sdk.core.mvvm.model.csm.CsmRemoteSource
import com.telvorix.solitairesdk.basegame.Card
import com.telvorix.solitairesdk.games.FrogGame

import java.io.File
import java.nio.charset.Charset
import java.util.Comparator

import kotlin.Pair

class SortComparator(val kind: Int) : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int = when (kind){
    0 -> CsmRemoteSource.a((a as Network), (b as Network))
    1 -> { val a1 = a as File
      val b1 = b as File
      val chars: Charset = CrashlyticsReportPersistence.e
      // The arguments are swapped, so file names sort in descending order.
      b1.getName().compareTo(a1.getName())}
    2 -> { val a1 = a as File
      val b1 = b as File
      val chars: Charset = CrashlyticsReportPersistence.e
      val aName = a1.getName()
      val dotIndex: Int = CrashlyticsReportPersistence.f
      // Only the first CrashlyticsReportPersistence.f characters of each name are compared; a
      // shorter name makes substring throw.
      val aSubstring: String = aName.substring(0, dotIndex)
      val bName = b1.getName()
      aSubstring.compareTo(bName.substring(0, dotIndex))}
    3 -> LayoutNode.a((a as LayoutNode), (b as LayoutNode))
    // These are unchecked casts; the element types are not verified here.
    4 -> {  val pairA = a as Pair<Int, Int>
            val pairB = b as Pair<Int, Int>
      LayoutIntrinsicsKt.a(pairA, pairB)
    }
    5 -> GridCore.a((a as String), (b as String))
    6 -> LeastRecentlyUsedCacheEvictor.a((a as CacheSpan), (b as CacheSpan))
    7 -> SlowMotionData.Segment.a((a as SlowMotionData.Segment), (b as SlowMotionData.Segment))
    8 -> y7.b((a as z7), (b as z7))
    9 -> {
      val o1 = a as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment
      val o2 = b as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment
      // Start time decides first; end time and then speedDivisor only break ties.
      ComparisonChain.start().compare(o1.startTimeMs, o2.startTimeMs)
        .compare(o1.endTimeMs, o2.endTimeMs)
        .compare(o1.speedDivisor, o2.speedDivisor)
        .result()
    }
    10 -> {
      val cacheSpan = a as com.google.android.exoplayer2.upstream.cache.CacheSpan
      val spanB = b as com.google.android.exoplayer2.upstream.cache.CacheSpan
      val timestampA = cacheSpan.lastTouchTimestamp
      val timestampB = spanB.lastTouchTimestamp
      // Older lastTouchTimestamp sorts first, so 100 against 250 gives -1; only equal stamps fall
      // back to CacheSpan's own compareTo.
      val timestampDiff = timestampA - timestampB
      if (timestampDiff == 0L) {
        cacheSpan.compareTo(spanB)
      } else {
        if (timestampA < timestampB) -1 else 1
      }
    }
    11 -> { val a1 = a as Double
      val b1 = b as Double
      // Sorts the Doubles in ascending numeric order.
      a1.compareTo(b1)}
    12 -> {val a1 = a as I_2
      val b1 = b as I_2
      val b2 : Int = F_2.i(b1)
      val a2 : Int = F_2.i(a1)
      // b is compared to a, so larger F_2.i values come first.
      b2.compareTo(a2)}
    13 -> { val a1 = a as q_2
      val B1 = b as q_2
      val b1 = B1.h
      val a2 = a1.h
      // Same descending order on the h field; a null h on either side throws NullPointerException.
      val b2 : Int = F_2.i(b1!!)
      val a3 : Int = F_2.i(a2!!)
      b2.compareTo(a3)}
    14 -> FrogGame.b((a as Card), (b as Card))
    else -> s6.a((a as File), (b as File))
  }
}
