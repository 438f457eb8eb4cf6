// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute: a named stat with a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() { // getDefaultValue()
        return defaultValue;
    }

    public Attribute m_22084_(boolean syncable) { // setSyncable(boolean)
        this.syncable = syncable;
        return this;
    }

    public double m_6740_(double value) { // sanitizeValue(double)
        return value;
    }

    public String m_22087_() { // getDescriptionId()
        return descriptionId;
    }
}
