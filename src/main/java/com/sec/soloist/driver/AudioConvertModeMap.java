/*
 * Resolves a wire number to its Mode constant by delegating to Mode.valueOf, which yields null for
 * unknown numbers.
 */
package com.sec.soloist.driver;

final class AudioConvertModeMap
implements com.google.protobuf.Internal.EnumLiteMap<com.sec.soloist.driver.Message$AudioConvert$Mode>
{
@Override
public com.sec.soloist.driver.Message$AudioConvert$Mode findValueByNumber(int number) {
return com.sec.soloist.driver.Message$AudioConvert$Mode.valueOf(number);
}
}
