/*
 * Builds three cost and convert records that differ in time type, grain, advert, cost and
 * converts. It passes them together to the name-list rule and prints the map that comes back.
 */
import dorvonia.CostConvertInfo;
import dorvonia.DorvoNiaRule;

import java.util.Arrays;

public class Example {

    /**
     * Each record shares tag "2", ids 7 to 10 and launch count 500, so only the arguments vary.
     */
    static CostConvertInfo info(String type, int grained, long advertId, long cost, long convert, float target){
        CostConvertInfo info = new CostConvertInfo();
        info.type = type;
        info.tag = "2";
        info.grained = grained;
        info.appId = 7L;
        info.slotId = 8L;
        info.activityId = 9L;
        info.orientationId = 10L;
        info.advertId = advertId;
        info.launchCnt = 500L;
        info.cost = cost;
        info.convert = convert;
        info.adCostConvert = target;
        return info;
    }

    public static void main(String[] args){
        System.out.println(DorvoNiaRule.whiteBlackNameListRule(Arrays.asList(
                info("day", 1, 1, 25000, 0, 100f),     // no converts over 20000 cost: fuse_1 for 10_1
                info("hour", 0, 2, 12000, 0, 100f),    // no converts over 10000 cost: b3_1
                info("day", 0, 3, 40000, 100, 100f)))); // 400 per convert, deviation 3.0 from 100: b1_5
    }
}
