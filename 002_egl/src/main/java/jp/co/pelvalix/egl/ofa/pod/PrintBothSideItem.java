/*
 * Adds no fields to PodItem; PodDeviceInfoParser builds one per print.bothside.item record.
 */
package jp.co.pelvalix.egl.ofa.pod;

public class PrintBothSideItem extends PodItem {

}
