/*
 * Holds a process-wide list of sign-in award amounts. The getter fills in seven default values,
 * 120 to 240 in steps of 20, when nothing has been set, and the setter replaces the list outright.
 */
package com.lorrotro.ch.book.module.earn.ui.model.config;

import java.util.ArrayList;
import java.util.List;

public class EarnGlobal {
    private static List<Integer> sSignAwardList = null;

    public static List<Integer> getSignAwardList() {
        if (sSignAwardList == null) {
            sSignAwardList = new ArrayList<Integer>() {
                {
                    add(120);
                    add(140);
                    add(160);
                    add(180);
                    add(200);
                    add(220);
                    add(240);
                }
            };
        }
        return sSignAwardList;
    }

    /**
     * The list passed in is stored as the same reference, not copied. Passing null makes the next
     * get rebuild the defaults.
     */
    public static void setSignAwardList(List<Integer> signAwardList) {
        sSignAwardList = signAwardList;
    }
}
