/*
 * One notification: a type id, an order id, a content text and a created_at timestamp kept as an
 * unparsed String.
 */
package com.eldarel.mypet.Models;

public class Notification {
    private int type_id;
    private int order_id;
    private String content;
    private String created_at;

    public int getType_id() {
        return type_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
