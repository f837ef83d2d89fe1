/*
 * Part of the backend server stand-in (BackendServer): the shape of seed.json, read with Gson.
 */
package com.pelsanor.server;

import java.util.List;
import java.util.Map;

class Seed {
    List<User> users;
    Version version;
    List<Activity> activities;
    /** Web page path (no leading "/") → page title. */
    Map<String, String> pages;

    static class User {
        String userId;
        String mobile;
        String password;
        String realname;
        String headImageUrl;
        int couponCnt;
        int points;
        int complete;
        /** Unread count of items other than the listed notices (the served count adds the unread notices). */
        int unread;
        String pushToken;
        List<Notice> notices;
        List<Door> doors;
        List<Row> visitOrders;
        List<Row> visitors;
    }

    static class Door {
        String mac;
        String startDate;
        String stopDate;
    }

    static class Notice {
        String id;
        String postId;
        String content;
        int isRead;
    }

    /** A visit order or visitor list row. */
    static class Row {
        String id;
        String title;
        String date;
        String status;
    }

    static class Version {
        int versionCode;
        String versionName;
        String description;
    }

    static class Activity {
        String activityId;
        String title;
        List<Ticket> tickets;
    }

    static class Ticket {
        String ticketId;
        String name;
        int price;
    }
}
