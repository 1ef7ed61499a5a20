/*
 * Scrambles a string by moving each character to a random, distinct position. The positions form a
 * permutation that shuffledIndexes draws from SecureRandom.
 */
package app.logkit.util;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.log3.LogKit;

public class SensitiveInfoUtil {
    private static final String TAG = "SensitiveInfoUtil";

    /**
     * @param num The length of array
     * @return The array of shuffled indexes
     */
    public static int[] shuffledIndexes(int num) {
        // Each round draws and removes one of the remaining indexes, which yields a permutation of
        // 0..num-1; num of 0 or less gives an empty array.
        List<Integer> indexes = new ArrayList<Integer>();
        for (int i = 0; i < num; i++) {
            indexes.add(i);
        }
        int[] arrayIndex = new int[indexes.size()];
        Random random = new SecureRandom();
        for (int i = 0; i < num; i++) {
            arrayIndex[i] = indexes.remove(random.nextInt(indexes.size()));
        }
        LogKit.infoWithTag(TAG, "arrayIndex:" + Arrays.toString(arrayIndex));
        return arrayIndex;
    }

    /**
     * @param src Will be encrypted string
     * @return Encrypted string
     */
    public static String scrambleString(String src) {
        String result;
        try {
            if (isScrambleDisabled()) {
                return src;
            }
            if (TextUtils.isEmpty(src)) {
                return src;
            }
            int num = src.length();
            int[] arrayIndex = SensitiveInfoUtil.shuffledIndexes(num);
            char[] c = new char[num];
            // Character i goes to slot arrayIndex[i]. For "abc" and [2, 0, 1], c becomes
            // {'b','c','a'}, giving "bca".
            for (int i = 0; i < num; i++) {
                c[arrayIndex[i]] = src.charAt(i);
            }
            result = new String(c);
        } catch (Exception e) {
            // Any failure returns the input unchanged.
            LogKit.errorWithThrowable(TAG, "encrypt failed", e);
            return src;
        }
        return result;
    }

    /**
     * @return isDisable
     */
    public static boolean isScrambleDisabled() {


        // Always false, so every non-empty input is scrambled.
        return false;
    }

}
