/*
 * One page of notifications grouped by date; the pagination part keeps only its to value, the only
 * paging figure read here.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class NotificationWithPaging {
    private ArrayList<NotificationMain> data;
    private Pagination pagination;

    public ArrayList<NotificationMain> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public static class Pagination {
        private int to;

        public int getTo() {
            return to;
        }
    }
}
