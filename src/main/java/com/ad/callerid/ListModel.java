/*
 * Holds a phone number with two flags, one for calls and one for messages; the number is fixed at
 * construction while both flags can be changed later.
 */
package com.ad.callerid;

public class ListModel {
    private boolean chkCall=false;
    private boolean chkMsg=false;
    private String  number="";

    /**
     * Arguments arrive as number, msg, call: the message flag comes before the call flag, the
     * reverse of the field order.
     */
    public ListModel(String number, boolean msg, boolean call) {
        this.number = number;
        this.chkMsg = msg;
        this.chkCall = call;
    }

    public boolean getCall() {
        return chkCall;
    }

    public boolean getMsg() {
        return chkMsg;
    }

    public String getNumber() {
        return number;
    }

    public void setCall(boolean call) {
        chkCall = call;
    }

    public void setMsg(boolean msg) {
        chkMsg = msg;
    }
}
