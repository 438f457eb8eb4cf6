/*
 * Declares the mod's custom attributes and registers each one through a Forge DeferredRegister
 * under the gahoodrpg namespace, adding each RegistryObject to a list that getAllGahAttributes
 * returns. Each attribute starts from a default of 0 and holds a function that turns an amount
 * into the matching ADDITION modifier from GahAttributeModifiers. addModifier, createAddModifier
 * and removeModifiers apply or build modifiers through that function. Static initialization runs
 * top to bottom, so REGISTER and GAH_ATTRIBUTES are declared before the register calls that use
 * them.
 */
package com.jalmevo.gahoodrpg.common.combat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class GahAttribute extends Attribute {

    private static final DeferredRegister<Attribute> REGISTER = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "gahoodrpg");
    /**
     * Filled only by register, in the declaration order of the constants below.
     * GahAttributeModifiers uses this list to tell stat attributes apart from all others.
     */
    private static final List<RegistryObject<Attribute>> GAH_ATTRIBUTES = new ArrayList<>();

    public static List<RegistryObject<Attribute>> getAllGahAttributes() {
        return GAH_ATTRIBUTES;
    }

    /**
     * The supplier runs only when Forge fires attribute registration. Until then, get() on these
     * RegistryObjects fails, and that includes the static map in GahAttributeModifiers, which
     * calls get() on them.
     */
    private static RegistryObject<Attribute> register(String name, Supplier<Attribute> attributeCreator) {
        RegistryObject<Attribute> attribute = REGISTER.register(name, attributeCreator);
        GAH_ATTRIBUTES.add(attribute);
        return attribute;
    }

    /**
     * The registry names differ from the field names. STRENGTH is registered as gah_power_damage,
     * INTELLIGENCE as gah_magic_damage, and TOUGHNESS and AEGIS under power and magic resist
     * names, so anything looked up by name must use the registry names.
     */
    public static final RegistryObject<Attribute> STRENGTH = register("gah_power_damage", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_power_damage",
                    (amount) -> GahAttributeModifiers.strength(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> INTELLIGENCE = register("gah_magic_damage", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_magic_damage",
                    (amount) -> GahAttributeModifiers.intelligence(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> TOUGHNESS = register("gah_power_resist", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_power_resist",
                    (amount) -> GahAttributeModifiers.toughness(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> TOUGHNESS_PERCENT = register("gah_power_resist_percent", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_power_resist_percent",
                    (amount) -> GahAttributeModifiers.toughnessPercent(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> AEGIS = register("gah_magic_resist", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_magic_resist",
                    (amount) -> GahAttributeModifiers.aegis(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> AEGIS_PERCENT = register("gah_magic_resist_percent", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_magic_resist_percent",
                    (amount) -> GahAttributeModifiers.aegisPercent(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> GAH_EXPERIENCE = register("gah_experience", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_experience",
                    (amount) -> GahAttributeModifiers.experience(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> DEXTERITY = register("gah_dexterity", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_dexterity",
                    (amount) -> GahAttributeModifiers.dexterity(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> VITALITY = register("gah_vitality", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_vitality",
                    (amount) -> GahAttributeModifiers.vitality(amount.floatValue())
            ));
    public static final RegistryObject<Attribute> ALACRITY = register("gah_alacrity", () ->
            new GahAttribute(
                    "attribute.name.generic.gah_alacrity",
                    (amount) -> GahAttributeModifiers.alacrity(amount.floatValue())
            ));

    /**
     * Each constant above passes a factory that narrows the double amount to float. The result is
     * an ADDITION modifier keyed by one fixed UUID per attribute.
     */
    private final Function<Double, AttributeModifier> modifierCreator;

    public GahAttribute(String id, Function<Double, AttributeModifier> modifierCreator) {
        // With a base of 0, an entity whose instance has no modifiers reads 0 for this stat.
        super(id, 0d);
        this.m_22084_(true);
        this.modifierCreator = modifierCreator;
    }

    public AttributeModifier createAddModifier(double amount) {
        return this.modifierCreator.apply(amount);
    }

    public void addModifier(LivingEntity entity, double amount) {
        // Throws NoSuchElementException if the entity has no instance of this attribute. Callers
        // must make sure the entity carries it.
        AttributeInstance instance = Optional.ofNullable(entity.m_21051_(this)).orElseThrow();
        // The amount passes through the float factory, so precision beyond float is lost before
        // the modifier reaches the instance.
        instance.m_22118_(this.modifierCreator.apply(amount));
    }

    public void removeModifiers(LivingEntity entity) {
        // Uses the same lookup and exception rule as addModifier. The instance-wide m_22132_()
        // call takes no UUID or amount, so it does not single out modifiers added by addModifier.
        AttributeInstance instance = Optional.ofNullable(entity.m_21051_(this)).orElseThrow();
        instance.m_22132_();
    }

    public static DeferredRegister<Attribute> getRegister() {
        // As with any DeferredRegister, the suppliers above run only after this register is
        // attached to a mod event bus.
        return REGISTER;
    }
}
