/*
 * Value object holding three Android resource ids: a string for the ad text and two drawables, one
 * for phones and one for tablets. The fields have no setters, and equals compares all three ids.
 */
package com.telvorix.solitairesdk.house_ads;

public class HouseAd {
    private int text;
    private int phoneBackground;
    private int tabletBackground;

    public HouseAd(int text, int phoneBackground, int tabletBackground) {
        this.text = text;
        this.phoneBackground = phoneBackground;
        this.tabletBackground = tabletBackground;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HouseAd)) return false;

        HouseAd houseAd = (HouseAd) o;

        if (text != houseAd.text) return false;
        if (phoneBackground != houseAd.phoneBackground) return false;
        return tabletBackground == houseAd.tabletBackground;
    }

    public int getPhoneBackground() {
        return phoneBackground;
    }

    public int getTabletBackground() {
        return tabletBackground;
    }

    public int getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // Combines the same three ids that equals compares, using the usual multiplier of 31, so
        // equal ads get equal hashes. For example, text 1, phone 2 and tablet 3 give (1*31+2)*31+3
        // = 1026.
        int result = text;
        result = 31 * result + phoneBackground;
        result = 31 * result + tabletBackground;
        return result;
    }

    @Override
    public String toString() {
        return "HouseAd{" +
                "text=" + text +
                ", phoneBackground=" + phoneBackground +
                ", tabletBackground=" + tabletBackground +
                '}';
    }
}
