/*
 * Looks up a Message$MicAmp$AmpLevel by its wire number through valueOf, returning null for
 * unknown numbers.
 */
package com.sec.soloist.driver;

import com.google.protobuf.Internal;

final class Message$MicAmp$AmpLevel$1 implements Internal.EnumLiteMap
{

    /**
     * Delegates to valueOf, so it returns null for any number outside 0 to 4.
     */
    @Override
    public final Message$MicAmp$AmpLevel findValueByNumber(int number)
    {
        return Message$MicAmp$AmpLevel.valueOf(number);
    }

   Message$MicAmp$AmpLevel$1()
    {
    }
}
