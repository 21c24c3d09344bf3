/*
 * Routes a view click to one of many handlers, chosen by an integer code fixed at construction, so
 * one listener class serves many unrelated screens. onClick casts target and payload to the types
 * its branch expects. It then either forwards them, with the clicked view, to a static helper, or
 * does the work inline: dismissing a snackbar, moving a single-choice selection, updating consent
 * state or opening a details dialog. An instance holds no state beyond its three constructor
 * values. A code paired with values of the wrong types fails with ClassCastException only when the
 * view is clicked.
 */
package app.dispatch4

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProductDetails
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj
import com.torverel.billing.view.SubscriptionTrayView
import com.lansano.otpublishers.headless.Internal.syncnotif.c_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView
import com.telvorix.solitairesdk.activities.SolitaireHelp
import com.telvorix.solitairesdk.views.BackgroundViewHolder
import com.telvorix.solitairesdk.views.CardViewHolder
import org.json.JSONArray
import org.json.JSONObject

/** Click listener whose behaviour is picked by [action]; [target] and [payload] are the captured values. */
class ClickDispatcher(@JvmField val action: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : View.OnClickListener {

    /**
     * Nothing is checked when the listener is built, so a mismatch between action and the runtime
     * types of target or payload shows up here as ClassCastException. Any code outside 0 to 17,
     * including a negative one, falls to the else branch.
     */
    override fun onClick(view: View) {
        when (action) {
            // Codes 0 and 13 to 16 pass target, payload and the clicked view unchanged to a static
            // helper, leaving all the work to that helper.
            0 -> wj.a(target as wj, payload as Image, view)
            1 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g_2).b.a(payload as String)
            // The snackbar is dismissed before the flag is touched. Flag a ends true whatever it
            // held before, so repeated clicks never toggle it back.
            2 -> { val notifier = target as c_2; val snackbar = payload as Snackbar
                snackbar.dismiss(); if (!(notifier.a)) notifier.a = true }
            // Same two steps as code 2, for a notifier of type f instead of c_2.
            3 -> { val notifier = target as com.lansano.otpublishers.headless.Internal.syncnotif.f; val snackbar = payload as Snackbar
                snackbar.dismiss(); if (!(notifier.a)) notifier.a = true }
            4 -> { val adapter = target as com.lansano.otpublishers.headless.UI.adapter.i
                // A new fragment is built on every click, so it starts with no state from earlier
                // clicks.
                val fragment = com.lansano.otpublishers.headless.UI.fragment.k()
                val bundle = Bundle()
                // The same tag string is stored in the arguments and used as the show tag.
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                fragment.arguments = bundle
                // The adapter's i and p and the clicked JSONObject are handed over before showing,
                // so the dialog has them when it is created.
                fragment.n = adapter.i
                fragment.r = payload as JSONObject
                fragment.i = adapter.p
                if (!fragment.isAdded) {
                    // adapter.q is cast to FragmentActivity without a check; any other context
                    // type throws here.
                    fragment.show((adapter.q as FragmentActivity).supportFragmentManager.beginTransaction().remove(fragment),
                        "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                }
            }
            5 -> { val adapter = target as com.lansano.otpublishers.headless.UI.adapter.D_2; val holder = payload as com.lansano.otpublishers.headless.UI.adapter.C_2
                // Keeps one control checked at a time: the remembered control l is unchecked, the
                // holder's c is checked and then remembered. When l is null, as on the first
                // click, only the check happens. For example, clicking row A and then row B leaves
                // A off, B on, and l pointing at B's control.
                adapter.l?.isChecked = false; holder.c.isChecked = true; adapter.l = holder.c }
            // Codes 6, 7 and 8 hand the item's a field to their adapter. Code 7 calls g; codes 6
            // and 8 call f.
            6 -> { val adapter = target as com.lansano.otpublishers.headless.UI.adapter.G; val data = payload as com.lansano.otpublishers.headless.UI.DataModels.i
                adapter.f(data.a) }
            7 -> { val adapter = target as com.lansano.otpublishers.headless.UI.adapter.O_2; val data = payload as com.lansano.otpublishers.headless.UI.DataModels.i
                adapter.g(data.a) }
            8 -> { val adapter = target as com.lansano.otpublishers.headless.UI.adapter.Q_2; val data = payload as com.lansano.otpublishers.headless.UI.DataModels.i
                adapter.f(data.a) }
            9 -> { val fragment = target as com.lansano.otpublishers.headless.UI.fragment.h; val property = payload as com.lansano.otpublishers.headless.UI.UIProperty.i
                // Passes the fragment's context and the property's l.b value to a_2.f.
                com.lansano.otpublishers.headless.Internal.a_2.f(fragment.requireContext(), property.l.b)
            }
            10 -> { val fragment = target as com.lansano.otpublishers.headless.UI.fragment.u_2; val binding = payload as com.lansano.otpublishers.headless.databinding.f
                // The switch state is read once and applied to the whole list below.
                val enable = binding.f.isChecked; val viewModel = fragment.d.value as com.lansano.otpublishers.headless.UI.viewmodel.d
                // Both collections are emptied first, so ids from an earlier click do not carry
                // over.
                viewModel.m.clear(); viewModel.n.clear()
                (com.bumptech.glide.f.d(viewModel.q) as Iterable<*>).forEach { item ->
                    val sdkItem = item as com.lansano.otpublishers.headless.UI.DataModels.f
                    // Every item's a is added to m. Where k.k returns a group id for it, n maps
                    // that group to the same list m.
                    viewModel.m.add(sdkItem.a); viewModel.k.k(sdkItem.a)?.let { groupId -> viewModel.n[groupId] = viewModel.m } }
                // The full id list goes out as a JSONArray with the switch state. The update is
                // skipped when c is null, but a() runs either way.
                viewModel.c?.updateAllSDKConsentStatus(JSONArray(viewModel.m), enable); viewModel.a()
            }
            11 -> { val fragment = target as com.lansano.otpublishers.headless.UI.fragment.I_2; val binding = payload as com.lansano.otpublishers.headless.databinding.g_2
                val allChecked = binding.c.isChecked; val viewModel = fragment.d.value as com.lansano.otpublishers.headless.UI.viewmodel.e
                // The update is skipped when e is null, but c() is still called afterwards.
                viewModel.e?.updateAllVendorsConsentLocal(com.bumptech.glide.f.d(viewModel.i) as String, allChecked); viewModel.c()
            }
            12 -> { val adapter = target as com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.h; val groupJson = payload as JSONObject
                // Follows the same steps as code 4, taking configuration, data and SDK from fields
                // k_2, l and m of this adapter.
                val configuration: OTConfiguration? = adapter.k_2
                val pcData: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2 = adapter.l
                val fragment = com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.e()
                val bundle = Bundle()
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                fragment.arguments = bundle
                fragment.n = configuration
                fragment.q = groupJson
                // s is a static field, so it is shared by every fragment of this type; the latest
                // click's data replaces what any earlier one set.
                com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.e.s = pcData
                val sdk: OTPublishersHeadlessSDK = adapter.m
                fragment.i = sdk
                if (!fragment.isAdded) {
                    // as? turns a context that is not a FragmentActivity into null, so the dialog
                    // is simply not shown instead of throwing.
                    val activity = adapter.j as? FragmentActivity
                    if (activity != null) {
                        fragment.show(activity.supportFragmentManager.beginTransaction().remove(fragment),
                            "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                    }
                }
            }
            13 -> ImageAdContentView.b(target as ImageAdContentView, payload as View.OnClickListener, view)
            14 -> SolitaireHelp.onItemClick(target as SolitaireHelp, payload as String, view)
            15 -> BackgroundViewHolder.onImageClick(target as BackgroundViewHolder, payload as com.telvorix.solitairesdk.data.models.Image, view)
            16 -> CardViewHolder.onImageClick(target as CardViewHolder, payload as com.telvorix.solitairesdk.data.models.Image, view)
            // The product is passed straight to the tray view's own click handler.
            17 -> { val trayView = target as SubscriptionTrayView; val product = payload as ProductDetails
                trayView.onProductClick(product) }
            else -> { val trayView = target as SubscriptionTrayView; val url = payload as String
                val context: Context = trayView.context
                SubscriptionTrayView.openUrl(context, url) }
        }
    }
}
