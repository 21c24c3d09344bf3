/*
 * Builds parcelable objects of one of four types picked by type: 0 Entry, 1 b, 2 e, anything else
 * MemoryCache.Key. Each branch reads fields in a fixed order that must match how the object was
 * written.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import coil.memory.MemoryCache

import com.github.mikephil.charting.data.Entry
import com.lansano.otpublishers.headless.UI.DataModels.b
import com.lansano.otpublishers.headless.UI.DataModels.e

import java.util.LinkedHashMap

class ModelParcelCreator<T : Any>(
  val type: Int,
) : Parcelable.Creator<T> {
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<out T?> = when (type) {
    0 -> arrayOfNulls<Entry>(size)
    1 -> arrayOfNulls<b>(size)
    2 -> arrayOfNulls<e>(size)
    else -> arrayOfNulls<MemoryCache.Key>(size)
  } as Array<out T?>

  @Suppress("UNCHECKED_CAST")
  override fun createFromParcel(parcel: Parcel): T = when (type) {
    0 -> {
      val entry = Entry()
      entry.b = 0.0f
      entry.c = null
      entry.d = 0.0f
      // The first float goes to d and the second to b. c is read only when the following int is 1,
      // otherwise it stays null.
      entry.d = parcel.readFloat()
      entry.b = parcel.readFloat()
      if (parcel.readInt() == 1) {
        entry.c = parcel.readParcelable(Any::class.java.classLoader)
      }
      entry
    }
    1 -> b(parcel)
    2 -> {
      val model = e()
      model.c = ArrayList()
      model.b = parcel.readString()
      model
    }
    else -> {
      // Reads a key, a count n, then n key–value string pairs, so n = 2 reads four more strings.
      // Any null string throws.
      val key = parcel.readString()!!
      val readInt = parcel.readInt()
      val linkedHashMap = LinkedHashMap<String, String>(readInt)
      for (i in 0 until readInt) {
        val key2 = parcel.readString()!!
        linkedHashMap.put(key2, parcel.readString()!!)
      }
      MemoryCache.Key(key, linkedHashMap)
    }
  } as T
}
