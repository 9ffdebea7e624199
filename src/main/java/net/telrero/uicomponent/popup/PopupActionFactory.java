/*
 * Builds the popup for an action type; PopupManager treats a null result as nothing to show.
 */
package net.telrero.uicomponent.popup;

/**
 * 描述:pop的工厂，创建了pop
 */

public abstract class PopupActionFactory {

    public abstract AbstractPopupDialog create(PopupManager manager, int actionType, Object... args);


}
