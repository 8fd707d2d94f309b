/*
 * Wraps a HashMap so it can go into a Bundle as one Serializable value. Writing it out succeeds
 * only if every stored value is serializable too.
 */
package com.quanoto.agent.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 可放入 Bundle 的查询条件 map
 */
public class SerializableHashMap implements Serializable {
    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
