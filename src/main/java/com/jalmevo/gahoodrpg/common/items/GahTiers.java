/*
 * Record-based Tier implementation. Five of its overrides return one record component each, and
 * the sixth returns 0. One shared instance, V1, is built from fixed numbers and an ingredient
 * supplier.
 */
package com.jalmevo.gahoodrpg.common.items;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public class GahTiers {

    /**
     * The ingredient is held as a Supplier, so the item reference is read only when m_6282_ is
     * called, and each call builds a new Ingredient.
     */
    public record GahTier(
            int level,
            int uses,
            float speed,
            float damage,
            Supplier<Ingredient> ingredient
    ) implements Tier {

        @Override
        public int m_6609_() {
            return uses;
        }

        @Override
        public float m_6624_() {
            return speed;
        }

        @Override
        public float m_6631_() {
            return damage;
        }

        @Override
        public int m_6604_() {
            return level;
        }

        @Override
        public int m_6601_() {
            return 0;
        }

        @NotNull
        @Override
        public Ingredient m_6282_() {
            return ingredient.get();
        }
    }

    /**
     * The arguments follow the record's order: level 3, 1561 uses, speed 8 and damage 3.
     */
    public static GahTier V1 = new GahTier(
            3,
            1561,
            8,
            3,
            () -> Ingredient.m_43929_(net.minecraft.world.item.Items.f_42415_)
    );
}
