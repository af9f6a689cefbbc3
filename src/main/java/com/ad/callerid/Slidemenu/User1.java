/*
 * Holds one call record: number, call type, date and time, and duration, with a getter and setter
 * for each.
 */
package com.ad.callerid.Slidemenu;

import java.util.Date;

public class User1 {

   private String number,calltype,dur,states;
    Date callDayTime;
   /**
    * Sets four fields. states is never assigned here.
    */
   public User1(String number, String calltype, Date callDayTime,String dur) {
       this.number = number;
       this.calltype=calltype;
       this.callDayTime = callDayTime;
       this.dur=dur;


   }
    public Date getCallDayTime() {
        return callDayTime;
    }

    public void setCallDayTime(Date callDayTime) {
        this.callDayTime = callDayTime;
    }
/**
 * Returns null for every instance and ignores the states field.
 */
public String getState(){

    return null;
}


    public String getCalltype() {
        return calltype;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
