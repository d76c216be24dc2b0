package com.sec.musicstudio.exdata.Kit;
