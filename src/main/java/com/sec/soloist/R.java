package com.sec.soloist;

public final class R {
}
