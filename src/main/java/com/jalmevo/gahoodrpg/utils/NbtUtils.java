/*
 * Helpers for writing values into a CompoundTag under named keys and reading them back, with
 * writer and reader callbacks supplying the encoding of each value. Lists are flattened into the
 * parent tag as a size key plus one indexed key per element. Maps and UUID-keyed object maps each
 * get their own sub-tag. Block positions are stored as three prefixed int keys.
 */
package com.jalmevo.gahoodrpg.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

public class NbtUtils {

	private NbtUtils() {}
	
	public static interface NbtWriter<T> {
		void write(CompoundTag nbt, String name, T value);
	}
	
	public static interface NbtReader<T> {
		T read(CompoundTag nbt, String name);
	}
	
	/**
	 * Readers for INBTSerializable types only supply createDefault; read fills that fresh object
	 * from the sub-tag named name.
	 */
	public static interface CompountNbtReader <T extends INBTSerializable<CompoundTag>> extends NbtReader<T> {
		@Override
		default T read(CompoundTag nbt, String name) {
			final T obj = createDefault();
			obj.deserializeNBT(nbt.m_128469_(name));
			return obj;
		}
		T createDefault();
		
	}
	
	/**
	 * A null item writes nothing, so no key appears and getIfPresent later returns empty.
	 */
	public static <T> void putIfPresent(CompoundTag nbt, String name, @Nullable T item, NbtWriter<T> writer) {
		if(item == null) return;
		else writer.write(nbt, name, item);
	}
	
	/**
	 * The reader runs only when the key is present.
	 */
	public static <T> Optional<T> getIfPresent(CompoundTag nbt, String name, NbtReader<T> reader) {
		if(nbt.m_128441_(name)) {
			return Optional.of(reader.read(nbt, name));
		}
		return Optional.empty();
	}
	
	public static <K, T> void writeMap(CompoundTag nbt, String name, Map<K, T> items, Function<K, String> keyTranslator, NbtWriter<T> writer) {
		final CompoundTag map = new CompoundTag();
		for(Map.Entry<K, T> entry : items.entrySet()) {
			writer.write(map, keyTranslator.apply(entry.getKey()), entry.getValue());
		}
		nbt.m_128365_(name, map);
	}

	/**
	 * The result is a HashMap, so the key order from the tag isn't kept.
	 */
	public static <K, T> Map<K, T> readMap(CompoundTag nbt, String name, Function<String, K> keyTranslator, NbtReader<T> reader) {
		final HashMap<K, T> result = new HashMap<>();
		final CompoundTag map = nbt.m_128469_(name);
		for(String key : map.m_128431_()) {
			result.put(keyTranslator.apply(key), reader.read(map, key));
		}
		return result;
	}
	
	/**
	 * Layout for name "drops" with two items: dropsSize = 2, then drops0 and drops1 in the same
	 * tag. Writing a shorter list later leaves old higher-index keys in place, but readList stops
	 * at the stored size.
	 */
	public static <T> void writeList(CompoundTag nbt, String name, List<T> items, NbtWriter<T> writer) {
		nbt.m_128405_(String.format("%sSize", name), items.size());
		for(int idx = 0; idx < items.size(); ++idx) {
			writer.write(nbt, String.format("%s%d", name, idx), items.get(idx));
		}
	}
	
	public static <T> List<T> readList(CompoundTag nbt, String name, NbtReader<T> reader) {
		int size = nbt.m_128451_(String.format("%sSize", name));
		final List<T> arr = new ArrayList<>();
		for(int idx = 0; idx < size; ++idx) {
			arr.add(reader.read(nbt, String.format("%s%d", name, idx)));
		}
		return arr;
	}
	
	/**
	 * Keys are the prefix plus X, Y or Z, e.g. "homeX"; hasBlockPos checks that all three exist.
	 */
	public static void writeBlockPos(CompoundTag nbt, String prefix, BlockPos pos) {
		nbt.m_128405_(String.format("%sX", prefix), pos.m_123341_());
		nbt.m_128405_(String.format("%sY", prefix), pos.m_123342_());
		nbt.m_128405_(String.format("%sZ", prefix), pos.m_123343_());
	}
	
	public static BlockPos readBlockPos(CompoundTag nbt, String prefix) {
		return new BlockPos(
			nbt.m_128451_(String.format("%sX", prefix)),
			nbt.m_128451_(String.format("%sY", prefix)),
			nbt.m_128451_(String.format("%sZ", prefix))
		);
	}
	
	public static boolean hasBlockPos(CompoundTag nbt, String prefix) {
		return nbt.m_128441_(String.format("%sX", prefix)) &&
				nbt.m_128441_(String.format("%sY", prefix)) &&
				nbt.m_128441_(String.format("%sZ", prefix));
	}
	
	public static <T extends INBTSerializable<CompoundTag>> void putMap(CompoundTag nbt, String id, Map<UUID, T> map) {
		final CompoundTag mapNbt = new CompoundTag();
		map.forEach((uuid, obj) -> {
			mapNbt.m_128365_(uuid.toString(), obj.serializeNBT());
		});
		nbt.m_128365_(id, mapNbt);
	}
	
	/**
	 * Merges into the given map: unknown UUIDs get an object from defaultObj, existing objects are
	 * deserialized in place, and entries absent from the tag are kept. A key that isn't a valid
	 * UUID makes UUID.fromString throw IllegalArgumentException.
	 */
	public static <T extends INBTSerializable<CompoundTag>> void extractMap(CompoundTag nbt, String id, Map<UUID, T> map, Function<UUID,T> defaultObj) {
		final CompoundTag mapNbt = nbt.m_128469_(id);
		for(String uuidStr : mapNbt.m_128431_()) {
			final UUID uuid = UUID.fromString(uuidStr);
			if(!map.containsKey(uuid)) {
				map.put(uuid, defaultObj.apply(uuid));
			}
			map.get(uuid).deserializeNBT(mapNbt.m_128469_(uuidStr));
		}
	}

}
