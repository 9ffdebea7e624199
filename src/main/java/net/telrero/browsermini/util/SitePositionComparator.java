package net.telrero.browsermini.util;

import java.util.Comparator;

import net.telrero.browsermini.database.daomaster.Site;

/**
 * Orders speed-dial sites by their stored position, lowest first. A site without a position goes
 * after those that have one.
 */
public class SitePositionComparator implements Comparator<Site> {

    @Override
    public int compare(Site first, Site second) {
        Integer a = first.getPosition();
        Integer b = second.getPosition();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }
}
