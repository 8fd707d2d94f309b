/*
 * Generic event object for EventBus. eventType tells receivers how to interpret the untyped
 * payload.
 */
package com.quanoto.agent.entity;

/**
 * EventBus 事件载体：事件类型加任意数据
 */
public class EventBusCarrier {
    private String eventType;
    /**
     * Untyped payload; a receiver must cast it to the type that goes with eventType.
     */
    private Object object;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
