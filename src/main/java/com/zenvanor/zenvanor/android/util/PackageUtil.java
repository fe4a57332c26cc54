package com.zenvanor.zenvanor.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities of the photo-picking flow, kept so the flow can close them all once photos are
 * chosen.
 */
public class PackageUtil {
    /**
     * One list for the whole process. getKillPackage returns this live list, not a copy.
     */
    private static final List<Activity> killPackage = new ArrayList<>();

    public static List<Activity> getKillPackage() {
        return killPackage;
    }
}
