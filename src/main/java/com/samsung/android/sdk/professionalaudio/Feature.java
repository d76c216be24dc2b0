/*
 * Holds one feature's name and its on/off flag; both fields are final.
 */
package com.samsung.android.sdk.professionalaudio;

class Feature
{
    final String name;
    final boolean enabled;

    public Feature(String name,  boolean enabled)
    {
        this.name = name;
        this.enabled = enabled;
    }
}
