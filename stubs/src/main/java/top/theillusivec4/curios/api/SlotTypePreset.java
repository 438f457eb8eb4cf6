// Stand-in for top.theillusivec4.curios.api.SlotTypePreset: Curios' standard slot types.
package top.theillusivec4.curios.api;

import java.util.Locale;

/**
 * Builders carry only the id, unlike Curios, which also sets priority and icon.
 */
public enum SlotTypePreset {
    HEAD, NECKLACE, BACK, BODY, BRACELET, HANDS, RING, BELT, CHARM, CURIO;

    public String getIdentifier() {
        return name().toLowerCase(Locale.ROOT);
    }

    public SlotTypeMessage.Builder getMessageBuilder() {
        return new SlotTypeMessage.Builder(getIdentifier());
    }
}
