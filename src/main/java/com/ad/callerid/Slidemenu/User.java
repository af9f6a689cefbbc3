package com.ad.callerid.Slidemenu;

/**
 * Contacts row: the name and number ("name\nnumber"), the operator and the state.
 */
public class User {
    private String number, name, state;

    public User(String number, String name, String state) {
        this.number = number;
        this.name = name;
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
