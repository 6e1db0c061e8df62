// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// getRandom(aid): an id for one ad shown under the aggregator's ad id aid.
package com.calroza.juhe_sdk.utils;

import java.util.Random;

public class JSONUtils {
    private static final Random RANDOM = new Random();

    public static double getRandom(int aid) {
        return aid * 1000000.0 + RANDOM.nextInt(1000000);
    }
}
