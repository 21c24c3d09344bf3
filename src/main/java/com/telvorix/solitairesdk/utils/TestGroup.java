/*
 * Picks a random experiment group and maps stored group names back to the enum. Unknown names fall
 * back to NORMAL.
 */
package com.telvorix.solitairesdk.utils;

import com.telvorix.solitairesdk.basegame.CustomRandom;

public class TestGroup {

    public static GroupName randomTestGroup() {
        CustomRandom r = new CustomRandom(Double.doubleToLongBits(Math.random()));
        // Draws below 5 give CLOSEABLE_ADS, 5 to 19 give GROUP_A, 20 to 29 give GROUP_B and the
        // rest give NORMAL. BETA_TESTER is not chosen here.
        int test = r.nextInt(100);
        if (test < 5) return GroupName.CLOSEABLE_ADS;
        if (test < 20) return GroupName.GROUP_A;
        if (test < 30) return GroupName.GROUP_B;

        return GroupName.NORMAL;
    }

    public enum GroupName {
        NORMAL("Normal", "No changes to default settings."),
        BETA_TESTER("Beta_Tester", "Non market users, beta testers."),
        CLOSEABLE_ADS("Closeable_Ads", "Will add a close button to Ads."),
        GROUP_A("Group_A", "A/B Testing Group A"),
        GROUP_B("Group_B", "A/B Testing Group B");

        private final String description;
        private final String groupName;

        GroupName(String s, String description) {
            this.groupName = s;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Matches on the display name, not the constant name, so "Group_A" gives GROUP_A while
         * "GROUP_A" gives NORMAL. Null or unknown input also gives NORMAL.
         */
        public static GroupName getGroupNameFromString(String s) {
            try {
                for (GroupName g : GroupName.values()) {
                    if (g.getGroupName().equals(s)) return g;
                }
            } catch (Exception e) {
                return NORMAL;
            }
            return NORMAL;
        }
    }
}
