package com.telvorix.solitairesdk;

import android.net.Uri;

import java.util.List;

public class Cloudinary {
    public static String transformUrl(String imagePath, int width, int height) {
        return getTransformedImageUrlFromPath(imagePath, width, height, 100);
    }

    /**
     * Inserts w_, h_ and q_ after every "upload" segment. For example, .../upload/img.jpg at
     * 640x360 becomes .../upload/w_640,h_360,q_100/img.jpg.
     */
    private static String getTransformedImageUrlFromPath(String imagePath, int width, int height, int quality) {
        //we can all get outta here if we are fetching the default width/height
        //(1920,1080).. no need to transform urls
        if (width == 1920 && height == 1080)
            return imagePath;

        Uri uri = Uri.parse(imagePath);
        List<String> pathParts = uri.getPathSegments();
        //If no path, then just get outta here
        if (pathParts.size() == 0) return imagePath;
        Uri.Builder builder = new Uri.Builder();
        // Only scheme, authority and path are copied, so any query or fragment is dropped.
        builder.scheme(uri.getScheme()).authority(uri.getAuthority());
        for (String part : pathParts) {
            builder.appendPath(part);
            if (part.equals("upload")) {
                String params = "w_" + width + ",h_" + height + ",q_" + quality;
                builder.appendPath(params);
            }
        }
        return builder.build().toString();
    }
}
