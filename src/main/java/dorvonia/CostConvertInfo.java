package dorvonia;

public class CostConvertInfo {

    // "day" or "hour", with tag "2" and grained 0 or 1, choose the rule
    public String type;
    public String tag;
    public Integer grained;

    public Long appId;
    public Long slotId;
    public Long activityId;
    public Long orientationId;
    public Long advertId;

    public Long launchCnt;
    public Long cost;
    public Long convert;
    // the advert's target cost per convert
    public Float adCostConvert;
}
