/*
 * Plain item type that adds nothing beyond SimpleItem's default properties.
 */
package com.jalmevo.gahoodrpg.common.items;

public class ForgeFuel extends SimpleItem {}
