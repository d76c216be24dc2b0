/*
 * Answers whether a feature, given by integer id, is available.
 */
package com.samsung.android.sdk.professionalaudio;

interface FeatureSupportChecker {
    boolean isSupported(int id);
}
