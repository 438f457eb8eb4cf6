// Stand-in for net.minecraft.util.GsonHelper: typed JSON member reads that fail with JsonSyntaxException.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static boolean m_13900_(JsonObject json, String key) { // isValidNode(JsonObject, String)
        // A member holding JSON null counts as absent here, while the game's check only asks that
        // the member exists; there, such a member is valid and the getters that take a fallback
        // throw on it instead of returning the fallback.
        return json != null && json.get(key) != null && !json.get(key).isJsonNull();
    }

    private static JsonElement member(JsonObject json, String key) {
        if (!m_13900_(json, key)) throw new JsonSyntaxException("Missing " + key);
        return json.get(key);
    }

    private static JsonSyntaxException wrong(String key, String type, JsonElement e) {
        return new JsonSyntaxException("Expected " + key + " to be a " + type + ", was " + e);
    }

    public static String m_13906_(JsonObject json, String key) { // getAsString(JsonObject, String)
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive()) throw wrong(key, "string", e);
        return e.getAsString();
    }

    public static String m_13851_(JsonObject json, String key, String fallback) { // getAsString(JsonObject, String, String)
        return m_13900_(json, key) ? m_13906_(json, key) : fallback;
    }

    public static boolean m_13912_(JsonObject json, String key) { // getAsBoolean(JsonObject, String)
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive()) throw wrong(key, "boolean", e);
        return e.getAsBoolean();
    }

    public static boolean m_13855_(JsonObject json, String key, boolean fallback) { // getAsBoolean(JsonObject, String, boolean)
        return m_13900_(json, key) ? m_13912_(json, key) : fallback;
    }

    public static int m_13927_(JsonObject json, String key) { // getAsInt(JsonObject, String)
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw wrong(key, "int", e);
        return e.getAsInt();
    }

    public static int m_13824_(JsonObject json, String key, int fallback) { // getAsInt(JsonObject, String, int)
        return m_13900_(json, key) ? m_13927_(json, key) : fallback;
    }

    public static JsonObject m_13930_(JsonObject json, String key) { // getAsJsonObject(JsonObject, String)
        JsonElement e = member(json, key);
        if (!e.isJsonObject()) throw wrong(key, "JsonObject", e);
        return e.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject json, String key) { // getAsJsonArray(JsonObject, String)
        JsonElement e = member(json, key);
        if (!e.isJsonArray()) throw wrong(key, "JsonArray", e);
        return e.getAsJsonArray();
    }
}
