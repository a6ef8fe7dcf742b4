package com.parse;

/**
 * Parse may be initialized once per JVM, while Robolectric makes a new application for each test.
 * Tests call reset() afterwards. destroy() throws under Robolectric before its last two steps,
 * which are then taken here.
 */
public class ParseReset {
    public static void reset() {
        try {
            Parse.destroy();
        } catch (NullPointerException e) {
            ParseCorePlugins.getInstance().reset();
            ParsePlugins.reset();
        }
    }
}
