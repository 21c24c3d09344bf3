/*
 * Routes key presses from many TV list rows to one of sixteen numbered handlers or a fallback,
 * chosen by kind, and each handler casts target and tag to the adapter and row types it expects.
 * Every handler except kind 0 first turns keyCode and event into one code through d.d. It then
 * checks that code, and sometimes the row's adapterPosition against the first or last row, to
 * decide whether to store the selected row, move or keep focus, recolour the row, or notify a
 * fragment. Returning true consumes the event, and false leaves it to the view's default key
 * handling. The casts fix which target and tag types go with each kind, so a mismatched pair
 * throws ClassCastException on the first key press that reaches that handler.
 */
package app.dispatch4

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import app.render.RenderHelpers
import com.bumptech.glide.d
import com.inmobi.media.Nh
import com.inmobi.media.ci
import com.lansano.otpublishers.headless.UI.TVUI.adapter.B_2
import com.lansano.otpublishers.headless.UI.TVUI.adapter.E_2
import com.lansano.otpublishers.headless.UI.TVUI.adapter.c_2
import com.lansano.otpublishers.headless.UI.TVUI.adapter.n_2
import com.lansano.otpublishers.headless.UI.TVUI.adapter.t_2

/**
 * A [View.OnKeyListener] shared by several list rows. [kind] selects the handler;
 * [target] and [tag] are the objects that handler works on (usually an adapter and its holder).
 */
