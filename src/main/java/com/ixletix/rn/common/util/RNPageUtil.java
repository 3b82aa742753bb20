/*
 * Builds page tags of the form package_class_n, where n is random from 0 to 99999, so two tags for
 * one class can collide.
 */
package com.ixletix.rn.common.util;

import java.util.Random;

public class RNPageUtil {

    private static final int RANDOM_MAX = 100000;

    private static final Random random = new Random();

    public static String createPageTag(String packageName, String className){

        StringBuilder sb = new StringBuilder();

        sb.append(packageName).append("_").append(className).append("_").append(random.nextInt(RANDOM_MAX));

        return sb.toString();
    }

}
