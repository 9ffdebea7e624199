/*
 * Loads sponsored ads, drops any whose package is already installed on the device, and reports up
 * to two randomly picked campaigns to a CampaignInterface callback. Once intit starts the load,
 * success with a non-empty list leads to populateCampaign. An empty list or a network failure
 * reports failure for both campaign types. populateCampaign removes picked and installed entries
 * from the list it is given.
 */
package net.telrero.browsermini.controllerv2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.network.feed.SponsoredAdLoader;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;

public class CampaignManager {

    private Context context;
    private CampaignInterface campaignInterface;
    private List<Campaign> data;

    public CampaignManager(Context context, CampaignInterface campaignInterface) {
        this.context = context;
        this.campaignInterface = campaignInterface;
        data = new ArrayList<>();
    }

    public void intit() {
        SponsoredAdLoader.loadSponsored(context, new DataCallback<Sponsored>() {

            @Override
            public void success(List<Sponsored> list) {
                Logger.log("campaign size " + list.size());
                if (list.size() > 0) {
                    populateCampaign(list);
                } else {
                    notifyNoCampaign();
                }
            }

            @Override
            public void onFailure(NetworkException e) {
                notifyNoCampaign();
            }
        });

    }

    /**
     * The first pick is wrapped with getSmallCampaign, so it carries type SMALL, and the second
     * with getBigCampaign, so it carries type BIG. Example: given [A, B] with A installed, A is
     * removed and B is picked and removed, leaving the list empty, so onCampaign gets B as SMALL
     * and onCampaignFailed gets BIG. If the first pick finds nothing, both types fail.
     */
    final void populateCampaign(List<Sponsored> sponsores) {
        Sponsored big = getRandomSponsored(sponsores);
        if (big == null) {
            notifyNoCampaign();
            return;
        }
        Campaign bigCampaign = Campaign.getSmallCampaign(big);
        sponsores.remove(big);
        campaignInterface.onCampaign(bigCampaign);
        if (sponsores.size() > 0) {
            Sponsored small = getRandomSponsored(sponsores);
            if (small == null) {
                campaignInterface.onCampaignFailed(Campaign.BIG);
                return;
            }
            Campaign smallCampaign = Campaign.getBigCampaign(small);
            campaignInterface.onCampaign(smallCampaign);
        } else {
            campaignInterface.onCampaignFailed(Campaign.BIG);
            return;
        }
    }

    /**
     * Draws random entries until it finds one that is not installed or the list is empty, removing
     * each installed entry from the caller's list. Returns null when the list empties. A new
     * Random is created for each draw.
     */
    private Sponsored getRandomSponsored(List<Sponsored> sponsorses) {
        Sponsored sponsored = null;
        while (sponsorses.size() != 0) {
            sponsored = sponsorses.get(new Random().nextInt(sponsorses.size()));
            if (!CommonUtils.isPackageInstalled(context, sponsored.getPackageName())) {
                break;
            } else {
                sponsorses.remove(sponsored);
                sponsored = null;
            }
        }
        return sponsored;
    }

    final void notifyNoCampaign() {
        campaignInterface.onCampaignFailed(Campaign.BIG);
        campaignInterface.onCampaignFailed(Campaign.SMALL);
    }

    public interface CampaignInterface {
        void onCampaign(Campaign campaign);

        void onCampaignFailed(int type);
    }

    /**
     * Pairs a sponsored ad with its slot type, BIG (0) or SMALL (1).
     */
    public static class Campaign {
        public static final int BIG = 0;
        public static final int SMALL = 1;
        private Sponsored sponsored;
        private int type;

        public static Campaign getBigCampaign(Sponsored sponsored) {
            return new Campaign(sponsored, BIG);
        }

        public static Campaign getSmallCampaign(Sponsored sponsored) {
            return new Campaign(sponsored, SMALL);
        }

        public Campaign(Sponsored sponsored, int type) {
            this.sponsored = sponsored;
            this.type = type;
        }

        public Sponsored getSponsored() {
            return sponsored;
        }

        public void setSponsored(Sponsored sponsored) {
            this.sponsored = sponsored;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
