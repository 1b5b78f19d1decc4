/*
 * Checks the name-list rule by passing it lists of records that differ only in type, grained,
 * advert, cost, converts and target. Each test compares the key-sorted result with an expected
 * string. Day records with grained 1 are expected under orientation and advert keys, and the
 * others under the full id chain. Records that match no branch are expected to add nothing.
 */
package dorvonia;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TreeMap;
import org.junit.Test;

public class DorvoNiaRuleTest {

    // app 1, slot 2, activity 3, orientation 4, so the keys are "4_<advert>" and "1_2_3_4_<advert>"
    private static CostConvertInfo info(String type, Integer grained, long advertId, long cost, long convert, float target){
        CostConvertInfo info = new CostConvertInfo();
        info.type = type;
        info.tag = "2";
        info.grained = grained;
        info.appId = 1L;
        info.slotId = 2L;
        info.activityId = 3L;
        info.orientationId = 4L;
        info.advertId = advertId;
        info.launchCnt = 1L;
        info.cost = cost;
        info.convert = convert;
        info.adCostConvert = target;
        return info;
    }

    private static String rule(CostConvertInfo... infos){
        // Copying into a TreeMap sorts the keys as strings, so "1_2_3_4_2" prints before "4_1"
        // whatever map the rule returns.
        return new TreeMap<>(DorvoNiaRule.whiteBlackNameListRule(Arrays.asList(infos))).toString();
    }

    @Test
    public void buildsEntriesOfEachRule(){
        assertEquals("{1_2_3_4_2=b3_1, 1_2_3_4_3=b1_5, 4_1=fuse_1}", rule(
                info("day", 1, 1, 30000, 0, 100f),
                info("hour", 0, 2, 20000, 0, 100f),
                info("day", 0, 3, 40000, 100, 100f)));
    }

    @Test
    public void fuseRuleForDayGrainedOne(){
        // cost 9 over 2 converts is 4 after the integer division, under 3 times the target 1.5
        assertEquals("{4_1=fuse_1, 4_3=fuse_1}", rule(
                info("day", 1, 1, 20001, 0, 100f),
                info("day", 1, 2, 20000, 0, 100f),
                info("day", 1, 3, 9, 1, 3f),
                info("day", 1, 4, 9, 2, 1.5f)));
    }

    @Test
    public void hourRule(){
        // Advert 3, at 200 per convert, is twice its target of 100 and is flagged, but against a
        // target of 101 it is not. Advert 5 is far over its target at cost 10000 and still gets no
        // entry.
        assertEquals("{1_2_3_4_1=b3_1, 1_2_3_4_3=b3_1}", rule(
                info("hour", 0, 1, 10001, 0, 100f),
                info("hour", 0, 2, 10000, 0, 100f),
                info("hour", 0, 3, 20000, 100, 100f),
                info("hour", 0, 4, 20000, 100, 101f),
                info("hour", 0, 5, 10000, 1, 1f)));
    }

    @Test
    public void dayRuleWithoutConverts(){
        // Cost 50001 gives b1_5, cost 50000 falls to b2_3, and cost 10000 gets no entry.
        assertEquals("{1_2_3_4_1=b1_5, 1_2_3_4_2=b2_3}", rule(
                info("day", 0, 1, 50001, 0, 100f),
                info("day", 0, 2, 50000, 0, 100f),
                info("day", 0, 3, 10000, 0, 100f)));
    }

    @Test
    public void dayRuleDeviationRanges(){
        // 100 converts against a target of 100: cost per convert 450 is a deviation of 3.5,
        // and a larger one is b1_5 too
        assertEquals("{1_2_3_4_1=b1_5, 1_2_3_4_2=b1_5, 1_2_3_4_4=b2_3, 1_2_3_4_5=b2_3, 1_2_3_4_8=w_1}", rule(
                info("day", 0, 1, 45000, 100, 100f),
                info("day", 0, 2, 45100, 100, 100f),
                info("day", 0, 3, 35000, 100, 100f),
                info("day", 0, 4, 34900, 100, 100f),
                info("day", 0, 5, 25000, 100, 100f),
                info("day", 0, 6, 24900, 100, 100f),
                info("day", 0, 7, 15000, 100, 100f),
                info("day", 0, 8, 14900, 100, 100f),
                info("day", 0, 9, 10000, 1000, 100f)));
    }

    @Test
    public void laterEntryReplacesEarlierAndUnknownRulesAddNothing(){
        CostConvertInfo otherTag = info("day", 0, 2, 60000, 0, 100f);
        otherTag.tag = "1";
        // Both advert 1 records map to the same key, and the later day entry b2_3 replaces the
        // hour entry. Tag "1" and type "week" add no key.
        assertEquals("{1_2_3_4_1=b2_3}", rule(
                info("hour", 0, 1, 20000, 0, 100f),
                info("day", 0, 1, 20000, 0, 100f),
                otherTag,
                info("week", 0, 3, 60000, 0, 100f)));
    }

    @Test(expected = NullPointerException.class)
    public void nullGrainedThrows(){
        // A null grained is expected to raise NullPointerException rather than be skipped.
        rule(info("day", null, 1, 60000, 0, 100f));
    }
}
