package com.zenvanor.zenvanor.android.activity.generalmanager.managerwidget;

/**
 * Chinese-to-pinyin parser of the contacts screen. That screen only declares a field of this
 * type; the letters it sorts by come from the server (each contact group's letter), so nothing
 * is parsed here.
 */
public class CharacterParser {
}
