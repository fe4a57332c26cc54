package com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget;

/**
 * Pinyin order of the contacts screen. That screen only declares a field of this type; the
 * server already sends the contacts grouped by letter, so nothing is compared here.
 */
public class PinyinComparator {
}
