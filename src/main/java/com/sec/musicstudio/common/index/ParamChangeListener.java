/*
 * Callback reporting that the parameter at an index now has a new float value.
 */
package com.sec.musicstudio.common.index;

public interface ParamChangeListener
{
    public void onParamChanged(int index, float value);
};
