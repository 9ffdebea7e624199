/*
 * Raw-typed AdsModel subclass that adds no members of its own.
 */
package net.telrero.adssdk.model;

public class AppPromotionAdsModel extends AdsModel {
}
