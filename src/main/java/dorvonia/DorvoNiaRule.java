/*
 * Turns cost and convert stat rows into a map of name-list labels, sending each row into one of
 * three rule branches chosen by its type, tag and grained values. Each branch compares cost
 * against fixed thresholds, or the integer cost per convert against the row's adCostConvert
 * target. Labels are written with put, so a later row with the same key overwrites an earlier
 * label. Rows that match no branch or no threshold add nothing.
 */
package dorvonia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DorvoNiaRule {

    // Builds name list entries from cost / convert stats: "fuse_1" keyed by orientation and advert,
    // "b1_5", "b2_3", "b3_1" and "w_1" keyed by app, slot, activity, orientation and advert.
    public static Map<String, String> whiteBlackNameListRule(List<CostConvertInfo> infoList){
        Map<String, String> nameListMap = new HashMap<>();

        for(int i = 0; i < infoList.size(); i++){
            CostConvertInfo costConvertInfo = infoList.get(i);
            String type = costConvertInfo.type;
            String tag = costConvertInfo.tag;
            Integer grained = costConvertInfo.grained;
            String keySuffix = costConvertInfo.appId + "_" + costConvertInfo.slotId + "_" +
                    costConvertInfo.activityId + "_" + costConvertInfo.orientationId + "_" + costConvertInfo.advertId;
            String nameListKey = costConvertInfo.orientationId + "_" + costConvertInfo.advertId;
            Float cpaKey = costConvertInfo.adCostConvert;

            // Only tag "2" rows reach any branch; the day rule with grained 1 keys by orientation
            // and advert only.
            if("day".equals(type) && "2".equals(tag) && grained.intValue() == 1){
                long launchCntKey1dZ = costConvertInfo.launchCnt;
                Long costKey1dZ = costConvertInfo.cost;
                Long convertKey1dZ = costConvertInfo.convert;
                // With no converts no per-convert cost exists, so spend alone above 20000 decides.
                if(convertKey1dZ.longValue() == 0L && costKey1dZ > 20000){
                    nameListMap.put(nameListKey, "fuse_1");
                }else if (convertKey1dZ > 0){
                    // Long division truncates: 25000 over 3 converts gives 8333 before the float
                    // ratio is taken.
                    Long costConvertKey1dZ = costKey1dZ/convertKey1dZ;
                    // Example: 30000 over 100 converts is 300; against a target of 100 the ratio
                    // is 3.0, so fuse_1.
                    Float diffR1dZ = costConvertKey1dZ / cpaKey;
                    if(diffR1dZ >= 3){
                        nameListMap.put(nameListKey, "fuse_1");
                    }
                }
            }else if("hour".equals(type) && "2".equals(tag) && grained.intValue() == 0){
                long launchCntKey1h = costConvertInfo.launchCnt;
                Long costKey1h = costConvertInfo.cost;
                Long convertKey1h = costConvertInfo.convert;
                // Both hourly paths need cost above 10000, so rows at or below it add nothing.
                if(convertKey1h.longValue() == 0L && costKey1h > 10000){
                    nameListMap.put(keySuffix, "b3_1");
                }else if (convertKey1h > 0 && costKey1h > 10000){
                    Long costConvertKey1h = costKey1h/convertKey1h;
                    Float diffR1h = costConvertKey1h / cpaKey;
                    // Example: 25000 over 10 converts is 2500; against a target of 1000 the ratio
                    // is 2.5, so b3_1.
                    if(diffR1h >= 2){
                        nameListMap.put(keySuffix, "b3_1");
                    }
                }
            }else if("day".equals(type) && "2".equals(tag) && grained.intValue() == 0){
                long launchCntKey1d = costConvertInfo.launchCnt;
                Long costKey1d = costConvertInfo.cost;
                Long convertKey1d = costConvertInfo.convert;
                // The 50000 test runs before the 10000 one, so zero converts at cost 60000 yield
                // b1_5, not b2_3.
                if(convertKey1d.longValue() == 0L && costKey1d > 50000){
                    nameListMap.put(keySuffix, "b1_5");
                }else if(convertKey1d.longValue() == 0L && costKey1d > 10000){
                    nameListMap.put(keySuffix, "b2_3");
                }else if (convertKey1d > 0 && costKey1d > 10000){
                    Long costConvertKey1d = costKey1d/convertKey1d;
                    // relative deviation of the actual cost per convert from the advert's target
                    Float diffR1d = (costConvertKey1d - cpaKey) / cpaKey;
                    // Example: cost 40000 over 100 converts gives 400; with a target of 100 the
                    // deviation is (400 - 100) / 100 = 3.0, so the entry is b1_5. A deviation of
                    // exactly 2.5 or one from 0.5 up to 1.5 adds no entry.
                    if(diffR1d > 2.5){
                        nameListMap.put(keySuffix, "b1_5");
                    }else if (diffR1d >= 1.5 && diffR1d < 2.5){
                        nameListMap.put(keySuffix, "b2_3");
                    }else if(diffR1d < 0.5){
                        nameListMap.put(keySuffix, "w_1");
                    }
                }
            }
        }
        // Empty when the list is empty or no row passes a threshold.
        return nameListMap;
    }
}
