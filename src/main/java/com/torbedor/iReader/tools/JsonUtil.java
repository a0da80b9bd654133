/*
 * Thin wrappers that pass the JSON text and target class straight to fastjson's JSON.parseArray
 * and JSON.parseObject, keeping fastjson's results and exceptions.
 */
package com.torbedor.iReader.tools;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to objects (fastjson).
 */
public class JsonUtil {

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
