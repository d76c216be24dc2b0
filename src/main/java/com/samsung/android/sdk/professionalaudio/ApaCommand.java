package com.samsung.android.sdk.professionalaudio;

import org.a.a_2;
import org.a.b_2;
import org.a.c;

class ApaCommand {

    a_2 mInputs = new a_2();

    ApaCommand(String command) {
        try {
            // Every command starts with an entry holding its "command" name; subclasses add their
            // inputs after it.
            mInputs.a(new c().a("command", command));
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }

    String toJsonString() {
        return mInputs.toString();
    }

    ApaCommandResult newResult(String jsonString) {
        return new ApaCommandResult(jsonString);
    }
}
