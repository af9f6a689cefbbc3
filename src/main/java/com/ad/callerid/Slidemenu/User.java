package com.ad.callerid.Slidemenu;

/**
 * Contacts row: the name and number ("name\nnumber"), the operator and the state.
 */
public class User {
    /**
     * Set once in the constructor, and there are no setters.
     */
    private String number, operator, state;

    public User(String number, String operator, String state) {
        this.number = number;
        this.operator = operator;
        this.state = state;
    }

    public String getNumber() {
        return number;
    }

    public String getOperator() {
        return operator;
    }

    public String getState() {
        return state;
    }
}
