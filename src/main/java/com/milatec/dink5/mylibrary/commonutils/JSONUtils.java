/*
 * Flattens JSON text into maps of string keys to string values, one level deep, for a single
 * object or an array of objects.
 */
package com.milatec.dink5.mylibrary.commonutils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON 转 Map：每个值都以字符串返回，嵌套的对象和数组返回其 JSON 文本
 */
public class JSONUtils {

    /**
     * @return 对象的键值表；text 为空或不是 JSON 对象时返回 null
     */
    public static Map<String, String> parseKeyAndValueToMap(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Any malformed text, including an empty string, gives null rather than an exception.
            return toMap(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * @return 数组中每个对象的键值表；text 为空或不是 JSON 数组时返回空表
     */
    public static ArrayList<Map<String, String>> parseKeyAndValueToMapList(String text) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                // Items that are not objects are skipped: [{"a":1},5] gives one map.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(toMap(item));
                }
            }
        } catch (JSONException e) {
            // On a parse error the result is empty, never a partial list.
            list.clear();
        }
        return list;
    }

    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns each value into text: {"a":1,"b":{"c":2}} gives a→"1" and
            // b→"{"c":2}". The HashMap keeps no key order.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
