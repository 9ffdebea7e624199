package net.telrero.browsermini.model;

import net.telrero.browsermini.controllerv2.CampaignManager;
import net.telrero.browsermini.model.feed.WidgetFeed;

/**
 * Widget feed entry that also carries a campaign; the campaign is null until setCampaign is
 * called.
 */
public class SponsoredFeed extends WidgetFeed {

    private CampaignManager.Campaign campaign;

    public SponsoredFeed(int imageRes, int typeFeed) {
        super(imageRes, typeFeed);
    }

    public CampaignManager.Campaign getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignManager.Campaign campaign) {
        this.campaign = campaign;
    }
}
