/*
 * Immutable pairing of an Image with an enabled flag. The single-argument constructor leaves the
 * flag false.
 */
package com.telvorix.solitairesdk.views;

import com.telvorix.solitairesdk.data.models.Image;

public class ImageState {
    public final boolean enabled;
    public final Image image;

    public ImageState(Image image) {
        this.image = image;
        enabled = false;
    }

    public ImageState(Image image, boolean enabled) {
        this.image = image;
        this.enabled = enabled;
    }
}
