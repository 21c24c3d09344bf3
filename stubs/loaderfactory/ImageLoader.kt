// Stand-in for the ad SDK's Compose image loader (ad SDK, not served): an image loader for a context, whose
// image content loads and draws nothing here (no ad creatives).
package loaderfactory

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale

class ImageLoader(val context: Context) {
    @Composable
    fun Image(model: Any?, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, filterQuality: FilterQuality) {
    }
}
