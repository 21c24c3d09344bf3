// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). The generated module type.
package modules

import android.content.Context
import com.bumptech.glide.b
import com.bumptech.glide.l

interface AppModule {
    fun registerComponents(context: Context, glide: b, registry: l)
}
