package net.telrero.adssdk.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Payload of app_promotion ads: the candidate apps and their cycle period as text.
 */
public class AppPromotionData {
    @a_2
    @c_2(a = "apps")
    private List<AppPromotion> data;
    @a_2
    @c_2(a = "cycle_period")
    private String cyclePeriod;

    public List<AppPromotion> getData() {
        return data;
    }

    public String getCyclePeriod() {
        return cyclePeriod;
    }
}
