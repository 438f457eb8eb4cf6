package com.jalmevo.gahoodrpg;

import standin.GameHost;

/**
 * The mod started once per test run through the stand-in host, as a user starts it. The mod's
 * registries are static, so every test shares this one start.
 */
public final class TestHost {

    private static GameHost host;

    private TestHost() {}

    public static synchronized GameHost get() {
        if (host == null) {
            host = GameHost.start(GahoodRPG.MOD_ID);
        }
        return host;
    }
}
