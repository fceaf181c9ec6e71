/*
 * Converts text to pinyin one char at a time through a single output format set once in the
 * private constructor: lower case, no tone marks, and ü written as v. getInstance creates the one
 * shared instance under a lock, so the format is never rebuilt.
 */
package com.caldedex.lib.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese to pinyin (lower case, no tones) through pinyin4j; other characters stay as they are.
 */
public class CharacterParse {
    private static CharacterParse instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParse() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharacterParse getInstance() {
        if (instance == null) {
            instance = new CharacterParse();
        }
        return instance;
    }

    /**
     * The pinyin of every Chinese character in turn (its first reading), e.g. "北京" gives "beijing".
     */
    public String getSelling(String chinese) {
        StringBuilder builder = new StringBuilder();
        // A null argument throws NullPointerException here.
        for (char c : chinese.toCharArray()) {
            String[] readings = null;
            try {
                // Characters with no reading, such as Latin letters and digits, come back as null
                // and fall through to be copied unchanged; a character with several readings keeps
                // only the first.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a bad format combination readings stays null and the character itself is
                // appended.
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
