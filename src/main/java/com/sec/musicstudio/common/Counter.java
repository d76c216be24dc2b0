/*
 * Holds one mutable int that starts at zero and is read and replaced through its accessors.
 */
package com.sec.musicstudio.common;

public class Counter
{
  private int value = 0;
  
  Counter()
  {
  }
  
  public int getValue()
  {
    return this.value;
  }
  
  public void setValue(int value)
  {
    this.value = value;
  }
}
