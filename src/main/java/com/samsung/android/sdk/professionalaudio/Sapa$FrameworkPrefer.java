/*
 * Framework choices that selectFramework maps to load order and fallback.
 */
package com.samsung.android.sdk.professionalaudio;

enum Sapa$FrameworkPrefer {
  DEFAULT,
  PREBUILT_PREFER,
  INSTALLABLE_PREFER,
  INSTALLABLE_ONLY
}
