/*
 * Deprecated marker interface combining IGahAnimatedEntity and IGahMob.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.entities.IGahAnimatedEntity;

@Deprecated
public interface IGahAnimatedMob extends IGahAnimatedEntity, IGahMob {}
