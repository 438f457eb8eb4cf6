/*
 * Marker type with no members; the generic bound on INetworkEncoder requires every message payload
 * to implement it.
 */
package com.jalmevo.gahoodrpg.common.network.encoders;

public interface INetworkMessage {
}
