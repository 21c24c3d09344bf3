package com.telvorix.solitairesdk.views;

public class ApearanceItem {

    public String url; //resource name or url
    public String thumbnailUrl; //small thumbnail resource name or url
    public int resourceId;
    public int  thumbnailResourceId;

    /**
     * Falls back to the full url when no thumbnail url is set.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl == null ? url : thumbnailUrl;
    }
}
