package com.sec.soloist.suf.view3;
