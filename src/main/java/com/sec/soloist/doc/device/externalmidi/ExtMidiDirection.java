/*
 * Two-value enum that marks a port as input or output, each with a label string, plus a lookup
 * from label back to constant.
 */
package com.sec.soloist.doc.device.externalmidi;

public enum ExtMidiDirection {

        INPUT("Input"),
        OUTPUT("Output");

        private String mDirection;

        public String getDirection() {
                return mDirection;
        }

        ExtMidiDirection(String type) {
                mDirection = type;
        }

        /**
         * Compares labels exactly and in order, case included, and returns null for an unknown
         * label or for null; for example "input" gives null while "Input" gives INPUT.
         */
        public static ExtMidiDirection getDirectionFromString(String type) {
                for (ExtMidiDirection value : values()) {
                        if (value.getDirection().equals(type)) {
                                return value;
                        }
                }
                return null;
        }

}
