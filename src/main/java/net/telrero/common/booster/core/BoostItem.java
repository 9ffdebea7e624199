package net.telrero.common.booster.core;

/**
 * One row of the profile dialog's list: an icon name and two string resources.
 */
public final class BoostItem {

    private final String icon;
    private final int name;
    private final int description;

    public BoostItem(String icon, int name, int description) {
        this.icon = icon;
        this.name = name;
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public int getDescription() {
        return description;
    }
}
