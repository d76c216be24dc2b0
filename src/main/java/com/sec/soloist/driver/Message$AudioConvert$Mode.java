/*
 * Enumerates two conversion modes, START (0) and CANCEL (1), each carrying its wire number;
 * valueOf and the shared map turn numbers back into constants.
 */
package com.sec.soloist.driver;

public enum Message$AudioConvert$Mode
implements com.google.protobuf.Internal.EnumLite
{
START(0, 0),
CANCEL(1, 1)
;

public static final int START_VALUE = 0;
public static final int CANCEL_VALUE = 1;


@Override
public final int getNumber() { return value; }

/**
 * Any number other than 0 or 1 gives null, so callers must check the result before use.
 */
public static Message$AudioConvert$Mode valueOf(int value) {
switch (value) {
case 0: return START;
case 1: return CANCEL;
default: return null;
}
}

public static com.google.protobuf.Internal.EnumLiteMap<Message$AudioConvert$Mode>
internalGetValueMap() {
return internalValueMap;
}
private static com.google.protobuf.Internal.EnumLiteMap<Message$AudioConvert$Mode>
internalValueMap =
new com.sec.soloist.driver.AudioConvertModeMap();

private final int value;

/**
 * Only the second argument is kept; getNumber reports it.
 */
private Message$AudioConvert$Mode(int index, int value) {
this.value = value;
}

}
