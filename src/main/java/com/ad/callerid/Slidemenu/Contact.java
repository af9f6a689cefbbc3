/*
 * Mutable record holding a mobile number, operator and state names, an icon value and two
 * coordinate strings, each with a getter and a setter.
 */
package com.ad.callerid.Slidemenu;

public class Contact {
    //private variables
    private int _mobilenumber;
    private String _operatorname;
    private String _statename;
    private int _iconval;
    /**
     * The _lat and _lang values are kept as strings and never parsed here.
     */
    private String _lat;
    private String _lang;


    // constructor
    public Contact(int mobilenumber, String operatorname, String statename, int iconval, String lat, String lang){
        this._mobilenumber = mobilenumber;
        this._operatorname = operatorname;
        this._statename = statename;
        this._iconval=iconval;
        this._lat=lat;
        this._lang=lang;
    }

    // constructor
    public Contact(String statename, int iconval){

        this._statename = statename;
        this._iconval=iconval;

    }

    public int getMobilenumber(){
        return this._mobilenumber;
    }

    public void setMobilenumber(int mobilenumber){
        this._mobilenumber = mobilenumber;
    }

    public String getOperatorname(){
        return this._operatorname;
    }

    public void setOperatorname(String operatorname){
        this._operatorname = operatorname;
    }

    public String getStatename(){
        return this._statename;
    }

    public void setStatename(String statename){
        this._statename = statename;
    }

    public int getIconVal(){
        return this._iconval;
    }

    public void setIconVal(int iconval){
        this._iconval = iconval;
    }
    public String getLat(){
        return this._lat;
    }

    public void setLat(String lat){
        this._lat = lat;
    }
    public String getLang(){
        return this._lang;
    }

    public void setLang(String lang){
        this._lang = lang;
    }
}
