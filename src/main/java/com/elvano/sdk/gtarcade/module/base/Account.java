package com.elvano.sdk.gtarcade.module.base;

/**
 * The SDK account the server gave, stored with DbUtils; uuid is the key and login_time orders
 * the stored accounts, newest first.
 */
public class Account {

    private String uuid;
    private String name;
    private int type;
    private String token;
    private long login_time;

    public Account() {
    }

    public Account(String uuid, String name, int type, String token) {
        this.uuid = uuid;
        this.name = name;
        this.type = type;
        this.token = token;
        // login_time is set only here. A new server answer therefore sorts newest among stored
        // accounts.
        this.login_time = System.currentTimeMillis();
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }
}
