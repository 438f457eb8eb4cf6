/*
 * Lets code read a tool's GahMaterial whatever its base item class.
 */
package com.jalmevo.gahoodrpg.common.items.tools;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;

public interface IGahTool {
    GahMaterial getMaterial();
}