class FocusKeyListener(
    val kind: Int,
    val target: Any,
    val tag: Any
) : View.OnKeyListener {

    /**
     * The result is the value of the when over kind. Any kind outside 0..15, negatives included,
     * falls to the final else branch, so an unknown kind is handled as the t_2/s_2 list rather
     * than rejected.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return when (kind) {
            0 -> {
                // Kind 0 does no key checks of its own: it passes both casts, the view, keyCode
                // and event to Nh.a and returns that Boolean unchanged.
                val item = target as ci
                val nh = tag as Nh
                Nh.a(item, nh, v, keyCode, event)
            }
            1 -> {
                val purposeListAdapter = target as c_2
                // mapKey is computed once, but the later tests call d.d again with the same
                // arguments. If d.d gives the same answer each time, the tests compare against
                // distinct codes, so at most one of them can match.
                val mapKey = d.d(keyCode, event)
                val holder = tag as com.lansano.otpublishers.headless.UI.TVUI.adapter.b
                when {
                    mapKey == 22 -> {
                        // n is set to the row's position before j.q() runs, so anything q() reads
                        // from the adapter already sees the new row.
                        purposeListAdapter.n = holder.adapterPosition
                        purposeListAdapter.j.q()
                        val color =
                            Color.parseColor(purposeListAdapter.m.j.Q.g)
                        holder.b.setTextColor(color)
                        val backgroundColor =
                            Color.parseColor(purposeListAdapter.m.j.Q.f)
                        holder.c.setBackgroundColor(backgroundColor)
                        true
                    }
                    // The first-row test only matches at position 0. On any other row a 25 falls
                    // through the remaining tests and ends in else, returning false.
                    holder.adapterPosition == 0 && d.d(
                        keyCode,
                        event
                    ) == 25 -> {
                        purposeListAdapter.j.p()
                        true
                    }
                    // A 23 is consumed with no action on every row, because this test has no
                    // position condition.
                    d.d(keyCode, event) == 23 -> {
                        true
                    }
                    // With p holding 5 items the last index is 4, so a 26 at position 4 keeps
                    // focus on the row and is consumed, while the same code at position 3 reaches
                    // else and returns false. With an empty p, size - 1 is -1, so only a holder
                    // whose adapterPosition is -1 would match.
                    holder.adapterPosition == purposeListAdapter.p.size - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        // Returning true after focusing the row's own itemView stops the 26 from
                        // going on to default focus handling at the bottom of the list.
                        holder.itemView.requestFocus()
                        true
                    }
                    else -> false
                }
            }
            2 -> {
                val tvAdapterHelper = target as n_2
                val mapKey = d.d(keyCode, event)
                val item = tag as com.lansano.otpublishers.headless.UI.TVUI.adapter.m
                when {
                    // Unlike kind 1, the last-row test runs before any other code is checked, and
                    // its bound is itemCount rather than the size of a backing list.
                    mapKey == 26 && item.adapterPosition == tvAdapterHelper.itemCount - 1 -> {
                        item.itemView.requestFocus()
                        true
                    }
                    else -> {
                        // i is cast to l only inside the branches that call it, so a value of
                        // another type fails only when a 22, 23 or 24 reaches one of those calls.
                        val fragment = tvAdapterHelper.i
                        when {
                            d.d(keyCode, event) == 22 -> {
                                (fragment as com.lansano.otpublishers.headless.UI.TVUI.adapter.l).a(22)
                                true
                            }
                            // && evaluates left to right, so b(item) runs only for a 21 when
                            // w(k_2) is false. The event is consumed only if b(item) also returns
                            // true; otherwise the else branch runs and returns false.
                            d.d(keyCode, event) == 21
                                    && !com.lansano.otpublishers.headless.UI.fragment.c_2.w(tvAdapterHelper.k_2)
                                    && tvAdapterHelper.b(item) -> {
                                true
                            }
                            else -> {
                                // A 24 or 23 calls a() with no argument but still returns false,
                                // so the fragment is told and the event continues to default
                                // handling. Kinds 4 to 7 return true for the same codes.
                                if (d.d(keyCode, event) == 24
                                    || d.d(
                                        keyCode,
                                        event
                                    ) == 23
                                ) {
                                    (fragment as com.lansano.otpublishers.headless.UI.TVUI.adapter.l).a()
                                }
                                false
                            }
                        }
                    }
                }
            }
            3 -> {
                val consentListAdapter = target as t_2
                val mapKey = d.d(keyCode, event)
                val holder = tag as com.lansano.otpublishers.headless.UI.TVUI.adapter.s_2
                when {
                    mapKey == 22 -> {
                        // m records the row that got the 22, and i_2.A is set to true, before any
                        // focus request in this branch runs.
                        consentListAdapter.m = holder.adapterPosition
                        consentListAdapter.i_2.A = true
                        // Visibility 0 is View.VISIBLE. When n.h is shown it takes focus;
                        // otherwise e_2 is made focusable in touch mode and is focused only when
                        // a_2.p returns false for its current text.
                        if (consentListAdapter.i_2.n.h.visibility == 0) {
                            consentListAdapter.i_2.n.h.requestFocus()
                        } else {
                            consentListAdapter.i_2.n.e_2.isFocusableInTouchMode =
                                true
                            if (!com.lansano.otpublishers.headless.Internal.a_2.p(
                                    consentListAdapter.i_2.n.e_2.text.toString()
                                )
                            ) {
                                consentListAdapter.i_2.n.e_2.requestFocus()
                            }
                        }
                        // These three clearFocus calls run whichever of n.h or e_2 was chosen
                        // above.
                        consentListAdapter.i_2.q.clearFocus()
                        consentListAdapter.i_2.p.clearFocus()
                        consentListAdapter.i_2.o.clearFocus()
                        // The colours come from k_2.j.Q, with g for text and f for background,
                        // both passed straight to Color.parseColor.
                        val color =
                            Color.parseColor(consentListAdapter.k_2.j.Q.g)
                        holder.b.setTextColor(color)
                        val backgroundColor =
                            Color.parseColor(consentListAdapter.k_2.j.Q.f)
                        holder.c.setBackgroundColor(backgroundColor)
                        true
                    }
                    holder.adapterPosition == 0 && d.d(
                        keyCode,
                        event
                    ) == 25 -> {
                        // x picks which of r, s, t or u takes focus. Any other value focuses
                        // nothing, but the event is still consumed by the true below.
                        when (consentListAdapter.i_2.x) {
                            "A_F" -> consentListAdapter.i_2.r.requestFocus()
                            "G_L" -> consentListAdapter.i_2.s.requestFocus()
                            "M_R" -> consentListAdapter.i_2.t.requestFocus()
                            "S_Z" -> consentListAdapter.i_2.u.requestFocus()
                        }
                        true
                    }
                    // With n holding 3 items, a 26 at position 2 focuses holder.c, not itemView as
                    // in kind 1.
                    holder.adapterPosition == consentListAdapter.n.size - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holder.c.requestFocus()
                        true
                    }
                    // This test comes after both position tests, but those need a 25 or 26, so a
                    // 23 still reaches it on any row and is consumed.
                    d.d(keyCode, event) == 23 -> {
                        true
                    }
                    else -> false
                }
            }
            4 -> {
                // Kinds 4 to 7 run the same steps and differ only in the holder type cast: D_2,
                // C_2, A_2 and B_2.
                val filterListAdapter = target as E_2
                val mapKey = d.d(keyCode, event)
                val holder = tag as com.lansano.otpublishers.headless.UI.TVUI.adapter.D_2
                when {
                    mapKey == 22 -> {
                        // A 22 is sent to l.v as a(22) on every row, and no selected position is
                        // stored in the adapter.
                        filterListAdapter.l.v.a(22)
                        true
                    }
                    holder.adapterPosition == filterListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holder.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        // Both 24 and 23 reach l.v as a(24). The row's itemView then stops being
                        // focusable and stays that way until something sets isFocusable back to
                        // true.
                        val listener = filterListAdapter.l.v
                        listener.a(24)
                        holder.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            5 -> {
                // Same steps as kind 4, with tag cast to C_2.
                val filterListAdapter = target as E_2
                val mapKey = d.d(keyCode, event)
                val holder = tag as com.lansano.otpublishers.headless.UI.TVUI.adapter.C_2
                when {
                    mapKey == 22 -> {
                        filterListAdapter.l.v.a(22)
                        true
                    }
                    holder.adapterPosition == filterListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holder.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        val listener = filterListAdapter.l.v
                        listener.a(24)
                        holder.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            6 -> {
                // Same steps as kind 4, with tag cast to A_2.
                val filterListAdapter = target as E_2
                val mapKey = d.d(keyCode, event)
                val holder = tag as com.lansano.otpublishers.headless.UI.TVUI.adapter.A_2
                when {
                    mapKey == 22 -> {
                        filterListAdapter.l.v.a(22)
                        true
                    }
                    holder.adapterPosition == filterListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holder.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        val listener = filterListAdapter.l.v
                        listener.a(24)
                        holder.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            7 -> {
                // Same steps as kind 4, with tag cast to B_2.
                val filterListAdapter = target as E_2
                val mapKey = d.d(keyCode, event)
                val holder = tag as B_2
                when {
                    mapKey == 22 -> {
                        filterListAdapter.l.v.a(22)
                        true
                    }
                    holder.adapterPosition == filterListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holder.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        val listener = filterListAdapter.l.v
                        listener.a(24)
                        holder.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            8 -> {
                // Same steps as kind 1: p stores the selected row, and the size of r sets the last
                // index for the 26 test.
                val groupListAdapter = target as com.lansano.otpublishers.headless.UI.TVUI.adapter.G
                val mapKey = d.d(keyCode, event)
                val holder = tag as com.lansano.otpublishers.headless.UI.TVUI.adapter.F_2
                when {
                    mapKey == 22 -> {
                        // p is set before j.q() runs, so q() sees the new row if it reads p.
                        groupListAdapter.p = holder.adapterPosition
                        groupListAdapter.j.q()
                        val color =
                            Color.parseColor(groupListAdapter.m.j.Q.g)
                        holder.b.setTextColor(color)
                        val backgroundColor =
                            Color.parseColor(groupListAdapter.m.j.Q.f)
                        holder.c.setBackgroundColor(backgroundColor)
                        true
                    }
                    holder.adapterPosition == 0 && d.d(
                        keyCode,
                        event
                    ) == 25 -> {
                        groupListAdapter.j.p()
                        true
                    }
                    d.d(keyCode, event) == 23 -> {
                        true
                    }
                    holder.adapterPosition == groupListAdapter.r.size - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holder.itemView.requestFocus()
                        true
                    }
                    else -> false
                }
            }
            9 -> {
                val googleVendorListAdapter = target as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.b
                val groupItemHolder = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.a_2
                val mapKey = d.d(keyCode, event)
                when {
                    mapKey == 22 -> {
                        googleVendorListAdapter.m = groupItemHolder.adapterPosition
                        googleVendorListAdapter.j.q()
                        // q and Q may be null. Each colour is applied only when its string is
                        // non-null and non-empty, so a missing value keeps the row's current
                        // colour instead of reaching Color.parseColor.
                        val pcUIProperty = googleVendorListAdapter.q
                        val colorProperty = pcUIProperty?.Q
                        val textColor: String? = colorProperty?.g
                        val safeTextColor = textColor?.takeIf { it.isNotEmpty() }
                        if (safeTextColor != null) {
                            groupItemHolder.b.setTextColor(Color.parseColor(safeTextColor))
                        }
                        val bgColor: String? = colorProperty?.f
                        val safeBgColor = bgColor?.takeIf { it.isNotEmpty() }
                        if (safeBgColor != null) {
                            groupItemHolder.c.setBackgroundColor(
                                Color.parseColor(safeBgColor)
                            )
                        }
                        true
                    }
                    groupItemHolder.adapterPosition == 0 && d.d(
                        keyCode,
                        event
                    ) == 25 -> {
                        googleVendorListAdapter.j.p()
                        true
                    }
                    // A 23 is consumed before the last-row test, on every row.
                    d.d(keyCode, event) == 23 -> true
                    groupItemHolder.adapterPosition == googleVendorListAdapter.o.size - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        groupItemHolder.itemView.requestFocus()
                        true
                    }
                    else -> false
                }
            }
            10 -> {
                // Here the roles are swapped: target is cast to f and used as the row holder, and
                // tag is cast to h and used as the adapter, so callers must pass them in that
                // order.
                val vendorHolder = target as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.f
                val vendorAdapter = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.h
                val mapKey = d.d(keyCode, event)
                when {
                    // The last index comes from i.length(). With a length of 4, a 26 at position 3
                    // keeps focus on the row and is consumed.
                    mapKey == 26 && vendorHolder.adapterPosition == vendorAdapter.i.length() - 1 -> {
                        vendorHolder.itemView.requestFocus()
                        true
                    }
                    else -> {
                        val fragment = vendorAdapter.l
                        when {
                            d.d(keyCode, event) == 22 -> {
                                (fragment as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e).a(22)
                                true
                            }
                            // vendorAdapter.a(vendorHolder) runs only for a 21, and the event is
                            // consumed only when it returns true.
                            d.d(keyCode, event) == 21 && vendorAdapter.a(vendorHolder) -> {
                                true
                            }
                            else -> {
                                // As in kind 2, a 24 or 23 calls a() on the fragment but returns
                                // false, so the event still goes on to default handling.
                                if (d.d(keyCode, event) == 24
                                    || d.d(
                                        keyCode,
                                        event
                                    ) == 23
                                ) {
                                    (fragment as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e).a()
                                }
                                false
                            }
                        }
                    }
                }
            }
            11 -> {
                val tvFilterAdapter = target as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.k
                val tvFilterHolder = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.j
                val mapKey = d.d(keyCode, event)
                when {
                    mapKey == 22 -> {
                        // l stores the row and i_2.y is set to true. i_2.l_2.a() runs only when
                        // l_2 is non-null, and focus is then cleared from o, n and m before the
                        // row is recoloured.
                        tvFilterAdapter.l = tvFilterHolder.adapterPosition
                        tvFilterAdapter.i_2.y = true
                        tvFilterAdapter.i_2.l_2?.a()
                        tvFilterAdapter.i_2.o.clearFocus()
                        tvFilterAdapter.i_2.n.clearFocus()
                        tvFilterAdapter.i_2.m.clearFocus()
                        // The ?. chain passes null here when p or Q is missing. Color.GRAY goes
                        // with the text colour and Color.BLACK with the background below.
                        val textColorRes = RenderHelpers.parseColorOr(
                            Color.GRAY,
                            tvFilterAdapter.p?.Q?.g
                        )
                        tvFilterHolder.b.setTextColor(textColorRes)
                        val bgColorRes = RenderHelpers.parseColorOr(
                            Color.BLACK,
                            tvFilterAdapter.p?.Q?.f
                        )
                        tvFilterHolder.c.setBackgroundColor(bgColorRes)
                        true
                    }
                    tvFilterHolder.adapterPosition == 0 && d.d(
                        keyCode,
                        event
                    ) == 25 -> {
                        // v picks which of p, q, r or s takes focus. Any other value focuses
                        // nothing, but the event is still consumed.
                        when (tvFilterAdapter.i_2.v) {
                            "A_F" -> tvFilterAdapter.i_2.p.requestFocus()
                            "G_L" -> tvFilterAdapter.i_2.q.requestFocus()
                            "M_R" -> tvFilterAdapter.i_2.r.requestFocus()
                            "S_Z" -> tvFilterAdapter.i_2.s.requestFocus()
                        }
                        true
                    }
                    // The size of m sets the last index, and a 26 there focuses holder.c rather
                    // than itemView.
                    tvFilterHolder.adapterPosition == tvFilterAdapter.m.size - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        tvFilterHolder.c.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 23 -> {
                        true
                    }
                    else -> false
                }
            }
            12 -> {
                val disclosureListAdapter = target as com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.m
                val holderP = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.p
                val mapKey = d.d(keyCode, event)
                // l is cast to v_2 before any code is checked, so in kinds 12 to 15 every key
                // press, even one that ends in false, needs l to be a v_2.
                val listener2 = disclosureListAdapter.l as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.v_2
                when {
                    mapKey == 22 -> {
                        // When z is null the call is skipped, but the 22 is still consumed.
                        listener2.z?.a(22)
                        true
                    }
                    holderP.adapterPosition == disclosureListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holderP.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        // A 24 or 23 reaches z as a(24) only when z is non-null, but the row's
                        // focusability is turned off either way.
                        val vendorListFragment = listener2.z
                        if (vendorListFragment != null) {
                            vendorListFragment.a(24)
                        }
                        holderP.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            13 -> {
                // Same steps as kind 12, with tag cast to r_2.
                val disclosureListAdapter = target as com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.m
                val holderR = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.r_2
                val mapKey = d.d(keyCode, event)
                val listener2 = disclosureListAdapter.l as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.v_2
                when {
                    mapKey == 22 -> {
                        listener2.z?.a(22)
                        true
                    }
                    holderR.adapterPosition == disclosureListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holderR.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        val vendorListFragment = listener2.z
                        if (vendorListFragment != null) {
                            vendorListFragment.a(24)
                        }
                        holderR.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            14 -> {
                // Same steps as kind 12, with tag cast to o_2.
                val disclosureListAdapter = target as com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.m
                val holderO = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.o_2
                val mapKey = d.d(keyCode, event)
                val listener2 = disclosureListAdapter.l as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.v_2
                when {
                    mapKey == 22 -> {
                        listener2.z?.a(22)
                        true
                    }
                    holderO.adapterPosition == disclosureListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holderO.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        val vendorListFragment = listener2.z
                        if (vendorListFragment != null) {
                            vendorListFragment.a(24)
                        }
                        holderO.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            15 -> {
                // Same steps as kind 12, with tag cast to q_2.
                val disclosureListAdapter = target as com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.m
                val holderQ = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.q_2
                val mapKey = d.d(keyCode, event)
                val listener2 = disclosureListAdapter.l as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.v_2
                when {
                    mapKey == 22 -> {
                        listener2.z?.a(22)
                        true
                    }
                    holderQ.adapterPosition == disclosureListAdapter.itemCount - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        holderQ.itemView.requestFocus()
                        true
                    }
                    d.d(keyCode, event) == 24
                            || d.d(
                        keyCode,
                        event
                    ) == 23 -> {
                        val vendorListFragment = listener2.z
                        if (vendorListFragment != null) {
                            vendorListFragment.a(24)
                        }
                        holderQ.itemView.isFocusable =
                            false
                        true
                    }
                    else -> false
                }
            }
            else -> {
                // The fallback handles every kind not listed above. Its steps match kind 9, with o
                // as the stored position, s for the colours and q for the last index.
                val iabVendorListAdapter = target as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.t_2
                val mapKey = d.d(keyCode, event)
                val tvGroupHolder = tag as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.s_2
                when {
                    mapKey == 22 -> {
                        // o is set before j.q() runs, so q() sees the new row if it reads o.
                        iabVendorListAdapter.o = tvGroupHolder.adapterPosition
                        iabVendorListAdapter.j.q()
                        // Each colour is applied only when s, Q and the string are all present and
                        // the string is non-empty. Otherwise the row keeps its current colour.
                        val pcUIProperty = iabVendorListAdapter.s
                        val colorProperty = pcUIProperty?.Q
                        val textColor: String? = colorProperty?.g
                        val safeTextColor = textColor?.takeIf { it.isNotEmpty() }
                        if (safeTextColor != null) {
                            tvGroupHolder.b.setTextColor(Color.parseColor(safeTextColor))
                        }
                        val bgColor: String? = colorProperty?.f
                        val safeBgColor = bgColor?.takeIf { it.isNotEmpty() }
                        if (safeBgColor != null) {
                            tvGroupHolder.c.setBackgroundColor(Color.parseColor(safeBgColor))
                        }
                        true
                    }
                    tvGroupHolder.adapterPosition == 0 && d.d(
                        keyCode,
                        event
                    ) == 25 -> {
                        iabVendorListAdapter.j.p()
                        true
                    }
                    // A 23 is consumed here on every row, before the last-row test.
                    d.d(keyCode, event) == 23 -> true
                    // With q holding 2 items, a 26 at position 1 keeps focus on the row and is
                    // consumed; at position 0 it ends in else and returns false.
                    tvGroupHolder.adapterPosition == iabVendorListAdapter.q.size - 1 && d.d(
                        keyCode,
                        event
                    ) == 26 -> {
                        tvGroupHolder.itemView.requestFocus()
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
